/*
 * Copies each spinner value change into the model's time; the Integer cast holds because TimePanel
 * builds the spinner with an int-valued SpinnerNumberModel.
 */
package obsabex.hitTheHay.ui;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obsabex.hitTheHay.core.ApplicationModel;

class TimeChangeListener implements ChangeListener {
  
  @Override
  public void stateChanged(ChangeEvent event) {
    JSpinner source = (JSpinner) event.getSource();
    int timeSet = (Integer) source.getValue();
    ApplicationModel.getInstance().setTime(timeSet);
  }
  
}
