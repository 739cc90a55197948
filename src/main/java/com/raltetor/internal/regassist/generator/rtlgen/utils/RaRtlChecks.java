package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.generator.RAGenerator;
import com.raltetor.regassist.generator.RAGeneratorException;
import com.raltetor.svassist.common.util.EcLog;

import java.util.List;

/**
 * Checks the generator parameters set on the project and on its top block before any RTL is written.
 */
public class RaRtlChecks implements RAGenerator {

	public LANG getLanguage() {
		return LANG.JAVA;
	}

	/**
	 * @return 0 when every parameter passed, a negative value when any failed
	 */
	public int generate(RAProject project, RAObject obj, List<String> args) throws RAGeneratorException {
		int failures = check(project);
		if (project.getTopBlock() != null)
			failures += check(project.getTopBlock());
		return failures > 0 ? -1 : 0;
	}

	/** Checks each generator parameter of the object; logs each failure and returns their number. */
	private static int check(RAObject ob) {
		int failures = 0;
		for (RAParameter p : ob.getParameters()) {
			String name = RaRtlParams.deformRtlParameterName(p.getName());
			if (!RaRtlParams.isParam(name))
				continue;
			String value = p.getValue();
			if (!RaRtlParams.isParamValidScope(name, ob.getType())) {
				EcLog.error(p.getName() + value);
				failures++;
				continue;
			}
			String message = RaRtlParams.validateParam(name, value);
			if (!message.isEmpty()) {
				EcLog.error(message);
				failures++;
			}
			List<String> referenced = RaRtlVars.getReferencedVariables(value);
			for (String variable : RaRtlParams.getParamMandatoryVariables(name, ob.getType())) {
				if (!isReferenced(variable, referenced, value)) {
					EcLog.error(p.getName() + RaRtlVars.formRtlVariableName(variable));
					failures++;
				}
			}
		}
		return failures;
	}

	private static boolean isReferenced(String variable, List<String> referenced, String value) {
		for (String r : referenced)
			if (r.equalsIgnoreCase(variable))
				return true;
		return value.contains(RaRtlVars.formRtlVariableName(variable));
	}
}
