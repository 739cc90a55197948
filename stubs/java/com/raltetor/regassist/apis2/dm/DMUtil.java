/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.apis2.dm;

import com.raltetor.regassist.dm.RAInstanceReference;
import com.raltetor.regassist.dm.RAMap;
import com.raltetor.regassist.util.StringUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DMUtil {

	/** The map's instance references in address order. */
	public static List<RAInstanceReference> createAddressList(RAMap map) {
		List<RAInstanceReference> list = new ArrayList<RAInstanceReference>(map.getReferences());
		Collections.sort(list, new Comparator<RAInstanceReference>() {
			public int compare(RAInstanceReference a, RAInstanceReference b) {
				return Long.compare(StringUtility.convertEngrStringToLong(a.getPhysicalAddress()),
						StringUtility.convertEngrStringToLong(b.getPhysicalAddress()));
			}
		});
		return list;
	}
}
