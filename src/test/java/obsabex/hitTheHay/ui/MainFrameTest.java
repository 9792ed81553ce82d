/*
 * Drives the frame that Main.run builds on the Swing event thread and checks the shared
 * ApplicationModel behind it. Each test starts from Shutdown and 10 minutes set in openFrame, and
 * standard output is captured so the native call made at the end of a countdown can be read.
 * Buttons are found by the type of their action, and the spinner as the first JSpinner, by walking
 * the component tree. Saving is checked through Preferences and fresh ApplicationModel instances.
 */
package obsabex.hitTheHay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import obsabex.hitTheHay.actions.HibernateAction;
import obsabex.hitTheHay.actions.LockAction;
import obsabex.hitTheHay.actions.LogoutAction;
import obsabex.hitTheHay.actions.ShutdownAction;
import obsabex.hitTheHay.actions.StartCountdownAction;
import obsabex.hitTheHay.actions.StopCountdownAction;
import obsabex.hitTheHay.actions.SuspendAction;
import obsabex.hitTheHay.actions.TurnOffMonitorAction;
import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.core.ApplicationModel.ApplicationState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the program through the frame that Main builds; needs a display (xvfb-run -a).
 */
public class MainFrameTest {
    /**
     * Unlike Runnable, this lets test lambdas throw checked exceptions.
     */
    private interface Body {
        void run() throws Exception;
    }

    /**
     * A singleton shared with the frame and across tests, so openFrame resets its action and time
     * and closeFrame stops any countdown.
     */
    private final ApplicationModel model = ApplicationModel.getInstance();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Taken when the test object is built, before any redirect, so closeFrame restores the real
     * stream even after openFrame runs twice.
     */
    private final PrintStream systemOut = System.out;
    private MainFrame frame;

    @Before
    public void openFrame() throws Throwable {
        // Redirected before the frame is built, so output of construction also lands in the
        // buffer; tests that compare output reset it first.
        System.setOut(new PrintStream(out, true));
        edt(() -> {
            model.setAction(new ShutdownAction());
            model.setTime(10);
            new Main().run();
        });
        // Frame.getFrames may still list frames disposed by earlier tests, so only a displayable
        // MainFrame is taken.
        for (Frame each : Frame.getFrames()) {
            if (each instanceof MainFrame && each.isDisplayable()) {
                frame = (MainFrame) each;
            }
        }
    }

    @After
    public void closeFrame() throws Throwable {
        edt(() -> {
            // The model outlives the frame, so a countdown left running would carry into the next
            // test.
            model.stopCountdown();
            frame.dispose();
        });
        System.setOut(systemOut);
    }

