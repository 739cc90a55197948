/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

public class RARegisterInstance extends RAInstance {

	public RARegisterInstance(RAProject project, String name, RARegister definition) {
		super(project, RAObjectType.REGISTER_INSTANCE, name, definition);
	}
}
