/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import java.util.ArrayList;
import java.util.List;

/** The instances of a block, each at its physical address. */
public class RAMap {
	private final List<RAInstanceReference> references = new ArrayList<RAInstanceReference>();

	public List<RAInstanceReference> getReferences() {
		return references;
	}
}
