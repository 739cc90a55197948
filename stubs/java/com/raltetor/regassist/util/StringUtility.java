/* Stand-in for the register-management host application: its utilities, as far as the generator calls them. */
package com.raltetor.regassist.util;

public class StringUtility {

	public static boolean isValidNonWhiteString(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** Hex text of the value, zero-padded to width digits (0: no padding). */
	public static String hexFormat(long value, int width) {
		StringBuilder hex = new StringBuilder(Long.toHexString(value));
		while (hex.length() < width)
			hex.insert(0, '0');
		return "0x" + hex;
	}

	/** Like doConvertEngrStringToLong, but gives 0 for text that is no number. */
	public static long convertEngrStringToLong(String s) {
		try {
			return doConvertEngrStringToLong(s, true);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Parses a hex (0x...), binary (0b...) or decimal number; with engineering, a K, M or G suffix multiplies by 1024 per step.
	 * @throws NumberFormatException for text that is no number
	 */
	public static long doConvertEngrStringToLong(String s, boolean engineering) {
		String t = s.trim().toLowerCase();
		long scale = 1;
		int step = engineering && t.length() > 1 ? "kmg".indexOf(t.charAt(t.length() - 1)) : -1;
		if (step >= 0) {
			scale = 1L << (10 * (step + 1));
			t = t.substring(0, t.length() - 1);
		}
		if (t.startsWith("0x"))
			return Long.parseLong(t.substring(2), 16) * scale;
		if (t.startsWith("0b"))
			return Long.parseLong(t.substring(2), 2) * scale;
		return Long.parseLong(t) * scale;
	}

	public static boolean getBool(String s) {
		return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
	}
}
