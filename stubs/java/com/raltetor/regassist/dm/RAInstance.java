/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import com.raltetor.regassist.apis2.dm.RAObjectImpl;

/** An instance of a register or of a block inside a block. */
public class RAInstance extends RAObjectImpl {
	private final RAObject definition;

	public RAInstance(RAProject project, RAObjectType type, String name, RAObject definition) {
		super(project, type, name);
		this.definition = definition;
	}

	public RAObject getDefinition() {
		return definition;
	}
}
