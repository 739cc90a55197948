/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import com.raltetor.regassist.apis2.dm.RAObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class RAProject extends RAObjectImpl {
	private final String location;
	private final List<RABlock> blocks = new ArrayList<RABlock>();
	private RABlock topBlock;

	public RAProject(String name, String location) {
		super(null, RAObjectType.PROJECT, name);
		this.location = location;
	}

	@Override
	public RAProject getProject() {
		return this;
	}

	public String getLocation() {
		return location;
	}

	public RABlock getTopBlock() {
		return topBlock;
	}

	public void setTopBlock(RABlock topBlock) {
		this.topBlock = topBlock;
	}

	public List<RABlock> getBlocks() {
		return blocks;
	}

	/** Finds a block by its name. */
	public RAObject getObjectByHierName(String hierName) {
		for (RABlock b : blocks)
			if (b.getName().equals(hierName))
				return b;
		return null;
	}
}
