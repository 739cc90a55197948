package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.dm.RACustomDataDefinition;
import com.raltetor.regassist.dm.RACustomDataFactory;
import com.raltetor.regassist.dm.RACustomDataFactory.RACustomDataType;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAObject.RAObjectType;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RARegisterBlock;
import com.raltetor.regassist.util.StringUtility;
import com.raltetor.svassist.common.util.EcLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaRtlParams {

	/** Database of parameters supported by RA. */
	private static Map<String, RACustomDataDefinition> paramDefinitions = new HashMap<String, RACustomDataDefinition>();

	private static int decodeState;

	/** Decoded string table; filled before the constants below are initialized. */
	private static final String[] stringTable;

	static {
		String[] decodedStrings = new String[270];
		int count = 0;
		setDecodeState(0);
		String encodedStringTable = "";
		int encodedLength = "".length();
		char partLength = '\u000b';
		int key = 114;
		boolean lastTable = false;
		int pos = -1;
		if (encodedLength == 0) java.util.Arrays.fill(decodedStrings, ""); else
		while (true) {
			pos++;
			decodedStrings[count++] = decodeString(key,
					toKeyChars(encodedStringTable.substring(pos, pos + partLength)));
			pos += partLength;
			if (pos < encodedLength) {
				// each entry is preceded by its length
				partLength = encodedStringTable.charAt(pos);
				continue;
			}
			if (lastTable)
				break;
			// second table is decoded with its own key
			encodedStringTable = "";
			encodedLength = "".length();
			partLength = '\u0016';
			key = 58;
			lastTable = true;
			pos = -1;
		}
		stringTable = decodedStrings;
	}

	/** Prefix for generator's parameters. */
	public static final String PARAM_NAME_PREFIX 							= stringTable[84];
	
	public static final String PARAM_BUS_TYPE_NAME 							= stringTable[173];
	public static final String PARAM_BUS_TYPE_VALUE_APB 					= stringTable[191];
	public static final String PARAM_BUS_TYPE_VALUE_NONE 					= stringTable[169];
	public static final String PARAM_PACKAGE_PATHS_NAME  					= stringTable[101];
	public static final String PARAM_INCLUDE_FILES_NAME  					= stringTable[237];
	public static final String PARAM_ADDRESS_RANGE_NAME							= stringTable[76];
	public static final String PARAM_LANGUAGE_NAME 						    	= stringTable[68];
	public static final String PARAM_MUX_INPUT_PREFIX_NAME 					    = stringTable[126];
	public static final String PARAM_MUX_INPUT_PREFIX_DEFAULT 			        = stringTable[193];
	public static final String PARAM_WRITE_ACK_NAME 							= stringTable[33];
	public static final String PARAM_WRITE_ACK_DEFAULT 						    = stringTable[239];
	public static final String PARAM_READ_ACK_NAME 							    = stringTable[1];
	public static final String PARAM_READ_ACK_DEFAULT 						    = stringTable[97];
	public static final String PARAM_WRITE_ENABLE_PREFIX_NAME 				    = stringTable[105];
	public static final String PARAM_WRITE_ENABLE_PREFIX_DEFAULT 			    = stringTable[135];
	public static final String PARAM_READ_ENABLE_PREFIX_NAME 				    = stringTable[153];
	public static final String PARAM_READ_ENABLE_PREFIX_DEFAULT 				= stringTable[129];
	public static final String PARAM_CLOCK_NAME_NAME 						    = stringTable[5];
	public static final String PARAM_CLOCK_EDGE_NAME 						    = stringTable[69];
	public static final String PARAM_SIGNAL_CLOCK_DEFAULT 					    = stringTable[117];
	public static final String PARAM_RESET_NAME_NAME 						    = stringTable[244];
	public static final String PARAM_RESET_NAME_DEFAULT 						= stringTable[120];
	public static final String PARAM_RESET_LEVEL_NAME 						    = stringTable[77];
	public static final String PARAM_RESET_STYLE_NAME 						    = stringTable[261];
	public static final String PARAM_RESET_STYLE_VALUE_ASYNC				    = stringTable[222];
	public static final String PARAM_RESET_STYLE_VALUE_SYNC 					= stringTable[229];
	public static final String PARAM_ALT_RESET_NAME_NAME 					    = stringTable[43];
	public static final String PARAM_ALT_RESET_NAME_DEFAULT 				    = stringTable[246];
	public static final String PARAM_ALT_RESET_STYLE_NAME 					    = stringTable[23];
	public static final String PARAM_ALT_RESET_ACTIVE_LEVEL_NAME 			    = stringTable[268];
	public static final String PARAM_ALT_RESET_BLABEL_PREFIX_NAME 			    = stringTable[81];
	public static final String PARAM_ALT_RESET_BLOCK_LAEBL_PREFIX_DEFAULT 		= stringTable[159];
	public static final String PARAM_WRITE_ADDR_NAME 						    = stringTable[174];
	public static final String PARAM_SIGNAL_WRITE_ADDR_DEFAULT 			        = stringTable[178];
	public static final String PARAM_READ_ADRR_NAME 							= stringTable[145];
	public static final String PARAM_SIGNAL_READ_ADRR_DEFAULT 				    = stringTable[80];
	public static final String PARAM_WRITE_DATA_NAME 						    = stringTable[264];
	public static final String PARAM_WRITE_DATA_DEFAULT 						= stringTable[157];
	public static final String PARAM_READ_DATA_NAME 							= stringTable[53];
	public static final String PARAM_READ_DATA_DEFAULT 						    = stringTable[160];
	public static final String PARAM_WRITE_STROBE_NAME 						    = stringTable[127];
	public static final String PARAM_WRITE_STROBE_DEFAULT 					    = stringTable[189];
	public static final String PARAM_READ_STROBE_NAME 						    = stringTable[226];
	public static final String PARAM_READ_STROBE_DEFAULT 					    = stringTable[204];
	public static final String PARAM_READ_ADDR_ERROR_NAME 				        = stringTable[60];
	public static final String PARAM_READ_ADDR_ERROR_DEFAULT 				    = stringTable[146];
	public static final String PARAM_WRITE_ADDR_ERROR_NAME 				    	= stringTable[72];
	public static final String PARAM_WRITE_ADDR_ERROR_DEFAULT 				    = stringTable[111];
	public static final String PARAM_ARRAY_QUALIFIER_NAME 					    = stringTable[15];
	public static final String PARAM_ARRAY_QUALIFIER_DEFAULT 				    = stringTable[147];
	public static final String PARAM_DEFAULT_FIELD_NAME 						= stringTable[78];
	public static final String PARAM_DEFAULT_FIELD_NAME_DEFAULT 			    = stringTable[102];
	public static final String PARAM_RTL_FILE_NAME 							= stringTable[44];
	public static final String PARAM_RTL_FILE_NAME_DEFAULT 					    = RaRtlVars.formRtlVariableName(stringTable[185])+"" + RaRtlVars.formRtlVariableName(stringTable[123]);
	public static final String PARAM_APB_BRIDGE_FILE_NAME 					    = stringTable[241];
	public static final String PARAM_APB_BRIDGE_FILE_NAME_DEFAULT 			    = stringTable[6]+RaRtlVars.formRtlVariableName(stringTable[215]);
	public static final String PARAM_REGISTER_INSTANCE_MAX_SIZE_NAME 			= stringTable[30];
	public static final String PARAM_REGISTER_INSTANCE_MAX_SIZE_DEFAULT 		= stringTable[131];
	public static final String PARAM_BYTE_ENABLE_NAME_NAME 					    = stringTable[164];
	public static final String PARAM_BYTE_ENABLE_NAME_DEFAULT 				    = stringTable[74];
	public static final String PARAM_BYTE_ENABLE_LEVEL_NAME 					= stringTable[203];
	public static final String PARAM_BYTE_ENABLE_LEVEL_HIGH 					= stringTable[58];
	public static final String PARAM_BYTE_ENABLE_LEVEL_LOW 					    = stringTable[25];
	public static final String PARAM_PIPELINE_WRITE_STAGES_NAME 				= stringTable[195];
	public static final String PARAM_PIPELINE_WRITE_STAGES_DEFAULT 			    = "";
	public static final String PARAM_PIPELINE_READ_STAGES_NAME 				    = stringTable[86];
	public static final String PARAM_PIPELINE_READ_STAGES_DEFAULT 			    = "";
	public static final int PARAM_PIPELINE_STAGES_MAX 							= 2;
	public static final String PARAM_PIPELINE_WRITE_MUX_SIZES_NAME 			    = stringTable[186];
	public static final String PARAM_PIPELINE_WRITE_MUX_SIZES_DEFAULT 			= "";
	public static final String PARAM_PIPELINE_READ_MUX_SIZES_NAME 			    = stringTable[79];
	public static final String PARAM_PIPELINE_READ_MUX_SIZES_DEFAULT 			= "";
	public static final String PARAM_PIPELINE_INTERMEDIATE_SIGNALS_NAME 		= stringTable[180];
	public static final String PARAM_PIPELINE_INTERMEDIATE_SIGNALS_DEFAULT 	    = RaRtlVars.formRtlVariableName(stringTable[214])+stringTable[122] + RaRtlVars.formRtlVariableName(stringTable[24])
																					+"" + RaRtlVars.formRtlVariableName(stringTable[112]);
	public static final String PARAM_PIPELINE_DELAYED_SIGNALS_NAME 			    = stringTable[238];
	public static final String PARAM_PIPELINE_DELAYED_SIGNALS_DEFAULT 		    = RaRtlVars.formRtlVariableName(stringTable[214])+stringTable[224] + RaRtlVars.formRtlVariableName(stringTable[9]);
	public static final String PARAM_PIPELINE_MUX_SIGNALS_NAME 				    = stringTable[206];
	public static final String PARAM_PIPELINE_MUX_SIGNALS_DEFAULT 			    = RaRtlVars.formRtlVariableName(stringTable[214])+stringTable[4] + RaRtlVars.formRtlVariableName(stringTable[24]);
	public static final String PARAM_USE_ALT_RESET_NAME 						= stringTable[50];
	public static final String PARAM_ENABLE_MODE_NAME 						    = stringTable[31];
	public static final String PARAM_ENABLE_MODE_NONE 						    = stringTable[232];
	public static final String PARAM_ENABLE_MODE_BYTE 						    = stringTable[94];
	public static final String PARAM_OUTPUT_PULSE_NAME 					        = stringTable[108];
	public static final String PARAM_OUTPUT_PULSE_VALUE_RW 				    	= stringTable[171];
	public static final String PARAM_OUTPUT_PULSE_VALUE_R 					    = "";
	public static final String PARAM_OUTPUT_PULSE_VALUE_W 					    = "";
	public static final String PARAM_OUTPUT_PULSE_VALUE_NONE 						= stringTable[232];
	public static final String PARAM_INPUT_SCOPE_NAME 					    	= stringTable[40];
	public static final String PARAM_OUTPUT_SCOPE_NAME 					    	= stringTable[21];
	public static final String PARAM_SCOPE_PORT 							    = stringTable[155];
	public static final String PARAM_SCOPE_LOCAL 							    = stringTable[259];
		
	//case management
	public static final String PARAM_CASE_IDENTIFIERS_NAME 				        = stringTable[116];
	public static final String PARAM_CASE_CONSTANTS_NAME 				    	= stringTable[56];
	public static final String PARAM_CASE_GENERICS_NAME 				    	= stringTable[130];
	public static final String PARAM_CASE_PARAMETERS_NAME 				        = stringTable[87];
	public static final String PARAM_CASE_LOCALPARAMS_NAME 				        = stringTable[46];
	public static final String PARAM_CASE_BLOCK_LABELS_NAME 				    = stringTable[106];
	public static final String PARAM_CASE_VHDL_KEYWORDS_NAME 				    = stringTable[109];
	public static final String PARAM_CASE_VHDL_IEEE_REFERENCES_NAME 			= stringTable[257];
	public static final String PARAM_CASE_VALUE_LOWER 				    	    = stringTable[249];
	public static final String PARAM_CASE_VALUE_UPPER 				    	    = stringTable[125];
	public static final String PARAM_CASE_VALUE_AS_IS 				    	    = stringTable[41];

	public static final String PARAM_DEFAULT_SCALAR_INPUT_TYPE_NAME 			= stringTable[240];
	public static final String PARAM_DEFAULT_SCALAR_INPUT_TYPE_DFLT_VHDL 		= stringTable[184];
	public static final String PARAM_DEFAULT_SCALAR_INPUT_TYPE_DFLT_VLOG 		= stringTable[8];
	public static final String PARAM_DEFAULT_VECTOR_INPUT_TYPE_NAME 			= stringTable[177];
	public static final String PARAM_DEFAULT_VECTOR_INPUT_TYPE_DFLT_VHDL 		= stringTable[194];
	public static final String PARAM_DEFAULT_VECTOR_INPUT_TYPE_DFLT_VLOG 		= stringTable[70];
	public static final String PARAM_DEFAULT_SCALAR_OUTPUT_TYPE_NAME 			= stringTable[245];
	public static final String PARAM_DEFAULT_SCALAR_OUTPUT_TYPE_DFLT_VHDL 		= stringTable[45];
	public static final String PARAM_DEFAULT_SCALAR_OUTPUT_TYPE_DFLT_VLOG 		= stringTable[92];
	public static final String PARAM_DEFAULT_VECTOR_OUTPUT_TYPE_NAME 			= stringTable[61];
	public static final String PARAM_DEFAULT_VECTOR_OUTPUT_TYPE_DFLT_VHDL 		= stringTable[100];
	public static final String PARAM_DEFAULT_VECTOR_OUTPUT_TYPE_DFLT_VLOG 		= stringTable[138];
	public static final String PARAM_DECLARE_INFERRED_SIGNALS_NAME 	    		= stringTable[110];
	public static final String PARAM_DECLARE_INFERRED_SIGNALS_VALUE_TRUE 		= stringTable[152];
	public static final String PARAM_DECLARE_INFERRED_SIGNALS_VALUE_FALSE 		= stringTable[172];
	
	/** Name of RTL parameter specifying default read value. */
	public static final String PARAM_DEFAULT_READ_DATA_VALUE_NAME 			    = stringTable[154];
	public static final String PARAM_DEFAULT_READ_DATA_VALUE_DEFAULT 	    		= "";

	/** Name of RTL parameter specifying default read inferred siignal name. */
	public static final String PARAM_DEFAULT_READ_DATA_NAME_NAME 			    = stringTable[11];
	public static final String PARAM_DEFAULT_READ_DATA_NAME_DEFAULT 			= stringTable[216];

	/** Name of RTL parameter specifying suffix of register instance with VHDL data type. */
	public static final String PARAM_VHDL_INTERNAL_SUFFIX_NAME 					= stringTable[55];
	public static final String PARAM_VHDL_INTERNAL_SUFFIX_DEFAULT 				= stringTable[137];

	/** Name of RTL parameter specifying suffix of queued field. */
	public static final String PARAM_QUEUED_FIELD_SUFFIX_NAME 					= stringTable[39];
	public static final String PARAM_QUEUED_FIELD_SUFFIX_DEFAULT 				= stringTable[150];
	
	//field managemant
	public static final String PARAM_FIELD_NAME 						    	= stringTable[149];
	public static final String PARAM_FIELD_DEFAULT = RaRtlVars.formRtlVariableName(stringTable[63])+"" + RaRtlVars.formRtlVariableName(stringTable[219]);
	public static final String PARAM_FIELD_INPUT_SUFFIX_NAME 				    = stringTable[228];
	public static final String PARAM_FIELD_INPUT_SUFFIX_DEFAULT 				= stringTable[196];
	public static final String PARAM_FIELD_INPUT_RW1C_SUFFIX_NAME 			    = stringTable[200];
	public static final String PARAM_FIELD_INPUT_RW1C_SUFFIX_DEFAULT 		    = stringTable[29];
	public static final String PARAM_FIELD_INPUT_RW0C_SUFFIX_NAME 			    = stringTable[182];
	public static final String PARAM_FIELD_INPUT_RW0C_SUFFIX_DEFAULT 		    = stringTable[227];
	public static final String PARAM_FIELD_INPUT_RW1S_SUFFIX_NAME 			    = stringTable[236];
	public static final String PARAM_FIELD_INPUT_RW1S_SUFFIX_DEFAULT 			= stringTable[230];
	public static final String PARAM_FIELD_INPUT_RW0S_SUFFIX_NAME 				= stringTable[183];
	public static final String PARAM_FIELD_INPUT_RW0S_SUFFIX_DEFAULT 			= stringTable[263];

	public static final String PARAM_ENABLE 									= stringTable[113];

	public static void addParam(String name, RACustomDataType dataType, RAObjectType[] applicableTypes, String[] values) {
		paramDefinitions.put(name, RACustomDataFactory.defineCustomData(applicableTypes, dataType,
				name, name, values/* supportedValues */, false));
	}

	/** Initialize database of parameters for mandatory variables. */
	public static void initParamsDataBase() {
		if (!paramDefinitions.isEmpty())
			return;

		RAObjectType[] applRegisterBlock = { RAObjectType.REGISTER_BLOCK, RAObjectType.PROJECT };
		RAObjectType[] applProject = { RAObjectType.PROJECT };
		RAObjectType[] applRegisterBlockOnly = { RAObjectType.REGISTER_BLOCK };
		RAObjectType[] applRegister = { RAObjectType.REGISTER };
		RAObjectType[] applField = { RAObjectType.FIELD };

		addParam(stringTable[96], RACustomDataType.LIST, applRegisterBlock,
				new String[] { stringTable[156], stringTable[107] });

		addParam(stringTable[188], RACustomDataType.ENG_NUMBER, applRegisterBlockOnly, null);

		addParam(stringTable[121], RACustomDataType.LIST, applRegisterBlock,
				new String[] { stringTable[187], stringTable[16] });

		addParam(stringTable[89], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[83] });

		addParam(stringTable[119], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[258] });

		addParam(stringTable[231], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[252] });

		addParam(stringTable[18], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[197] });

		addParam(stringTable[148], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[255] });

		// active clock
		addParam(PARAM_CLOCK_NAME_NAME, RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[136] });

		addParam(stringTable[269], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[3] });

		addParam(stringTable[256], RACustomDataType.LIST, applRegisterBlock,
				new String[] { stringTable[168], stringTable[205] });

		addParam(stringTable[88], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[32] });

		addParam(stringTable[20], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[266] });

		addParam(stringTable[10], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[248] });

		addParam(stringTable[118], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[90] });

		addParam(stringTable[36], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[217] });

		addParam(stringTable[104], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[37] });

		addParam(stringTable[91], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[57] });

		addParam(stringTable[52], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[161] });

		addParam(stringTable[93], RACustomDataType.LIST, applRegisterBlock, 
				new String[] { RARegisterBlock.ActiveLevel.LOW.toString(),
						RARegisterBlock.ActiveLevel.HIGH.toString() });

		addParam(stringTable[207], RACustomDataType.LIST, applRegisterBlock,
				new String[] { RARegisterBlock.EdgeSensitivity.POSITIVE.toString(),
						RARegisterBlock.EdgeSensitivity.NEGATIVE.toString() });

		addParam(stringTable[7], RACustomDataType.LIST, applRegisterBlock,
				new String[] { stringTable[38], stringTable[143], stringTable[151] });

		addParam(stringTable[19], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_AS_IS });

		addParam(stringTable[247], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_AS_IS });

		addParam(stringTable[221], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_AS_IS });

		addParam(stringTable[34], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_AS_IS });

		addParam(stringTable[133], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_AS_IS });

		addParam(stringTable[27], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_UPPER, PARAM_CASE_VALUE_LOWER });

		addParam(stringTable[13], RACustomDataType.LIST, applRegisterBlock,
				new String[] { PARAM_CASE_VALUE_LOWER, PARAM_CASE_VALUE_UPPER });

		addParam(stringTable[103], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[170], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[213], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[141], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[115], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[47] });

		addParam(stringTable[242], RACustomDataType.LIST, applRegisterBlock, 
				new String[] { PARAM_RESET_STYLE_VALUE_ASYNC, PARAM_RESET_STYLE_VALUE_SYNC });

		addParam(stringTable[162], RACustomDataType.LIST, applRegisterBlock,
				new String[] { RARegisterBlock.ActiveLevel.LOW.toString(),
						RARegisterBlock.ActiveLevel.HIGH.toString() });

		addParam(stringTable[179], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[233] });

		addParam(stringTable[62], RACustomDataType.BOOLEAN, applRegister,
				new String[] { Boolean.FALSE.toString() });

		addParam(stringTable[260], RACustomDataType.LIST, applField,
				new String[] { stringTable[14], stringTable[262] });

		addParam(stringTable[144], RACustomDataType.LIST, applField,
				new String[] { PARAM_SCOPE_PORT, PARAM_SCOPE_LOCAL });

		addParam(stringTable[209], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[267] });

		addParam(stringTable[218], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[67] });

		addParam(stringTable[212], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[65] });

		addParam(stringTable[190], RACustomDataType.STRING, applRegisterBlock,
				new String[] { "" });

		addParam(stringTable[163], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[85] });

		addParam(stringTable[253], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[51] });

		addParam(stringTable[48], RACustomDataType.STRING, applRegisterBlock,
				new String[] { PARAM_FIELD_DEFAULT });

		addParam(stringTable[2], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[114] });

		addParam(stringTable[59], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[128] });

		addParam(stringTable[254], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[82] });

		addParam(stringTable[132], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[165] });

		addParam(stringTable[201], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[210] });

		addParam(stringTable[250], RACustomDataType.BOOLEAN, applRegisterBlock,
				new String[] { Boolean.TRUE.toString() });

		addParam(stringTable[167], RACustomDataType.BOOLEAN, applRegisterBlock,
				new String[] { Boolean.TRUE.toString() });

		addParam(stringTable[225], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[211], RACustomDataType.STRING, applRegisterBlock, null);

		addParam(stringTable[64], RACustomDataType.STRING, applRegisterBlock,
				new String[] { PARAM_RTL_FILE_NAME_DEFAULT });

		addParam(stringTable[22], RACustomDataType.STRING, applProject,
				new String[] { PARAM_APB_BRIDGE_FILE_NAME_DEFAULT });

		addParam(stringTable[26], RACustomDataType.INTEGER_POSITIVE, applRegisterBlock,
				new String[] { stringTable[71] });

		addParam(stringTable[208], RACustomDataType.LIST, applRegister,
				new String[] { stringTable[202], stringTable[243] });

		addParam(stringTable[220], RACustomDataType.STRING, applRegisterBlock,
				new String[] { stringTable[181] });

		addParam(stringTable[75], RACustomDataType.LIST, applRegisterBlock,
				new String[] { RARegisterBlock.ActiveLevel.HIGH.toString(),
						RARegisterBlock.ActiveLevel.LOW.toString() });

		addParam(stringTable[42], RACustomDataType.LIST, applRegister,
				new String[] { PARAM_OUTPUT_PULSE_VALUE_NONE, stringTable[124], "", "" });

		addParam(stringTable[49], RACustomDataType.INTEGER_POSITIVE, applRegisterBlock,
				new String[] { "" });

		addParam(stringTable[175], RACustomDataType.INTEGER_POSITIVE, applRegisterBlock,
				new String[] { "" });

		addParam(stringTable[158], RACustomDataType.STRING, applRegisterBlock,
				new String[] { "" });

		addParam(stringTable[35], RACustomDataType.STRING, applRegisterBlock,
				new String[] { "" });

		addParam(stringTable[166], RACustomDataType.STRING, applRegisterBlock,
				new String[] { PARAM_PIPELINE_DELAYED_SIGNALS_DEFAULT });

		addParam(stringTable[73], RACustomDataType.STRING, applRegisterBlock,
				new String[] { PARAM_PIPELINE_INTERMEDIATE_SIGNALS_DEFAULT });

		addParam(stringTable[223], RACustomDataType.STRING, applRegisterBlock,
				new String[] { PARAM_PIPELINE_MUX_SIGNALS_DEFAULT });
	}

	/**
	 * Formulate generator's parameter name.
	 * @param paramName is a parameter name
	 * @return formatted name of parameter
	 */
	public static String formRtlParameterName(String paramName) {
		return stringTable[198] + paramName;
	}

	/**
	 * De-fomulate generator's parameter name.
	 * @param paramName is a variable name
	 * @return de-formatted name of parameter
	 */
	public static String deformRtlParameterName(String paramName) {
		String defaultName = "";

		paramName = paramName.trim();

		if (paramName.length() <= PARAM_NAME_PREFIX.length())
			return defaultName;

		if (paramName.substring(0, PARAM_NAME_PREFIX.length()).equalsIgnoreCase(PARAM_NAME_PREFIX) == false)
			return defaultName;
		else
			return paramName.substring(PARAM_NAME_PREFIX.length());
	}

	/**
	 * Check if string is generator's parameter name.
	 * </br>Parameters are set by user and applied to object.
	 * @param paramName is string to check
	 * @return true for database parameter, else false
	 */
	public static boolean isParam(String paramName) {
		initParamsDataBase();

		if (paramDefinitions.get(paramName) != null)
			return true;

		return false;
	}

	/**
	 * Check if generator's parameter is applicable to scope of given object.
	 * @param paramName is string to check
	 * @param objectType is type of object to check
	 * @return true if variable generator is valid for given scope, according to database.
	 */
	public static boolean isParamValidScope(String paramName, RAObjectType objectType) {
		initParamsDataBase();

		RACustomDataDefinition definition = paramDefinitions.get(paramName);
		if (definition != null) {
			RAObjectType[] objectTypes = definition.getApplicableTypes();
			for (RAObjectType type : objectTypes) {
				if (type != null && type.equals(objectType))
					return true;
			}
		}

		return false;
	}

	/**
	 * Check if string contains mandatory variable name for RTL parameter.
	 * @param paramName is RTL parameter variable name
	 * @param objectType is type of object to check
	 * @return List if mandatory names, if any, or empty list
	 */
	public static List<String> getParamMandatoryVariables(String paramName, RAObjectType objectType) {
		List<String> list = new ArrayList<String>();

		if (paramName != null && paramName.equalsIgnoreCase(stringTable[44]) && objectType != null)
			if (objectType.equals(RAObjectType.PROJECT))
				list.add(stringTable[192]);

		if (paramName != null && paramName.equalsIgnoreCase(stringTable[149]))
		{
			list.add(stringTable[176]);
			list.add(stringTable[199]);
		}

		if (paramName != null && paramName.equalsIgnoreCase(stringTable[180]))
		{
			list.add(stringTable[17]);
			list.add(stringTable[142]);
			list.add(stringTable[98]);
		}

		if (paramName != null && paramName.equalsIgnoreCase(stringTable[238]))
		{
			list.add(stringTable[214]);
			list.add(stringTable[140]);
		}

		if (paramName != null && paramName.equalsIgnoreCase(stringTable[206]))
		{
			list.add(stringTable[214]);
			list.add(stringTable[24]);
		}

		return list;
	}

	/**
	 * Validate parameter type.
	 * </p>Applies supported list defined for parameter and restricts value
	 * </p>given by user. Supports integer and Eng. numbers.
	 * @param paramName is parameter variable name
	 * @param paramValue is parameter value to validate
	 * @return empty string if valid, else explanation of failure
	 */
	public static String validateParam(String paramName, String paramValue) {
		int[] flowFlags = RaRtlUtils.getFlowFlags();

		RACustomDataDefinition definition = paramDefinitions.get(paramName);
		if (definition == null)
			return "";

		RACustomDataType dataType = definition.getDataType();

		switch (dataType) {
		case BOOLEAN:
			if (paramValue == null || (paramValue.equalsIgnoreCase(stringTable[54]) == false
					&& paramValue.equalsIgnoreCase(stringTable[234]) == false)) {
				return stringTable[0] + formRtlParameterName(paramName) 
						+ stringTable[235] + paramValue + stringTable[134] + stringTable[152] 
						+ stringTable[95] + stringTable[172];
			}

			return ""; // boolean parameter valid

		case INTEGER:
			if (flowFlags != null)
				return "";
		case LIST:
			String[] supportedValues = definition.getSupportedValues();
			if (supportedValues == null)
				return "";

			StringBuffer buffer = new StringBuffer();
			for (String value : supportedValues) {
				if (buffer.length() > 0)
					buffer.append(stringTable[66]);
				buffer.append("" + value + "");

				if (value == null)
					continue; // in order to show all supported values

				if (value.equalsIgnoreCase(paramValue)) {
					return "";
				}
			}
			return stringTable[265] + formRtlParameterName(paramName) 
						+ stringTable[28] + paramValue + stringTable[99] + buffer.toString();

		case STRING:
			if (flowFlags != null)
				return "";
		case INTEGER_POSITIVE:
			try {
				if (Integer.valueOf(paramValue) < 0)
					return stringTable[265] + formRtlParameterName(paramName)
							+ stringTable[28] + paramValue + stringTable[12];
			} catch (NumberFormatException e) {
				EcLog.exception(e);
			}

			return "";

		case ENG_NUMBER:
			try {
				StringUtility.doConvertEngrStringToLong(paramValue, true);
			} catch (Exception e) {
				return stringTable[265] + formRtlParameterName(paramName) 
						+ stringTable[28] + paramValue + stringTable[251];
			}
		}

		return "";
	}

	/**
	 * Get value of parameter prefixed with generator's name for given object.
	 * </p>If parameter is found in given object its value is returned. If not found
	 * </p>parameter value from global database is returned. In case of multiple supported
	 * </p>values for parameter in database, the first one from the list is returned. In
	 * </p>case parameter is not set in database empty string is returned.
	 * @param ob is RAObject to check for parameter value
	 * @param paramName is a parameter to get value
	 * @return value or empty string if invalid
	 */
	public static String getParam(RAObject ob, String paramName) {
		initParamsDataBase();

		if (ob != null) {
			RAParameter param = ob.getParameter(formRtlParameterName(paramName));
			if (param == null) // check for parameter in project level
				param = ob.getProject().getParameter(formRtlParameterName(paramName));

			if (param != null)
				return param.getValue();
		}

		RACustomDataDefinition definition = paramDefinitions.get(paramName);
		if (definition != null) {
			String[] supportedValues = definition.getSupportedValues();
			if (supportedValues != null && supportedValues[0] != null)
				return supportedValues[0];
		}

		return "";
	}

	/**
	 * Get integer value of parameter specified by name.
	 * </p>If parameter is invalid or not found -1 is returned.
	 * @param ob is object to get parameter value
	 * @param paramName is parameter name
	 * @return integer value.
	 */
	public static int getParamInt(RAObject ob, String paramName) {
		try {
			return Integer.valueOf(getParam(ob, paramName));
		} catch (NumberFormatException e) {
		}

		return -1;
	}

	/**
	 * Get list of required variables for given parameter.
	 * @param paramName is a parameter to check
	 * @return List of variables required for successful generation of RTL function.
	 */
	static List<String> getDefaultVariables(String paramName) {
		List<String> list = new ArrayList<String>();

		if (paramName == null)
			return list;

		if (paramName.equals(stringTable[139]))
			list.add(stringTable[5]);

		return list;
	}

	/**
	 * Check if parameter of given object has specified value.
	 * @param ob is RAObject to check value for parameter
	 * @param paramName is a parameter to check value
	 * @param paramValue is a value of parameter to check for equality
	 * @return true if equal, else false
	 */
	public static boolean checkParamValue(RAObject ob, String paramName, String paramValue) {
		if (ob == null)
			return false;

		return getParam(ob, paramName).equalsIgnoreCase(paramValue);
	}

	/**
	 * Check if parameter for pulse output is NONE.
	 * @param ob is RAObject to check for parameter
	 * @return true if parameter is NONE
	 */
	public static boolean isPulseOutputNone(RAObject ob) {
		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_NONE))
			return true;

		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_R))
			return true;

		return false;
	}

	/**
	 * Check if parameter for pulse output is WRITE.
	 * @param ob is RAObject to check for parameter
	 * @return true if parameter is WRITE
	 */
	public static boolean isPulseOutputWrite(RAObject ob) {
		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_RW))
			return true;

		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_W))
			return true;

		return false;
	}

	/**
	 * Check if parameter for pulse output is READ.
	 * @param ob is RAObject to check for parameter
	 * @return true if parameter is READ
	 */
	public static boolean isPulseOutputRead(RAObject ob) {
		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_RW))
			return true;

		if (checkParamValue(ob, RaRtlParams.PARAM_OUTPUT_PULSE_NAME, RaRtlParams.PARAM_OUTPUT_PULSE_VALUE_R))
			return true;

		return false;
	}

	/** @return the number of parameter definitions in the database */
	public static int getCount() {
		return paramDefinitions.size();
	}

	public static int getDecodeState() {
		return decodeState;
	}

	public static void setDecodeState(int decodeState) {
		RaRtlParams.decodeState = decodeState;
	}

	public static int getDecodeOffset() {
		return (getDecodeState() == 0) ? 56 : 0;
	}

	private static char[] toKeyChars(String convertMe) {
		char[] chars = convertMe.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x24;
		}
		return chars;
	}

	private static String decodeString(int k, char[] charArray) {
		for (int i = 0, il = charArray.length; i < il; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 4;
				break;
			case 1:
				mask = 15;
				break;
			case 2:
				mask = 99;
				break;
			case 3:
				mask = 29;
				break;
			case 4:
				mask = 14;
				break;
			case 5:
				mask = 53;
				break;
			default:
				mask = 36;
				break;
			}
			charArray[i] ^= (k ^ mask);
		}
		return (new String(charArray)).intern();
	}
}
