package obsabex.hitTheHay.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import obsabex.hitTheHay.actions.StartCountdownAction;
import obsabex.hitTheHay.actions.StopCountdownAction;
import obsabex.hitTheHay.core.ApplicationModel;

import net.miginfocom.swing.MigLayout;

/**
 * A panel with common buttons such as Exit or Start which somehow don't fit in any
 * other panel.
 */
final class ControlsPanel extends JPanel {
  private static final long serialVersionUID = 1L;
  
  private AbstractButton startButton;
  private AbstractButton stopButton;
  
  private class ApplicationStateListener implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("state")) {
        /* We can only start countdown when we're in input state */
        startButton.setEnabled(evt.getNewValue() == ApplicationModel.ApplicationState.INPUT);
        /* We can stop counting down only when we are counting down */
        stopButton.setEnabled(evt.getNewValue() == ApplicationModel.ApplicationState.COUNTDOWN);
      }
    }
  }
  
  /**
   * Stop starts disabled because the initial state is assumed to be input; the listener only
   * reacts to later state changes, so the enabled flags are not synced on construction.
   */
  public ControlsPanel() {
    setLayout(new MigLayout("ax trailing"));
    
    startButton = new JButton(new StartCountdownAction());
    add(startButton, "grow");
    stopButton = new JButton(new StopCountdownAction());
    stopButton.setEnabled(false);
    add(stopButton, "grow");
    add(new JButton(new ExitAction()), "grow");
    
    // Registered only for "state", so timeLeft changes during countdown never reach this listener.
    ApplicationModel.getInstance().addPropertyChangeListener("state",
            new ApplicationStateListener());
  }
  
}
