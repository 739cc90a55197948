/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import com.raltetor.regassist.apis2.dm.RAObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class RABlock extends RAObjectImpl {
	private final List<RABlockInterfaceSignal> interfaceSignals = new ArrayList<RABlockInterfaceSignal>();
	private final RAMap defaultMap = new RAMap();

	public RABlock(RAProject project, String name) {
		super(project, RAObjectType.REGISTER_BLOCK, name);
	}

	public List<RABlockInterfaceSignal> getInterfaceSignals() {
		return interfaceSignals;
	}

	public RAMap getDefaultMap() {
		return defaultMap;
	}
}
