/* Stand-in for the register-management host application: its utilities, as far as the generator calls them. */
package com.raltetor.regassist.util;

import java.io.File;

public class PathUtility {

	/** The absolute, normalised path, relative paths taken from base (the working folder when null). */
	public static String hardenPath(String path, String base) {
		File f = new File(path);
		if (!f.isAbsolute() && base != null)
			f = new File(base, path);
		return f.getAbsoluteFile().toPath().normalize().toString();
	}
}
