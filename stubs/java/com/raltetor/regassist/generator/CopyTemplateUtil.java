/* Stand-in for the register-management host application: its generator plug-in API. */
package com.raltetor.regassist.generator;

import com.raltetor.svassist.common.util.EcLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/** Copies project templates from the template folder (property regassist.templates, else stubs/templates). */
public class CopyTemplateUtil {

	public static void fillDefaultProperties(Properties p, String projectName, String projectDescription, String topName) {
		p.setProperty("project.name", projectName);
		p.setProperty("project.description", projectDescription);
		p.setProperty("top.name", topName);
	}

	/** Copies the template file or folder to destPath, replacing each ${key} of the properties in every file. */
	public static boolean copyTemplate(String templatePath, String destPath, Properties p, boolean overwrite) {
		File from = new File(System.getProperty("regassist.templates", "stubs/templates"), templatePath);
		try {
			copy(from, new File(destPath), p, overwrite);
			return true;
		} catch (IOException e) {
			EcLog.error(e.toString());
			return false;
		}
	}

	private static void copy(File from, File to, Properties p, boolean overwrite) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (String child : from.list())
				copy(new File(from, child), new File(to, child), p, overwrite);
			return;
		}
		if (to.exists() && !overwrite)
			return;
		String text = new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8);
		for (String key : p.stringPropertyNames())
			text = text.replace("${" + key + "}", p.getProperty(key));
		Files.write(to.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