    /**
     * invokeAndWait would wrap a failure in InvocationTargetException; catching on the event
     * thread and rethrowing the original keeps an AssertionError a plain test failure.
     */
    private static void edt(Body body) throws Throwable {
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                body.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Depth first in component order, and into every container, JSpinner included; the expected
     * order of the button texts depends on this order.
     */
    private <T extends Component> List<T> find(Class<T> type, Container container, List<T> found) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                find(type, (Container) component, found);
            }
        }
        return found;
    }

    /**
     * Matched by the class of the button's Action rather than its text; the first match in tree
     * order wins, and none is an AssertionError.
     */
    private AbstractButton button(Class<?> actionType) {
        for (AbstractButton button : find(AbstractButton.class, frame.getContentPane(), new ArrayList<>())) {
            if (actionType.isInstance(button.getAction())) {
                return button;
            }
        }
        throw new AssertionError("no button for " + actionType);
    }

    private JSpinner spinner() {
        // Throws IndexOutOfBoundsException if the frame has no spinner.
        return find(JSpinner.class, frame.getContentPane(), new ArrayList<>()).get(0);
    }

    private void key(int keyCode) {
        // Key presses go to the spinner's editor text field, where Enter is expected to start the
        // countdown and Escape to stop it.
        JComponent field = ((JSpinner.DefaultEditor) spinner().getEditor()).getTextField();
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    private void wheel(int rotation) {
        // One unit of scrolling at point (5, 5); the test expects -1 to add 5 minutes (25 to 30)
        // and each +1 to take 5 away (30 to 20).
        spinner().dispatchEvent(new MouseWheelEvent(spinner(), MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    @Test
    public void startShowsTheModelsChoice() throws Throwable {
        edt(() -> {
            assertEquals("Hit the Hay", frame.getTitle());
            List<String> texts = new ArrayList<>();
            for (JToggleButton button : find(JToggleButton.class, frame.getContentPane(), new ArrayList<>())) {
                texts.add(button.getText());
                assertEquals(button.getAction() instanceof ShutdownAction, button.isSelected());
            }
            assertEquals(List.of("Shut down", "Hibernate", "Suspend", "Log out", "Lock", "Turn off monitor"), texts);
            // The spinner holds an Integer, so this compares boxed 10 with the 10 set in
            // openFrame.
            assertEquals(10, spinner().getValue());
            assertTrue(button(StartCountdownAction.class).isEnabled());
            assertFalse(button(StopCountdownAction.class).isEnabled());
        });
    }

    @Test
    public void clickingAnActionChoosesIt() throws Throwable {
        edt(() -> {
            button(HibernateAction.class).doClick();
            assertTrue(model.getAction() instanceof HibernateAction);
            button(LockAction.class).doClick();
            assertTrue(model.getAction() instanceof LockAction);
        });
    }

    @Test
    public void spinnerAndWheelSetTheMinutes() throws Throwable {
        edt(() -> {
            spinner().setValue(25);
            assertEquals(25, model.getTime());
            wheel(-1);
            assertEquals(30, model.getTime());
            wheel(1);
            wheel(1);
            assertEquals(20, model.getTime());
        });
    }

    @Test
    public void startAndStopShowTheCountdown() throws Throwable {
        edt(() -> {
            button(LockAction.class).doClick();
            button(StartCountdownAction.class).doClick();
            assertEquals(ApplicationState.COUNTDOWN, model.getState());
            // The title shows the action name and the remaining time, 10 minutes giving "10:00".
            assertEquals("Lock in 10:00 - Hit the Hay", frame.getTitle());
            assertFalse(spinner().isEnabled());
            assertFalse(button(StartCountdownAction.class).isEnabled());
            assertTrue(button(StopCountdownAction.class).isEnabled());
            button(StopCountdownAction.class).doClick();
            assertEquals(ApplicationState.INPUT, model.getState());
            assertEquals("Hit the Hay", frame.getTitle());
            assertTrue(spinner().isEnabled());

            key(KeyEvent.VK_ENTER);
            assertEquals(ApplicationState.COUNTDOWN, model.getState());
            key(KeyEvent.VK_ESCAPE);
            assertEquals(ApplicationState.INPUT, model.getState());
        });
    }

    @Test
    public void countdownEndPerformsTheActionAndCloses() throws Throwable {
        edt(() -> {
            button(TurnOffMonitorAction.class).doClick();
            // With 0 minutes the countdown should end at once; the reset drops earlier output so
            // only the action's own call is left.
            model.setTime(0);
            out.reset();
            model.startCountdown();
        });
        // Polls from the test thread, not the event thread, so that thread is free to finish the
        // countdown; at most 50 × 100 ms, 5 seconds.
        for (int i = 0; i < 50 && frame.isDisplayable(); i++) {
            Thread.sleep(100);
        }
        assertFalse(frame.isDisplayable());
        assertEquals("user32.dll SendMessageW [65535, 274, 61808, 2]\n", out.toString());
        assertEquals(ApplicationState.INPUT, model.getState());
        // The defaults "" and -1 make a missing key fail the check instead of passing by chance.
        Preferences preferences = Preferences.userNodeForPackage(ApplicationModel.class);
        assertEquals(TurnOffMonitorAction.class.getName(), preferences.get("action", ""));
        assertEquals(0, preferences.getInt("time", -1));
    }

    @Test
    public void exitSavesTheChoiceForTheNextStart() throws Throwable {
        edt(() -> {
            button(SuspendAction.class).doClick();
            spinner().setValue(35);
            button(ExitAction.class).doClick();
        });
        assertFalse(frame.isDisplayable());
        // A new instance reads the saved preferences again, unlike the singleton.
        ApplicationModel restored = new ApplicationModel();
        assertTrue(restored.getAction() instanceof SuspendAction);
        assertEquals(35, restored.getTime());

        // Builds a second frame; the field now points to it, so closeFrame disposes that one.
        openFrame();
        edt(() -> {
            button(LogoutAction.class).doClick();
            spinner().setValue(40);
            // WINDOW_CLOSING is the second way out, and it must save the choice too.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        assertFalse(frame.isDisplayable());
        restored = new ApplicationModel();
        assertTrue(restored.getAction() instanceof LogoutAction);
        assertEquals(40, restored.getTime());

        // A class name that cannot be loaded falls back to ShutdownAction.
        Preferences.userNodeForPackage(ApplicationModel.class).put("action", "no.such.Action");
        assertTrue(new ApplicationModel().getAction() instanceof ShutdownAction);
    }
}
