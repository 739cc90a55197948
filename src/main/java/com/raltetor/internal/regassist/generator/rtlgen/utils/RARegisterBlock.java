package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAObject;

import java.util.List;

/**
 * A register block as the RTL generator sees it: the host's block with the signals and settings the generation adds.
 */
public interface RARegisterBlock extends RAObject {

	/** Style of the address decode and register reset logic. */
	enum LogicType {
		ASYNC, SYNC;

		/**
		 * @param value a parameter value
		 * @return the logic type that the reset-style value names (any case), or null for none
		 */
		public static LogicType getValue(String value) {
			if (RaRtlParams.PARAM_RESET_STYLE_VALUE_ASYNC.equalsIgnoreCase(value))
				return ASYNC;
			if (RaRtlParams.PARAM_RESET_STYLE_VALUE_SYNC.equalsIgnoreCase(value))
				return SYNC;
			return null;
		}
	}

	RABlockInterfaceSignal addInterfaceSignal(String name);

	void addInterfaceSignal(RABlockInterfaceSignal signal);

	void removeInterfaceSignal(RABlockInterfaceSignal signal);

	List<RABlockInterfaceSignal> getInterfaceSignals();

	LogicType getAddressDecodeLogicType();

	void setAddressDecodeLogicType(LogicType logicType);

	LogicType getRegisterResetLogicType();

	void setRegisterResetLogicType(LogicType logicType);

	/** @return the host's block, null for a block made from a project */
	RABlock getBlock();

	void addObject(String objectName);

	List<String> getObjectNames();

	String getAddressRange();

	void setEndAddress(String endAddress);

	boolean isBlockEnable();

	void setBlockEnable(Boolean enable);
}
