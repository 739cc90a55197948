package com.raltetor.internal.regassist.generator.rtlgen.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * RTL generation variables.
 * </pre>
 */
public class RaRtlVars {
	/////////////////////////////////////////////////////////////////////////
	// Variable names.
	/////////////////////////////////////////////////////////////////////////

	/** Multiplexer input signal */
	public final static String VAR_NAME_SIGNAL_MUX_INPUT;
	/** Write acknowledgment signal */
	public final static String VAR_NAME_SIGNAL_WRITE_ACK;
	/** Read acknowledgment signal */
	public final static String VAR_NAME_SIGNAL_READ_ACK;
	/** Write enable signal */
	public final static String VAR_NAME_SIGNAL_WRITE_ENABLE;
	/** Read enable signal */
	public final static String VAR_NAME_SIGNAL_READ_ENABLE;
	/** Clock signal */
	public final static String VAR_NAME_SIGNAL_CLOCK;
	/** Reset signal */
	public final static String VAR_NAME_SIGNAL_RESET;

	/** Register field */
	public final static String VAR_FIELD;
	/** Queued register field */
	public final static String VAR_FIELD_QUEUED;
	/** Write address bus */
	public final static String VAR_WRITE_ADDR;
	/** Read address bus */
	public final static String VAR_READ_ADDR;
	/** Write data bus */
	public final static String VAR_WRITE_DATA;
	/** Read data bus */
	public final static String VAR_READ_DATA;
	/** Write strobe flag signal */
	public final static String VAR_WRITE_STROBE;
	/** Read strobe flag signal */
	public final static String VAR_READ_STROBE;
	/** Read address error flag signal */
	public final static String VAR_READ_ADDRESS_ERROR;
	/** Write address error flag signal */
	public final static String VAR_WRITE_ADDRESS_ERROR;

	/////////////////////////////////////////////////////////////////////////
	// Context variable names
	/////////////////////////////////////////////////////////////////////////

	/** Name of the register field */
	public final static String VAR_FIELD_NAME;
	/** Name of the register instance */
	public final static String VAR_REGISTER_INSTANCE_NAME;
	/** Current project name */
	public final static String VAR_PROJECT_NAME;
	/** Name of the signal */
	public final static String VAR_SIGNAL_NAME;
	/** Current block name */
	public final static String VAR_BLOCK_NAME;

	/** Name of the target language */
	public final static String VAR_LANG_NAME;
	/** Extention of the file being generated */
	public final static String VAR_LANG_FILE_EXTENTION;

	/////////////////////////////////////////////////////////////////////////
	// Level / signal trees variables
	/////////////////////////////////////////////////////////////////////////

	/** Name for level of Multiplexor */
	public final static String VAR_MUX_LEVEL;
	/** Name for group of Multiplexor */
	public final static String VAR_MUX_LEVEL_GROUP;
	/** Name for level of Flip-Flop */
	public final static String VAR_FLIP_FLOP_LEVEL;

	/////////////////////////////////////////////////////////////////////////

	/** Decoded string table */
	private final static String[] variableNames;
	
	/////////////////////////////////////////////////////////////////////////
	// Static initializer
	/////////////////////////////////////////////////////////////////////////
	
