/*
 * Wraps a block from the data model as a register block for RTL generation, copying its name,
 * description, interface signals and selected parameters into local fields at construction. The
 * block constructor reads an enable flag, an end address and two logic-type styles from block
 * parameters, then derives an end address from the default map when none was given. Parameter and
 * custom-data lookups go to the wrapped block when there is one, else to the inherited storage. A
 * static initializer builds the string table used for parameter keys, log text and the public
 * constants when the class loads, before any instance exists.
 */
package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.apis2.dm.DMSizeUtil;
import com.raltetor.regassist.apis2.dm.DMUtil;
import com.raltetor.regassist.apis2.dm.RADMFactoryII;
import com.raltetor.regassist.apis2.dm.RAObjectImpl;
import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAInstanceReference;
import com.raltetor.regassist.dm.RAMap;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.util.StringUtility;
import com.raltetor.svassist.common.util.EcLog;

import java.util.ArrayList;
import java.util.List;

public class RARegisterBlockImpl extends RAObjectImpl implements RARegisterBlock  {
	
	// Constants
	public static final String PARAM_ENABLE;
	/**
	 * These constants are final but are assigned inside the static block from table entries, so
	 * they hold whatever the table contains once the class is loaded.
	 */
	public static final String PARAM_ADDRESS_DECODE_STYLE;
	public static final String PARAM_RESET_STYLE;
	
	// Class members
	private final List<String> objectNames = new ArrayList<String>();
	private final List<RABlockInterfaceSignal> interfaceSignals = new ArrayList<RABlockInterfaceSignal>();
	/**
	 * Stays blank until a parameter or the default map supplies an end address through
	 * setEndAddress.
	 */
	private String addressRange = "";
	/**
	 * Both logic types start as ASYNC and are replaced only by a parameter value that
	 * LogicType.getValue recognises.
	 */
	private LogicType addressDecodeLogicType = LogicType.ASYNC;
	private LogicType registerResetLogicType = LogicType.ASYNC;
	private Boolean blockEnable = true;
	/**
	 * Null when built from a project alone, which sends the parameter and custom-data getters to
	 * the inherited storage.
	 */
	private final RABlock block;

	public RARegisterBlockImpl(RABlock block) {
		super(block.getProject());
		this.block = block;
		
		this.setName(block.getName());
		this.setDescription(block.getDescription());
		
		//Add object names
		this.addObject(block.getName());
		// Parameter keys come from the string table; a missing parameter leaves the matching field
		// at its default.
		RAParameter param = block.getParameter(stringTable[6]);
		if (param != null) this.setBlockEnable(StringUtility.getBool(param.getValue()));
		
		param = block.getParameter(RaRtlParams.formRtlParameterName(stringTable[2]));
		if (param != null) this.setEndAddress(param.getValue());
		
		param = block.getParameter(stringTable[5]);
		if (param != null) {
			// An unrecognised value gives null here, so the default is kept rather than
			// overwritten with null.
			LogicType logicType = LogicType.getValue(param.getValue());
			if (logicType != null) {
				this.setRegisterResetLogicType(logicType);
			}
		}
		
		param = block.getParameter(stringTable[7]);
		if (param != null) {
			LogicType logicType = LogicType.getValue(param.getValue());
			if (logicType != null) {
				this.setAddressDecodeLogicType(logicType);
			}
		}

		// Add the interface signals
		for (RABlockInterfaceSignal signal : block.getInterfaceSignals()) {
			this.addInterfaceSignal(signal);
    	}

		// Get the size of the block
        final RAMap map = block.getDefaultMap(); 
        // Without a default map no size can be derived, so the error is logged and the range stays
        // as the parameter left it.
        if (map == null) {
        	EcLog.error(new StringBuilder(stringTable[8]).append(block.getName()).append(stringTable[0]).toString());
        } else {
        	// An end-address parameter wins; the map is consulted only when the range is still
        	// blank or whitespace.
        	if (!StringUtility.isValidNonWhiteString(this.getAddressRange())) {
        		List<?> addressList = DMUtil.createAddressList(map);
		        if (null != addressList && addressList.size() > 0) {
			        // The end is computed from the last entry of the address list: its physical
			        // address plus its size in words. For example an instance at 256 spanning 4
			        // words gives 260, which hexFormat turns into the stored string.
			        RAInstanceReference ref = (RAInstanceReference) addressList.get(addressList.size()-1);
			        long address = StringUtility.convertEngrStringToLong(ref.getPhysicalAddress());
			        long numWords = DMSizeUtil.getObjectSizeInWords(ref.getInstance(), true);
			        address += numWords;
        	        this.setEndAddress(StringUtility.hexFormat(address, 0));
		        }
			}
        }
	}
	
	/**
	 * Builds a register block with no backing block; names, signals and parameters must come
	 * through setters, and all other fields keep their defaults.
	 */
	public RARegisterBlockImpl(RAProject project) {
		super(project);
		block = null;
	}

	@Override
	public RABlockInterfaceSignal addInterfaceSignal(String signalName) {
		// A null name adds nothing and returns null; otherwise a new signal is created in this
		// project and appended.
		if (signalName != null) {
			final RABlockInterfaceSignal signal = RADMFactoryII.createSignal(signalName, this.getProject());
			this.interfaceSignals.add(signal);
			return signal;
		}
		return null;
	}

	@Override
	public void addObject(String objectName) {
		this.objectNames.add(objectName);
	}

	@Override
	public LogicType getAddressDecodeLogicType() {
		return this.addressDecodeLogicType;
	}

