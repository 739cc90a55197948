/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.apis2.dm;

import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAProject;

public class RADMFactoryII {

	public static RABlockInterfaceSignal createSignal(String name, RAProject project) {
		return new RABlockInterfaceSignal(name);
	}
}
