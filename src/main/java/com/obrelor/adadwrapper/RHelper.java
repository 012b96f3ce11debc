package com.obrelor.adadwrapper;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class RHelper {

	public RHelper(BA ba) {
	}

	@BA.Hide
	/**
	 * Get the resource ID (must not call it manually)
	 */
	public static int getResourceId(String type, String name) {
		// Returns 0 when the class or field cannot be found or read; the exception is only
		// printed.
		int number = 0;
		try {
			number = (Integer) GetStaticField(BA.packageName + ".R$" + type, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;

	}

	@BA.Hide
	/*
	 * Get the resource ID to an array (must not call it manually)
	 */
	public static int[] getResourceArray(String type, String name) {
		// On failure the caller gets a one-element array holding 0, never null.
		int[] IDs = new int[1];
		try {
			IDs = (int[]) GetStaticField(BA.packageName + ".R$" + type, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return IDs;
	}

	// Worker that gets the value of a static field from a class or its superclasses (must not call it manually)
	@BA.Hide
	public static Object GetStaticField(String className, String fieldName)
			throws Exception {
		Class objectClass = Class.forName("java.lang.Object");
		Class cls = Class.forName(className);
		// Searches className, then each superclass, rethrowing the last lookup failure once Object
		// is reached; Object itself is never searched.
		while (true) {
			try {
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(null);
			} catch (Exception x) {
				cls = cls.getSuperclass();
				if (cls == objectClass) {
					throw x;
				}
			}
		}
	}

}
