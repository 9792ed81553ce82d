/*
 * Offers sleep as the delayed power action. Choosing it stores this instance in the
 * ApplicationModel, and the action runs when the countdown reaches its last second, before the
 * application exits.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.core.NativeCallHelper;
import obsabex.hitTheHay.core.PowerCapabilities;
import obsabex.hitTheHay.ui.Messages;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

public class SuspendAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("battery.png");

	public SuspendAction() {
		super();

		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_3);
		putValue(NAME, Messages.getString("SuspendAction.Suspend"));
		// Stays enabled when the S3 flag is set or the capability query failed.
		setEnabled(PowerCapabilities.canSuspend());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().setAction(this);
	}

	/**
	 * The first argument 0 selects sleep rather than hibernation, unlike the 1 that
	 * HibernateAction passes.
	 */
	@Override
	public void performPowerStateChange() {
		// Arguments: hibernate, force critical, disable wake events.
		NativeCallHelper.intCall("PowrProf.dll", "SetSuspendState", 0, 1, 0);
	}
}
