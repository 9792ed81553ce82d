package obsabex.hitTheHay.core;

import com.eaio.nativecall.Holder;

/**
 * A help class to retrieve system power management capabilities.
 * 
 */
public class PowerCapabilities {

	/**
	 * The SYSTEM_POWER_CAPABILITIES structure as bytes; the flags used here
	 * are 1 for true.
	 */
	private static byte[] systemPowerCapabilities = new byte[256];

	/**
	 * If true, the system supports S3 sleep states.
	 */
	private static final int S3_ENABLED_INDEX = 5;
	/**
	 * If true, the system supports S4 sleep states.
	 */
	private static final int S4_ENABLED_INDEX = 6;
	/**
	 * If true, the hibernation file (hiberfil.sys) exists on the computer boot
	 * volume.
	 */
	private static final int HIBERFIL_EXISTS_INDEX = 8;

	/**
	 * When this is false, canSuspend and canHibernate both return true, so the options stay
	 * enabled rather than hidden.
	 */
	private static boolean getPwrCapabilitiesSuccessful = false;

	static {
		try {
			Holder structHolder = new Holder(systemPowerCapabilities);
			NativeCallHelper.intCall("PowrProf.dll", "GetPwrCapabilities",
					structHolder);
			systemPowerCapabilities = (byte[]) structHolder.get();
			getPwrCapabilitiesSuccessful = true;
		} catch (Exception e) {
			getPwrCapabilitiesSuccessful = false;
			System.err.println("Cannot get system power management capabilities");
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether system has a suspend feature (S3).
	 * 
	 * @return true if system has suspend feature or the capabilities are
	 *         unknown, false otherwise.
	 */
	public static boolean canSuspend() {
		if (!getPwrCapabilitiesSuccessful
				|| systemPowerCapabilities[S3_ENABLED_INDEX] == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whether system has a hibernate feature (S4).
	 * 
	 * @return true if system has hibernate feature or the capabilities are
	 *         unknown, false otherwise.
	 */
	public static boolean canHibernate() {
		if (!getPwrCapabilitiesSuccessful
				|| (systemPowerCapabilities[S4_ENABLED_INDEX] == 1 && systemPowerCapabilities[HIBERFIL_EXISTS_INDEX] == 1)) {
			return true;
		} else {
			return false;
		}
	}
}
