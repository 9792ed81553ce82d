/*
 * Base for selectable power actions: triggering one only stores it as the model's chosen action,
 * while performPowerStateChange, left to subclasses, does the real change.
 */
package obsabex.hitTheHay.ui;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import obsabex.hitTheHay.core.ApplicationModel;

public abstract class PowerStateChangeAction extends AbstractActionWithIcon {
  private static final long serialVersionUID = 1L;
  
  /**
   * Performs actual power state change.
   */
  public abstract void performPowerStateChange();
  
  @Override
  public void actionPerformed(ActionEvent event) {
    /* Just set this action as value of 'action' property in model */
    ApplicationModel.getInstance().setAction(this);
  }
  
  @Override
  public String toString() {
    return (String) getValue(Action.NAME);
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof PowerStateChangeAction) {
      PowerStateChangeAction action = (PowerStateChangeAction) obj;
      // Identity is the action's NAME, so separately created instances of the same action compare
      // equal; hashCode uses the same value to stay consistent.
      return getValue(Action.NAME).equals(action.getValue(Action.NAME));
    } else
      return super.equals(obj);
  }
  
  @Override
  public int hashCode() {
    return getValue(Action.NAME).hashCode();
  }
}
