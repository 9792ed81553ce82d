// Stand-in for the Windows native-call library: holds an argument that a call may write into.
package com.eaio.nativecall;

public class Holder {
	private Object o;

	public Holder(Object o) {
		this.o = o;
	}

	public Object get() {
		return o;
	}
}
