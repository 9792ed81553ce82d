/*
 * Checks that each power action makes its native call by capturing what IntCall prints to standard
 * output, one "<dll> <function> <arguments>" line per call. Building a ShutdownAction already
 * makes calls, so its construction is captured on its own before its action runs. The later checks
 * compare the whole output of one action, so each must make exactly one call.
 */
package obsabex.hitTheHay.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import obsabex.hitTheHay.ui.PowerStateChangeAction;

import org.junit.Test;

/**
 * Each action's Windows call, as the stand-in in stubs/ prints it.
 */
public class PowerStateChangeActionsTest {

	/**
	 * Swaps System.out for a buffer only while the call runs; the finally puts the real stream
	 * back even when the call throws, so later output is not lost in a dropped buffer.
	 */
	private static String output(Runnable call) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream systemOut = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			call.run();
		} finally {
			System.setOut(systemOut);
		}
		return out.toString();
	}

	private static String calls(PowerStateChangeAction action) {
		return output(action::performPowerStateChange);
	}

	@Test
	public void eachActionMakesItsWindowsCall() {
		ShutdownAction[] shutdown = new ShutdownAction[1];
		// A one-slot array carries the new action out of the lambda, which cannot assign a local
		// variable.
		String privilege = output(() -> shutdown[0] = new ShutdownAction());
		// Only a prefix is checked, so the arguments after the privilege name are not compared.
		assertTrue(privilege.contains("LookupPrivilegeValueA [null, SeShutdownPrivilege, "));
		// endsWith checks the last two calls and their order: AdjustTokenPrivileges, then
		// CloseHandle.
		assertTrue(privilege.endsWith("Advapi32.dll AdjustTokenPrivileges [0, false, "
				+ "[1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0], 0, null, 0]\n"
				+ "Kernel32.dll CloseHandle [0]\n"));
		// Every IntCall returns 1, and with those results the action is expected to come out
		// enabled.
		assertTrue(shutdown[0].isEnabled());

		// Whole-output equality means one call per action; hibernate and suspend differ only in
		// their first argument.
		assertEquals("user32.dll ExitWindowsEx [29]\n", calls(shutdown[0]));
		assertEquals("user32.dll ExitWindowsEx [20]\n", calls(new LogoutAction()));
		assertEquals("PowrProf.dll SetSuspendState [1, 1, 0]\n", calls(new HibernateAction()));
		assertEquals("PowrProf.dll SetSuspendState [0, 1, 0]\n", calls(new SuspendAction()));
		assertEquals("user32.dll LockWorkStation []\n", calls(new LockAction()));
		assertEquals("user32.dll SendMessageW [65535, 274, 61808, 2]\n", calls(new TurnOffMonitorAction()));
	}
}
