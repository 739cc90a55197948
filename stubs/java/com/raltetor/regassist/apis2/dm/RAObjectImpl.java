/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.apis2.dm;

import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RAProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RAObjectImpl implements RAObject {
	private final RAProject project;
	private final RAObjectType type;
	private String name = "";
	private String description = "";
	private final List<RAParameter> parameters = new ArrayList<RAParameter>();
	private final Map<String, Object> customData = new HashMap<String, Object>();

	public RAObjectImpl(RAProject project) {
		this(project, null, "");
	}

	public RAObjectImpl(RAProject project, RAObjectType type, String name) {
		this.project = project;
		this.type = type;
		this.name = name;
	}

	public RAObjectType getType() {
		return type;
	}

	public RAObject getObject(String hierName) {
		return getProject().getObjectByHierName(hierName);
	}

	public RAProject getProject() {
		return project;
	}

	/** The last parameter of that name, or null. */
	public RAParameter getParameter(String name) {
		RAParameter found = null;
		for (RAParameter p : parameters)
			if (p.getName().equals(name))
				found = p;
		return found;
	}

	public List<RAParameter> getParameters() {
		return parameters;
	}

	public Object getCustomData(String id) {
		return customData.get(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
