/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

public class RAInstanceReference {
	private final RAInstance instance;
	private final String physicalAddress;

	public RAInstanceReference(RAInstance instance, String physicalAddress) {
		this.instance = instance;
		this.physicalAddress = physicalAddress;
	}

	public RAInstance getInstance() {
		return instance;
	}

	public String getPhysicalAddress() {
		return physicalAddress;
	}
}
