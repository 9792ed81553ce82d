/*
 * Locks the workstation through user32 when asked to perform its power state change; the
 * constructor only sets the icon, the 5 mnemonic and the localized name.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.NativeCallHelper;
import obsabex.hitTheHay.ui.Messages;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

public class LockAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("system-lock-screen.png");

	public LockAction() {
		super();
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_5);
		putValue(NAME, Messages.getString("LockAction.Lock"));
	}

	@Override
	public void performPowerStateChange() {
		// LockWorkStation takes no arguments, so none are passed.
		NativeCallHelper.intCall("user32.dll", "LockWorkStation");
	}
}