	static {
		variableNames = fillNames();
		
		VAR_NAME_SIGNAL_MUX_INPUT = variableNames[43];
		VAR_NAME_SIGNAL_WRITE_ACK = variableNames[5];
		VAR_NAME_SIGNAL_READ_ACK = variableNames[2];
		VAR_NAME_SIGNAL_WRITE_ENABLE = variableNames[13];
		VAR_NAME_SIGNAL_READ_ENABLE = variableNames[14];
		VAR_NAME_SIGNAL_CLOCK = variableNames[23];
		VAR_NAME_SIGNAL_RESET = variableNames[19];
		VAR_FIELD = variableNames[33];
		VAR_FIELD_QUEUED = variableNames[56];
		VAR_WRITE_ADDR = variableNames[50];
		VAR_READ_ADDR = variableNames[17];
		VAR_WRITE_DATA = variableNames[48];
		VAR_READ_DATA = variableNames[6];
		VAR_WRITE_STROBE = variableNames[24];
		VAR_READ_STROBE = variableNames[7];
		VAR_READ_ADDRESS_ERROR = variableNames[29];
		VAR_WRITE_ADDRESS_ERROR = variableNames[34];
		VAR_FIELD_NAME = variableNames[35];
		VAR_REGISTER_INSTANCE_NAME = variableNames[4];
		VAR_LANG_NAME = variableNames[46];
		VAR_LANG_FILE_EXTENTION = variableNames[20];
		VAR_BLOCK_NAME = variableNames[22];
		VAR_PROJECT_NAME = variableNames[28];
		VAR_SIGNAL_NAME = variableNames[3];
		VAR_MUX_LEVEL = variableNames[52];
		VAR_MUX_LEVEL_GROUP = variableNames[12];
		VAR_FLIP_FLOP_LEVEL = variableNames[16];
	}

	/**
	 * Decode the packed string table
	 * 
	 * @return decoded strings
	 */
	private static String[] fillNames() {
		String[] names = new String[57];
		int index = unpack(names, 0, "", '\t', 95);
		unpack(names, index, "", '\u000f', 99);
		return names;
	}

	/**
	 * Decode a packed block; each entry after the first is preceded by a
	 * character holding its length.
	 * 
	 * @return next free index in names
	 */
	private static int unpack(String[] names, int index, String packed, int firstLength, int key) {
		if (packed.isEmpty()) { java.util.Arrays.fill(names, index, names.length, ""); return names.length; }
		int length = firstLength;
		int position = -1;
		while (true) {
			position++;
			names[index++] = decodeString(key, toAdjustedChars(packed.substring(position, position + length)));
			position += length;
			if (position >= packed.length()) {
				return index;
			}
			length = packed.charAt(position);
		}
	}

	/**
	 * Form name of the variable
	 * 
	 * @param variableName
	 * 
	 * @return formed name
	 */
	public static String formRtlVariableName(String variableName) {
		return new StringBuilder(variableNames[30]).append(variableName).append("").toString();
	}

	/**
	 * Deform name of the variable
	 * 
	 * @param variableName
	 * 
	 * @return deformed name
	 */
	public static String deformRtlVariableName(String variableName) {
		String name = variableName.trim();
		if ((name != null) && (name.length() > 3) && name.startsWith(variableNames[31]) && name.endsWith("")) {
			return name.substring(2, name.length() - 1);
		} else {
			return "";
		}
	}

	/**
	 * Get list of supported variable names
	 * @return list of supported variable names
	 */
	public static List<String> getSupportedVariables() {
		List<String> variableList = new ArrayList<String>();
		variableList.add(variableNames[54]);
		variableList.add(variableNames[18]);
		variableList.add(variableNames[1]);
		variableList.add(variableNames[8]);
		variableList.add(variableNames[38]);
		variableList.add(variableNames[23]);
		variableList.add(variableNames[19]);
		variableList.add(variableNames[21]);
		variableList.add(variableNames[41]);
		variableList.add(variableNames[42]);
		variableList.add(variableNames[45]);
		variableList.add(variableNames[49]);
		variableList.add(variableNames[10]);
		variableList.add(variableNames[32]);
		variableList.add(variableNames[39]);
		variableList.add(variableNames[11]);
		variableList.add(variableNames[47]);
		variableList.add(variableNames[36]);
		variableList.add(variableNames[51]);
		variableList.add(variableNames[27]);
		variableList.add(variableNames[40]);
		variableList.add(variableNames[44]);
		variableList.add(variableNames[53]);
		variableList.add(variableNames[9]);
		variableList.add(variableNames[0]);
		variableList.add(variableNames[25]);
		variableList.add(variableNames[55]);
		return variableList;
	}

