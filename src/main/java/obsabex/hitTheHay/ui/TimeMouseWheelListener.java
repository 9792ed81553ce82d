/*
 * Lets the mouse wheel step the time spinner by running the action the spinner binds to the Up or
 * Down key, so each event moves it one step.
 */
package obsabex.hitTheHay.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JSpinner;
import javax.swing.KeyStroke;

class TimeMouseWheelListener implements MouseWheelListener {
  
  @Override
  public void mouseWheelMoved(MouseWheelEvent event) {
    JSpinner spinner = (JSpinner) event.getSource();
    // Negative rotation, e.g. -1, maps to UP; zero or positive maps to DOWN.
    String equivalentKeyStrokeName = event.getWheelRotation() < 0 ? "UP" : "DOWN";
    ActionListener actionForKeyStroke = spinner.getActionForKeyStroke(KeyStroke
            .getKeyStroke(equivalentKeyStrokeName));
    ActionEvent actionEvent = new ActionEvent(event.getSource(), event.getID(), null);
    actionForKeyStroke.actionPerformed(actionEvent);
  }
  
}
