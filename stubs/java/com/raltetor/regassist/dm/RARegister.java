/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import com.raltetor.regassist.apis2.dm.RAObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class RARegister extends RAObjectImpl {
	private final List<RAField> fields = new ArrayList<RAField>();

	public RARegister(RAProject project, String name) {
		super(project, RAObjectType.REGISTER, name);
	}

	/** Fields from the least significant bit up. */
	public List<RAField> getFields() {
		return fields;
	}
}
