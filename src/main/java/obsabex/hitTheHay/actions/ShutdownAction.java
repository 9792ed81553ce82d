/*
 * Powers the machine off through ExitWindowsEx when the countdown ends. Because that call needs
 * the shutdown privilege, every construction first opens the current process token, looks up the
 * privilege's LUID, enables it with AdjustTokenPrivileges and closes the handle. The action stays
 * enabled only if that adjustment reported success.
 */
package obsabex.hitTheHay.actions;

import com.eaio.nativecall.Holder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import obsabex.hitTheHay.core.ApplicationModel;
import obsabex.hitTheHay.core.NativeCallHelper;
import obsabex.hitTheHay.ui.Messages;
import obsabex.hitTheHay.ui.PowerStateChangeAction;

public class ShutdownAction extends PowerStateChangeAction {
	private static final long serialVersionUID = 1L;

	private static final ImageIcon ICON = getImageIcon("system-shutdown.png");

	// ExitWindowsEx flags
	private static final int EWX_SHUTDOWN = 1; // shutdown to power off the
	// computer
	private static final int EWX_POWEROFF = 8; // power off the computer
	private static final int EWX_FORCE = 4;
	private static final int EWX_FORCEIFHUNG = 16;

	// Access rights for OpenProcessToken
	private static final int TOKEN_ADJUST_PRIVILEGES = 32;
	private static final int TOKEN_QUERY = 8;

	// Privilege attribute
	private static final int SE_PRIVILEGE_ENABLED = 2;

	// Privilege name
	private static final String SE_SHUTDOWN_NAME = "SeShutdownPrivilege";

	/**
	 * Acquires shutdown privileges by enabling the SeShutdownPrivilege for the
	 * current process.
	 * 
	 * @return true if the application has shutdown privileges.
	 * 
	 */
	private boolean getShutdownPrivileges() {
		// The Holder wraps this value so the native call can write the opened token handle back
		// into it, and the handle is read out after the call.
		Integer token = 0;
		Holder tokenHolder = new Holder(token);

		// -1 is the current process
		NativeCallHelper.intCall("Advapi32.dll", "OpenProcessToken", -1,
				TOKEN_ADJUST_PRIVILEGES | TOKEN_QUERY, tokenHolder);

		token = (Integer) tokenHolder.get();

		// First set length of LUID array.
		byte[] luid = new byte[8];
		Holder luidHolder = new Holder(luid);
		// A null system name looks the privilege up on the local machine; the 8-byte array
		// receives the LUID.
		NativeCallHelper.intCall("Advapi32.dll", "LookupPrivilegeValueA", null,
				SE_SHUTDOWN_NAME, luidHolder);

		luid = (byte[]) luidHolder.get();

		// Prepare the TOKEN_PRIVILEGES byte array.
		byte[] tokenPrivileges = new byte[4 + luid.length + 4];

		// TOKEN_PRIVILEGES layout: a 4-byte little-endian count, then the 8-byte LUID and a 4-byte
		// attribute word, 16 bytes in all; a count of 1 is written as 1, 0, 0, 0.
		int priviligeCount = 1;
		tokenPrivileges[0] = (byte) priviligeCount;
		tokenPrivileges[1] = (byte) (priviligeCount >>> 8);
		tokenPrivileges[2] = (byte) (priviligeCount >>> 16);
		tokenPrivileges[3] = (byte) (priviligeCount >>> 24);

		for (int i = 4; i < 4 + luid.length; ++i) {
			tokenPrivileges[i] = luid[i - 4];
		}

		// The attribute word is SE_PRIVILEGE_ENABLED, also little-endian: 2, 0, 0, 0.
		tokenPrivileges[4 + luid.length] = (byte) SE_PRIVILEGE_ENABLED;
		tokenPrivileges[4 + luid.length + 1] = (byte) 0;
		tokenPrivileges[4 + luid.length + 2] = (byte) 0;
		tokenPrivileges[4 + luid.length + 3] = (byte) 0;

		// false applies the privileges in the buffer instead of disabling all of them; the zero
		// buffer length and null previous-state pointer mean the prior state is not returned.
		int adjustTokenPrivilegesReturn = NativeCallHelper.intCall(
				"Advapi32.dll", "AdjustTokenPrivileges", token, false,
				tokenPrivileges, 0, null, 0);
		NativeCallHelper.intCall("Kernel32.dll", "CloseHandle", token);

		return adjustTokenPrivilegesReturn != 0;
	}

	public ShutdownAction() {
		super();

		putValue(LARGE_ICON_KEY, ICON);
		putValue(MNEMONIC_KEY, KeyEvent.VK_1);
		putValue(NAME, Messages.getString("ShutdownAction.Shutdown"));

		boolean gotPrivileges = getShutdownPrivileges();
		setEnabled(gotPrivileges);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ApplicationModel.getInstance().setAction(this);
	}

	@Override
	public void performPowerStateChange() {
		// The flags combine to 1 | 8 | 4 | 16 = 29.
		NativeCallHelper.intCall("user32.dll", "ExitWindowsEx", EWX_SHUTDOWN
				| EWX_POWEROFF | EWX_FORCE | EWX_FORCEIFHUNG);
	}
}