	@Override
	public String getAddressRange() {
		return this.addressRange;
	}

	@Override
	public List<RABlockInterfaceSignal> getInterfaceSignals() {
		// Returns the live list, so callers that add or remove entries change this block's
		// signals.
		return this.interfaceSignals;
	}

	@Override
	public List<String> getObjectNames() {
		// Also the live list, which starts with the block's name when built from a block.
		return this.objectNames;
	}

	@Override
	public LogicType getRegisterResetLogicType() {
		return this.registerResetLogicType;
	}

	@Override
	public boolean isBlockEnable() {
		return this.blockEnable;
	}

	@Override
	public void removeInterfaceSignal(RABlockInterfaceSignal signal) {
		this.interfaceSignals.remove(signal);
	}

	@Override
	public void setAddressDecodeLogicType(LogicType logicType) {
		this.addressDecodeLogicType = logicType;
	}

	@Override
	public void setBlockEnable(Boolean enable) {
		this.blockEnable = enable;
	}

	@Override
	public void setEndAddress(String endAddress) {
		this.addressRange = endAddress;
	}

	@Override
	public void setRegisterResetLogicType(LogicType logicType) {
		this.registerResetLogicType = logicType;
	}

	
	/*
	 * RAObject
	 * 
	 */
    // RAObject.getType() - Public method
    @Override
    public RAObjectType getType()
    {
		    return RAObjectType.REGISTER_BLOCK;
    }

    // RAObject.getObject(String hierarchicalName) - Public method
    @Override
    public RAObject getObject(String hierarchicalName) {
		// Resolves the name across the whole project, not just within this block.
		return this.getProject().getObjectByHierName(hierarchicalName);
	}
    

    /*
     * RARegisterBlock
     * 
     */
    // RARegisterBlock.addInterfaceSignal() - Public method
    @Override
	public void addInterfaceSignal(RABlockInterfaceSignal signal) {
		this.interfaceSignals.add(signal);
	}
    
	// RAObject.getCustomData() - Public method (overrides RAObjectImpl)
	@Override
	public Object getCustomData(String customDataID) {
		// Delegation keeps custom data, like parameters below, in step with the wrapped block
		// instead of a copy.
		if(this.block != null) {
			return this.block.getCustomData(customDataID);
		} else {
			return super.getCustomData(customDataID);
		}
	}

	// RAObject.getParameter() - Public method (overrides RAObjectImpl)
	@Override
	public RAParameter getParameter(String paramName) {
		if (this.block != null) {
			return this.block.getParameter(paramName);
		} else {
			return super.getParameter(paramName);
		}
	}

	// RAObject.getParameters() - Public method (overrides RAObjectImpl)
	@Override
	public List<RAParameter> getParameters() {
		if (this.block != null) {
			return this.block.getParameters();
		} else {
			return super.getParameters();
		}
	}

    // RARegisterBlock.getBlock() - Public method
	@Override
	public RABlock getBlock() {
		return this.block;
	}
	
	/**
	 * Filled once by the static block below; entries 2, 5, 6 and 7 serve as parameter keys, 0 and
	 * 8 as log text, and 1, 3 and 4 as the public constants.
	 */
	private static final String[] stringTable;

	// Decodes the string table from its encoded chunks
	static {
		String[] table = new String[9];
		int index = 0;
		String data = "";
		int dataLength = ""
				.length();
		char chunkLength = '\u001b';
		int pos = -1;
		// With no encoded data every entry is filled at once and the decoding loop is skipped.
		if (dataLength == 0) { java.util.Arrays.fill(table, ""); stringTable = table; PARAM_ENABLE = stringTable[1]; PARAM_ADDRESS_DECODE_STYLE = stringTable[4]; PARAM_RESET_STYLE = stringTable[3]; } else
		outer:
		while (true) {
			// Each chunk starts one past the length character and its length is read from the
			// character following the previous chunk. The first source decodes with key 93; when
			// it runs out a second source is read with key 64 and stage 0, which finishes the
			// table and assigns the constants.
			int key = 93;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String decoded = decodeString(key, toKeyChars(chunk));
				switch (stage) {
				case 0:
					table[index++] = decoded;
					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						break;
					}
					stringTable = table;
					PARAM_ENABLE = stringTable[1];
					PARAM_ADDRESS_DECODE_STYLE = stringTable[4];
					PARAM_RESET_STYLE = stringTable[3];
					break outer;
				default:
					table[index++] = decoded;
					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						continue outer;
					}
					data = "";
					dataLength = ""
							.length();
					chunkLength = '\u0018';
					pos = -1;
					break;
				}
				key = 64;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
	
	private static char[] toKeyChars(String s) 
	{
		char[] carr = s.toCharArray();
		if (carr.length < 2) {
			// A one-character chunk gets an extra XOR with 0x27 before decoding.
			carr[0] ^= 0x27;
		}
		return carr;
	}

	private static String decodeString(int key, char[] carr) 
	{
		for (int i = 0, cl = carr.length; i < cl; i++) {
			char current = carr[i];
			// Each character is XORed with the key combined with one of seven values picked by its
			// position modulo 7, and the result is interned.
			int m = i % 7;
			int l = key^
					(m < 5 ?
					    (m < 1 ?
							21
						: (m < 2 ?
							127
						: (m < 3 ?
							4
						: (m < 4 ?
							106
						: 59
					))))
				    : (m < 6 ?
			    			59
			: 39));
			carr[i] = (char)(current ^ l);
		}
		return new String(carr).intern();
	}	
}