	/**
	 * Check if given variable name is supported
	 * 
	 * @param variableName
	 * @return true if variable name is supported
	 */
	public static boolean isSupportedVariable(String variableName) {
		List<String> allVariables = getSupportedVariables();
		for (String variable : allVariables) {
			if ((variable != null) && variable.equalsIgnoreCase(variableName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get all referenced variable names from source text
	 * 
	 * @param sourceText
	 * @return list of all referenced variables
	 */
	public static List<String> getReferencedVariables(String sourceText) {
		Pattern p = Pattern.compile(variableNames[15]);
		Matcher m = p.matcher(sourceText);
		List<String> variableList = new ArrayList<String>();
		while (m.find()) {
			if (m.groupCount() >= 1) {
				variableList.add(deformRtlVariableName(m.group(1)));
			}
		}
		return variableList;
	}

	/**
	 * Check if variable is referenced directly
	 * 
	 * @param sourceText
	 * @param variableName
	 * @return true if variable is referenced, false otherwise or error
	 */
	public static boolean isVariableReferenced(String sourceText, String variableName) {
		String formedName = formRtlVariableName(variableName);
		if ((sourceText != null) && sourceText.equalsIgnoreCase(formedName)) {
			return true;
		}
		RaRtlVariableReference reference = parseVariableReference(sourceText);
		if ((reference != null) && reference.name.equalsIgnoreCase(variableName)) {
			return true;
		}
		return false;
	}

	/**
	 * Parse variable reference
	 * 
	 * @param sourceText
	 * @return parsed variable reference or null on error
	 */
	public static RaRtlVariableReference parseVariableReference(String sourceText) {

		String text = sourceText.trim();

		if ((text == null) || (text.length() < 4)) {
			return null;
		}
		if (!text.startsWith(variableNames[31])) {
			return null;
		}
		if (!text.endsWith("")) {
			return null;
		}
		text = text.substring(2, text.length() - 2);
		String tokens[] = text.split("");

		if ((tokens == null) || (tokens.length == 0)) {
			return null;
		}

		String variableName = tokens[0];
		List<String> args = new ArrayList<String>();

		for (int i = 1; i < tokens.length - 1; i++) {
			String arg = tokens[i].trim();
			if ((arg != null) && !arg.isEmpty() && (arg.charAt(0) == '"') && arg.endsWith("")) {
				if (arg.length() > 2) {
					arg = arg.substring(1, arg.length() - 1);
				} else {
					arg = "";
				}
			}
			args.add(arg);
		}

		return new RaRtlVariableReference(variableName, args);
	}

	/** Parsed reference to variable */
	public static class RaRtlVariableReference {
		private String name;
		private List<String> args;

		/**
		 * Public constructor
		 */
		public RaRtlVariableReference(String name, List<String> args) {
			this.name = name;
			this.args = args;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the args
		 */
		public List<String> getArgs() {
			return args;
		}

		/**
		 * @param args
		 *            the args to set
		 */
		public void setArgs(List<String> args) {
			this.args = args;
		}
	}

	/**
	 * Get dependent variables for specified variable
	 * 
	 * @param varName
	 * @return dependent variables for specified variable
	 */
	static List<String> getDependentVariables(String varName) {
		List<String> out = new ArrayList<String>();
		if (varName != null) {
			if (varName.equals(variableNames[26]))
				out.add(variableNames[23]);
		}
		if (varName != null) {
			if (varName.equals(variableNames[37]))
				out.add(variableNames[19]);
		}
		return out;
	}

	/////////////////////////////////////////////////////////////////////////

	private static char[] toAdjustedChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x4A;
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int k = 0; k < chars.length; ++k) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 0x68;
                    break;
                case 1:
                    mask = 0x6F;
                    break;
                case 2:
                    mask = 0x78;
                    break;
                case 3:
                    mask = 0x68;
                    break;
                case 4:
                    mask = 0x7F;
                    break;
                case 5:
                    mask = 0x12;
                    break;
                default:
                    mask = 0x4A;
                    break;
            }
            chars[k] ^= (key ^ mask);
        }
        return new String(chars).intern();
    }

}
