// Stand-in for the B4A library code module statemanager: the app only declares it as a field.
package com.quavovex.payamakyab;

public class statemanager {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
}
