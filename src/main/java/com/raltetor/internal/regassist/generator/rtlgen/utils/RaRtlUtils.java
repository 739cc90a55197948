package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.dm.RAAccessType;
import com.raltetor.regassist.dm.RAField;
import com.raltetor.regassist.dm.RAInstance;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RARegister;
import com.raltetor.regassist.util.StringUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the RTL generators: fields, numbers in HDL form, access types and list parameters.
 */
public class RaRtlUtils {

	/** A register or sub-block instance of a block, at its address offset. */
	public static class RtlInstWrapper {
		private final RAInstance inst;
		private final String addressOffset;

		public RtlInstWrapper(RAInstance inst, String addressOffset) {
			this.inst = inst;
			this.addressOffset = addressOffset;
		}

		public RAInstance getInst() {
			return inst;
		}

		public RAObject.RAObjectType getType() {
			return inst == null ? null : inst.getType();
		}

		public String getAddressOffset() {
			return addressOffset;
		}

		public String getName() {
			return inst == null ? "" : inst.getName();
		}
	}

	/**
	 * @param reg register definition
	 * @param block block being generated
	 * @return the register's fields from bit 0 up, never null
	 */
	public static List<RAField> getAllFields(RARegister reg, RAObject block) {
		return reg == null ? new ArrayList<RAField>() : reg.getFields();
	}

	/** Value of a number text; "" and text that is no number give 0. */
	private static BigInteger valueOf(String value) {
		return BigInteger.valueOf(StringUtility.convertEngrStringToLong(value == null ? "" : value));
	}

	/**
	 * @param value number text (hex, binary, decimal); empty means 0
	 * @param width width in bits
	 * @return sized Verilog literal
	 */
	public static String getVlogBasedNumber(String value, int width) {
		return width + "'h" + valueOf(value).toString(16);
	}

	/**
	 * @param value number text; empty means 0
	 * @param width width in bits
	 * @param isData data value (false for address constants)
	 * @param hex vector written as a hex literal when its width allows
	 * @param block block being generated
	 * @return VHDL bit literal for width 1, else a bit-string literal of the width
	 */
	public static String getVhdlBasedNumber(String value, int width, boolean isData, boolean hex, RAObject block) {
		String bits = valueOf(value).toString(2);
		if (width == 1)
			return "'" + bits.charAt(bits.length() - 1) + "'";
		if (hex && width % 4 == 0)
			return "x\"" + pad(valueOf(value).toString(16), width / 4) + "\"";
		return "\"" + pad(bits, width) + "\"";
	}

	/** Zero-pads on the left, or keeps the low digits, to the given count. */
	private static String pad(String digits, int count) {
		StringBuilder b = new StringBuilder(digits);
		while (b.length() < count)
			b.insert(0, '0');
		return b.substring(b.length() - count);
	}

	/**
	 * @param addrOffset address number text
	 * @param addrWidth address width in bits
	 * @return the offset as hex digits, enough for the width
	 */
	public static String getVhdlHexOffset(String addrOffset, int addrWidth) {
		return pad(valueOf(addrOffset).toString(16), Math.max(1, (addrWidth + 3) / 4));
	}

	/**
	 * @param typeName a type name, lower case
	 * @return "" for the predefined bit types, which need no package; null for a type of no known package
	 */
	public static String getVhdlPackage(String typeName) {
		if (RaRtlLang.TYPE_VHDL_BIT.equalsIgnoreCase(typeName) || RaRtlLang.TYPE_VHDL_BIT_VECTOR.equalsIgnoreCase(typeName))
			return "";
		return null;
	}

	/**
	 * @param packageName a VHDL package name
	 * @return the library that holds it, null for none
	 */
	public static String getVhdlLibrary(String packageName) {
		return StringUtility.isValidNonWhiteString(packageName) ? RaRtlLang.KEYWORD_VHDL_DEFAULT_LIBRARY : null;
	}

	/**
	 * @param paramValue list parameter value, items separated by commas or white space
	 * @return its items, never null
	 */
	public static List<String> getList(String paramValue) {
		List<String> list = new ArrayList<String>();
		if (StringUtility.isValidNonWhiteString(paramValue))
			list.addAll(Arrays.asList(paramValue.trim().split("[,\\s]+")));
		return list;
	}

	/**
	 * @param o a register block (RARegisterBlock) or other object
	 * @return the size of its address range, 0 when it has none
	 */
	public static long getObjAddressRange(RAObject o) {
		if (o instanceof RARegisterBlock)
			return StringUtility.convertEngrStringToLong(((RARegisterBlock) o).getAddressRange());
		return 0;
	}

	/** Parses number text as written by StringUtility.hexFormat (or decimal). */
	public static BigInteger getIntFromString(String s) {
		return valueOf(s);
	}

	/** True for the access types that may be written once only. */
	public static boolean isAccessWriteOnce(RAAccessType a) {
		return a == RAAccessType.W1 || a == RAAccessType.WO1;
	}

	/**
	 * @param a access type
	 * @param withWriteOnce count the write-once types as writable
	 * @return true if the access writes the field
	 */
	public static boolean isAccessWrite(RAAccessType a, boolean withWriteOnce) {
		if (a == null || a == RAAccessType.NONE || a == RAAccessType.RO || a == RAAccessType.RC || a == RAAccessType.RS)
			return false;
		return withWriteOnce || !isAccessWriteOnce(a);
	}

	/** Flags of the generation flow that relax parameter checks; null when none are set. */
	public static int[] getFlowFlags() {
		return null;
	}
}
