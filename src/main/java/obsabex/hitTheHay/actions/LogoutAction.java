/*
 * Logs the current user off through ExitWindowsEx when the delayed action fires, forcing
 * applications to close.
 */
package obsabex.hitTheHay.actions;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.NativeCallHelper;
import obsabex.hitTheHay.ui.Messages;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

public class LogoutAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("system-log-out.png");
	/**
	 * Zero, so it adds no bit when combined; logoff is the mode chosen when no shutdown or reboot
	 * bit is set.
	 */
	private static final int EWX_LOGOFF = 0x00000000;
	private static final int EWX_FORCE = 0x00000004;
	private static final int EWX_FORCEIFHUNG = 0x00000010;

	public LogoutAction() {
		super();
		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_4);
		putValue(NAME, Messages.getString("LogoutAction.Logout"));
	}

	@Override
	public void performPowerStateChange() {
		// The combined flag value is 0 | 4 | 16 = 20.
		NativeCallHelper.intCall("user32.dll", "ExitWindowsEx", EWX_LOGOFF
				| EWX_FORCE | EWX_FORCEIFHUNG);
	}
}
