// Stand-in for the Windows native-call library: there is no native half to load.
package com.eaio.nativecall;

import java.io.IOException;

public class NativeCall {

	public static void init() throws IOException {
	}
}
