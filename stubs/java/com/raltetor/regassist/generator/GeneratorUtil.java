/* Stand-in for the register-management host application: its generator plug-in API. */
package com.raltetor.regassist.generator;

import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.util.PathUtility;
import com.raltetor.regassist.util.StringUtility;
import com.raltetor.svassist.common.util.EcLog;

import java.io.File;

public class GeneratorUtil {

	/** Checks (and with create, makes) the output folder: dir, or the project's location when none is given. */
	public static boolean validateOutputDirectory(String dir, String label, RAProject project, boolean create) {
		File f = new File(PathUtility.hardenPath(StringUtility.isValidNonWhiteString(dir) ? dir : project.getLocation(), null));
		if (create && !f.exists())
			f.mkdirs();
		if (f.isDirectory() && f.canWrite())
			return true;
		EcLog.error(label + f);
		return false;
	}
}
