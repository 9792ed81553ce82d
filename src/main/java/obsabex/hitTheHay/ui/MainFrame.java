/*
 * Main window: stacks the action, time and controls panels vertically, sets icons and title, and
 * wires window-wide behaviour. Closing the window and the Exit button both go through ExitAction,
 * which saves preferences and disposes this frame. A model listener rewrites the title as state
 * changes, and Enter and Escape start and stop the countdown from anywhere in the window.
 */
package obsabex.hitTheHay.ui;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;

import obsabex.hitTheHay.actions.StartCountdownAction;
import obsabex.hitTheHay.actions.StopCountdownAction;
import obsabex.hitTheHay.core.ApplicationModel;

import net.miginfocom.swing.MigLayout;

class MainFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private TimePanel timePanel;

    JPopupMenu popupMenu = new JPopupMenu();

    public MainFrame() {
        // Registered first so ExitAction can dispose this frame whichever way exit is triggered.
        ExitAction.setFrameToCloseOnExit(this);
        setupWindow();
        setupChildComponents();
        setupWindowBehavior();
        // Must follow setupChildComponents, which creates timePanel and its spinner.
        setFocusInTimeSpinner();
        setVisible(true);
    }

    private void setupWindow() {
        // Several sizes let the platform choose the closest one for each place it shows the icon.
        Image[] windowIcons = {
                getBufferedImageIcon("appointment-new-16.png"),
                getBufferedImageIcon("appointment-new-22.png"),
                getBufferedImageIcon("appointment-new-32.png"),
                getBufferedImageIcon("appointment-new-48.png")
        };
        setIconImages(Arrays.asList(windowIcons));

        setTitle(Messages.getString("MainFrame.WindowTitle")); //$NON-NLS-1$
        setResizable(false);
        setLocationByPlatform(true);
    }

    private static BufferedImage getBufferedImageIcon(String iconFileName) {
        try {
            URL iconURL = Main.class.getResource("/obsabex/hitTheHay/resources/" + iconFileName);
            // A missing resource or a read failure returns a blank 1x1 transparent image instead
            // of failing the window setup.
            if (iconURL == null) {
                System.err.println("Cannot read window icon: " + iconFileName);
                /* Image is preferable to null */
                return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            } else {
                return ImageIO.read(iconURL);
            }
        } catch (IOException e) {
            System.err.println("Cannot read window icon"); //$NON-NLS-1$
            e.printStackTrace();
            /* Image is preferable to null */
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
    }

    private void setupChildComponents() {
        setLayout(new MigLayout("flowy, fill"));

        add(new ActionPanel(), "grow");
        timePanel = new TimePanel();
        add(timePanel, "grow");
        // growy 0 keeps the button row at its preferred height while the two upper panels take the
        // spare vertical space.
        add(new ControlsPanel(), "growy 0, growx");

        // pack sizes the frame to its children; with setResizable(false) that size stays fixed.
        pack();
    }

    private void setFocusInTimeSpinner() {
        JSpinner.NumberEditor timeSpinnerEditor = (JSpinner.NumberEditor) timePanel.timeSpinner
                .getEditor();
        JFormattedTextField timeSpinnerTextField = timeSpinnerEditor.getTextField();
        /* Focus goes to the spinner editor's text field */
        timeSpinnerTextField.requestFocusInWindow();
    }

    private void setupWindowBehavior() {
        ApplicationModel.getInstance().addPropertyChangeListener(new TitleUpdateListener(this));

        setupGlobalKeyBindings();

        // Closing is handled by the listener below, so preferences are saved before disposal.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                /* Code in performed method doesn't use any event data */
                new ExitAction().actionPerformed(null);
            }
        });
    }

    private void setupGlobalKeyBindings() {
        // Root pane bindings with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fire while focus is anywhere
        // in the window, unless the focused component consumes the key first.
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke("ENTER"), "startCountdown"); //$NON-NLS-1$ //$NON-NLS-2$
        getRootPane().getActionMap().put("startCountdown", new StartCountdownAction()); //$NON-NLS-1$
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke("ESCAPE"), "stopCountdown"); //$NON-NLS-1$ //$NON-NLS-2$
        getRootPane().getActionMap().put("stopCountdown", new StopCountdownAction()); //$NON-NLS-1$
    }
}
