package obsabex.hitTheHay.core;

import com.eaio.nativecall.IntCall;
import com.eaio.nativecall.NativeCall;

import java.io.IOException;

/**
 * Thin wrapper around NativeCall. Native calls are impossible without it, so an initialisation
 * failure ends the process.
 */
public class NativeCallHelper {
	static {
		try {
			NativeCall.init();
		} catch (IOException e) {
			System.err.println("Cannot initialize native call interface");
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Executes a function in a native DLL.
	 * 
	 * @param dllName
	 *            the name of the DLL.
	 * @param functionName
	 *            the name of function inside DLL.
	 * @param arguments
	 *            the arguments to be passed to the executed function.
	 * @return the result of the function call.
	 */
	public static int intCall(String dllName, String functionName,
			Object... arguments) {
		// A fresh IntCall is created and destroyed on every call. If executeCall throws, destroy
		// is skipped.
		IntCall functionCall = new IntCall(dllName, functionName);
		int returnValue = functionCall.executeCall(arguments);
		functionCall.destroy();
		return returnValue;
	}
}
