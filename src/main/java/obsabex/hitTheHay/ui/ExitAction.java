/*
 * Runs on the Exit button and on window close: it saves preferences through the application model,
 * then disposes the frame registered via setFrameToCloseOnExit, which must be set before the
 * action fires.
 */
package obsabex.hitTheHay.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import obsabex.hitTheHay.core.ApplicationModel;

/**
 * Exits the application, saving preferences in the process.
 */
public class ExitAction extends AbstractActionWithIcon {
  private static final long serialVersionUID = 1L;
  
  public ExitAction() {
    putValue(AbstractAction.LARGE_ICON_KEY, ICON);
    putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_X);
    putValue(AbstractAction.NAME, Messages.getString("ExitAction.Exit")); //$NON-NLS-1$
  }
  
  /**
   * Static, so it is loaded once during class initialisation, before any constructor reads it.
   */
  private static final ImageIcon ICON = getImageIcon("process-stop.png");
  /* Shared by all instances, so it's static */
  private static JFrame frameToCloseOnExit;
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ApplicationModel.getInstance().savePreferences();
    frameToCloseOnExit.dispose();
  }
  
  public static void setFrameToCloseOnExit(MainFrame mainFrame) {
    frameToCloseOnExit = mainFrame;
  }
}
