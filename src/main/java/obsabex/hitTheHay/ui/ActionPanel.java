/*
 * Shows one toggle button for each of six power actions (shutdown, hibernate, suspend, logout,
 * lock, monitor off) in a titled panel. The buttons share a ButtonGroup, so at most one is
 * selected. Pressing a button runs its action, which records it as the model's chosen action. The
 * initial selection is copied from the model once, at construction, by comparing each button's
 * action with the model's using name-based equality.
 */
package obsabex.hitTheHay.ui;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import obsabex.hitTheHay.actions.HibernateAction;
import obsabex.hitTheHay.actions.LockAction;
import obsabex.hitTheHay.actions.LogoutAction;
import obsabex.hitTheHay.actions.ShutdownAction;
import obsabex.hitTheHay.actions.SuspendAction;
import obsabex.hitTheHay.actions.TurnOffMonitorAction;
import obsabex.hitTheHay.core.ApplicationModel;

import net.miginfocom.swing.MigLayout;

/**
 * A panel containing all {@linkplain PowerStateChangeAction} buttons that read their state from
 * {@linkplain ApplicationModel}.
 */
final class ActionPanel extends JPanel {
  private static final long serialVersionUID = 1L;
  
  /**
   * Enforces single selection across the buttons; it only links them and does not add them to the
   * panel.
   */
  private ButtonGroup buttonGroup = new ButtonGroup();
  
  private static class PowerStateChangeButton extends JToggleButton {
    private static final long serialVersionUID = 1L;
    
    public PowerStateChangeButton(Action action) {
      super(action);
      setHorizontalTextPosition(SwingConstants.CENTER);
      setVerticalTextPosition(SwingConstants.BOTTOM);
    }
  }
  
  public ActionPanel() {
    setBorder(new TitledBorder(Messages.getString("ActionPanel.WhatToDo")));
    setLayout(new MigLayout("flowx, fill"));
    
    add(new PowerStateChangeButton(new ShutdownAction()), "grow");
    add(new PowerStateChangeButton(new HibernateAction()), "grow");
    add(new PowerStateChangeButton(new SuspendAction()), "grow");
    add(new PowerStateChangeButton(new LogoutAction()), "grow");
    add(new PowerStateChangeButton(new LockAction()), "grow");
    add(new PowerStateChangeButton(new TurnOffMonitorAction()), "grow");
    
    for (Component component : getComponents()) {
      AbstractButton button = (AbstractButton) component;
      PowerStateChangeAction selectedAction = ApplicationModel.getInstance().getAction();
      // A freshly created action matches the model's stored one because
      // PowerStateChangeAction.equals compares names; if none matches, no button starts selected.
      button.setSelected(button.getAction().equals(selectedAction));
      buttonGroup.add(button);
    }
  }
}
