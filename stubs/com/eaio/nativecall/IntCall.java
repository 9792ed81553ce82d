// Stand-in for the Windows native-call library: no call reaches Windows. Each call prints
// "<dll> <function> <arguments>" to standard output and returns 1, the Windows success value.
package com.eaio.nativecall;

import java.util.Arrays;

public class IntCall {
	private final String dll;
	private final String function;

	public IntCall(String dll, String function) {
		this.dll = dll;
		this.function = function;
	}

	public int executeCall(Object[] arguments) {
		System.out.println(dll + " " + function + " " + Arrays.deepToString(arguments));
		if (function.equals("GetPwrCapabilities")) {
			// SYSTEM_POWER_CAPABILITIES of a machine with S3, S4 and a hibernation file:
			// SystemS3, SystemS4 and HiberFilePresent.
			byte[] capabilities = (byte[]) ((Holder) arguments[0]).get();
			capabilities[5] = 1;
			capabilities[6] = 1;
			capabilities[8] = 1;
		}
		return 1;
	}

	public void destroy() {
	}
}
