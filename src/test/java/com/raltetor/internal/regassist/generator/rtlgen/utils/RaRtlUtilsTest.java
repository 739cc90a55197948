/*
 * Unit tests of the RTL helpers and the parameter check, plus a reflection pass over named static
 * string arrays of the generator classes. Each test builds its own inputs, so the tests share no
 * state and may run in any order.
 */
package com.raltetor.internal.regassist.generator.rtlgen.utils;

import static org.junit.Assert.assertEquals;

import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RAProject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RaRtlUtilsTest {

	@Test
	public void numbersInVerilogAndVhdlForm() {
		assertEquals("4'h0", RaRtlUtils.getVlogBasedNumber("", 4));
		// BigInteger.toString(16) writes the digits of 0x1F in lower case, and the width only
		// prefixes the literal without padding it.
		assertEquals("8'h1f", RaRtlUtils.getVlogBasedNumber("0x1F", 8));
		assertEquals("'1'", RaRtlUtils.getVhdlBasedNumber("1", 1, true, false, null));
		// Hex is chosen because 8 is a multiple of 4, and the single digit a is padded to 8 / 4 =
		// 2 digits.
		assertEquals("x\"0a\"", RaRtlUtils.getVhdlBasedNumber("0xa", 8, false, true, null));
		// Width 3 is not a multiple of 4, so the hex flag is ignored and 5 is written as three
		// binary digits.
		assertEquals("\"101\"", RaRtlUtils.getVhdlBasedNumber("5", 3, false, true, null));
		assertEquals("\"0000\"", RaRtlUtils.getVhdlBasedNumber("", 4, true, false, null));
		// An address width of 5 needs (5 + 3) / 4 = 2 hex digits, so 4 becomes 04.
		assertEquals("04", RaRtlUtils.getVhdlHexOffset("0x4", 5));
	}

	@Test
	public void listParameterSplitsOnCommasAndSpaces() {
		assertEquals(Arrays.asList("a", "b", "c"), RaRtlUtils.getList("a, b c"));
		assertEquals(Collections.emptyList(), RaRtlUtils.getList(""));
	}

	@Test
	public void checksPassAGoodValueAndFailANegativeOne() throws Exception {
		RAProject project = new RAProject("p", ".");
		RABlock top = new RABlock(project, "top");
		project.setTopBlock(top);
		// generate checks the project's parameters and then the top block's, and returns -1 as
		// soon as the failure count is above 0; at this point the top block holds the only
		// parameter.
		top.getParameters().add(new RAParameter("", "4"));
		assertEquals(0, new RaRtlChecks().generate(project, null, null));
		// This second parameter has the same name but a negative value and sits on the project,
		// and the test expects its failure to turn the result into -1.
		project.getParameters().add(new RAParameter("", "-3"));
		assertEquals(-1, new RaRtlChecks().generate(project, null, null));
	}

	@Test
	public void everyStringTableLoadsWithEmptyEntries() throws Exception {
		String gen = "com.raltetor.internal.regassist.generator.rtlgen.";
		String[][] tables = { { "com.raltetor.regassist.generator.rtlgen.RARTLGenerator", "messages" },
				{ gen + "RaRtlGeneratorFactory", "keys" }, { gen + "GenericBus", "labels" },
				{ gen + "VLOGGenerator", "strings" }, { gen + "VHDLGenerator", "STRINGS" }, { gen + "VHDLGenerator", "keywords" },
				{ gen + "utils.RARegisterBlockImpl", "stringTable" }, { gen + "utils.RaRtlFile", "stringTable" },
				{ gen + "utils.RaRtlParams", "stringTable" }, { gen + "utils.RaRtlVars", "variableNames" },
				{ gen + "utils.RaRtlLang", "example_keywords" }, { gen + "utils.RaRtlPipelineUtils", "pipelineStrings" } };
		for (String[] table : tables) {
			Field field = Class.forName(table[0]).getDeclaredField(table[1]);
			// The fields need not be public, so setAccessible lets get read them, and get(null)
			// requires each field to be static.
			field.setAccessible(true);
			// The class name is the failure message, so a failing entry names the table it came
			// from.
			for (String entry : (String[]) field.get(null))
				assertEquals(table[0], "", entry);
		}
	}
}
