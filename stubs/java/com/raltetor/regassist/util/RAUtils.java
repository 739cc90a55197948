/* Stand-in for the register-management host application: its utilities, as far as the generator calls them. */
package com.raltetor.regassist.util;

public class RAUtils {

	/** n spaces; none for n below 1. */
	public static String spaces(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(' ');
		return b.toString();
	}
}
