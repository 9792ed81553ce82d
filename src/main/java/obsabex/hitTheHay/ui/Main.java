/*
 * Entry point: picks the Swing look and feel first, then builds MainFrame on the event dispatch
 * thread by passing itself as the Runnable to invokeLater.
 */
package obsabex.hitTheHay.ui;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Main implements Runnable {
    public static void main(String[] args) throws Throwable {
        trySettingLookAndFeel();

        SwingUtilities.invokeLater(new Main());
    }

    /**
     * Tries Nimbus, then the platform look and feel; if both fail, the default stays and the
     * program continues, with each failure's stack trace printed.
     */
    private static void trySettingLookAndFeel() {
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (Exception nimbusException) {
            System.err
                    .println("Cannot set nimbus LNF (see stack trace), trying system LNF..."); //$NON-NLS-1$
            nimbusException.printStackTrace();
            /* Nimbus doesn't work? Reset to system look and feel */
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception systemException) {
                System.err.println("Cannot set system LNF..."); //$NON-NLS-1$
                systemException.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        new MainFrame();
    }
}
