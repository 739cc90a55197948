/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import java.util.List;

public interface RAObject {

	enum RAObjectType { PROJECT, REGISTER_BLOCK, REGISTER, FIELD, REGISTER_INSTANCE, BLOCK_INSTANCE }

	RAObjectType getType();

	RAObject getObject(String hierName);

	RAProject getProject();

	RAParameter getParameter(String name);

	List<RAParameter> getParameters();

	Object getCustomData(String id);

	String getName();

	String getDescription();
}
