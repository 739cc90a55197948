/* Stand-in for the register-management host application: its generator plug-in API. */
package com.raltetor.regassist.generator;

import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAProject;

import java.util.List;

public interface RAGenerator {

	enum LANG { JAVA }

	LANG getLanguage();

	int generate(RAProject project, RAObject obj, List<String> args) throws RAGeneratorException;
}
