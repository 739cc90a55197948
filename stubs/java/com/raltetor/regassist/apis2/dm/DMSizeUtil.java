/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.apis2.dm;

import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RAInstance;
import com.raltetor.regassist.dm.RAInstanceReference;
import com.raltetor.regassist.util.StringUtility;

import java.util.List;

public class DMSizeUtil {

	/** Size of an instance in address words: one for a register, the end address of its map for a block. */
	public static long getObjectSizeInWords(RAInstance inst, boolean aligned) {
		if (!(inst.getDefinition() instanceof RABlock))
			return 1;
		List<RAInstanceReference> list = DMUtil.createAddressList(((RABlock) inst.getDefinition()).getDefaultMap());
		if (list.isEmpty())
			return 0;
		RAInstanceReference last = list.get(list.size() - 1);
		return StringUtility.convertEngrStringToLong(last.getPhysicalAddress()) + getObjectSizeInWords(last.getInstance(), aligned);
	}
}
