/* Stand-in for the register-management host application: its message log. */
package com.raltetor.svassist.common.util;

public class EcLog {

	public static void error(String message) {
		System.err.println("Error: " + message);
	}

	public static void warn(String message) {
		System.err.println("Warning: " + message);
	}

	public static void note(String message) {
		System.out.println("Note: " + message);
	}

	public static void exception(Throwable t) {
		System.err.println("Exception: " + t);
	}
}
