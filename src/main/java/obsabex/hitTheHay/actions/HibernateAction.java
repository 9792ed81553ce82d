/*
 * Offers hibernation as the delayed power action: choosing it records this instance in the shared
 * ApplicationModel, and when the countdown listener sees at most one second left it stops the
 * countdown and calls performPowerStateChange, which asks PowrProf to hibernate.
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

public class HibernateAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("document-save.png");

	public HibernateAction() {
		super();
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_2);
		putValue(NAME, Messages.getString("HibernateAction.Hibernate"));
		// Disabled only when the power capability query succeeded and reported no S4 support or no
		// hibernation file.
		setEnabled(PowerCapabilities.canHibernate());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().setAction(this);
	}

	@Override
	public void performPowerStateChange() {
		// Arguments: hibernate, force critical, disable wake events.
		NativeCallHelper.intCall("PowrProf.dll", "SetSuspendState", 1, 1, 0);
	}
}
