/*
 * Integration tests of RARTLGenerator. Each test builds a text description from a fixed sub-block
 * part and a top-block template, reads it into a project through RegisterHost.read, generates into
 * a folder under the temporary root and then searches the written files for expected names and
 * literals. The generate helpers set the field out, and read resolves file names against it, so a
 * test must generate before it reads, and every later generate writes into the same folder. The
 * template's two slots carry a parameter line and a line of field flags.
 */
package com.raltetor.regassist.generator.rtlgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.host.RegisterHost;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The generation jobs, run as the host runs them: a description read into a project, then generate(). */
public class RARTLGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Sub-block timer, which the top block instantiates as timer0 at 0x4. Its first line also
	 * holds the project description that the VHDL test looks for.
	 */
	private static final String SUB = "project demo Demo project\n"
			+ "block timer\n"
			+ "signal tick out 1 Tick\n"
			+ "signal count out 8x2 Counters\n"
			+ "signal irq_in in 1\n"
			+ "signal pad inout 1\n"
			+ "register load\n"
			+ "field value 16 RW RO 0x0\n"
			+ "reg load0 load 0x0\n";

	/**
	 * The first %s takes the parameter line inside block ctrl. The second takes a flag line that
	 * follows the conditions of field busy. The last line names ctrl as the top block.
	 */
	private static final String TOP = "block ctrl\n"
			+ "%s"
			+ "signal irq_in in 1\n"
			+ "register control\n"
			+ "field enable 1 RW RO 0x1\n"
			+ "field mode 2 W1 RO 0\n"
			+ "field busy 1 RO WO 0\n"
			+ "cond busy_set | 1 | set by hardware\n"
			+ "cond | 0 | default\n"
			+ "%s"
			+ "field fixed 3 RO NONE 0x5\n"
			+ "register status\n"
			+ "field flags 4 RC WO 0x0\n"
			+ "field level 4 RS RO 0xf\n"
			+ "field done 1 W1C W1 0\n"
			+ "reg control control 0x0\n"
			+ "reg status status 0x1\n"
			+ "sub timer0 timer 0x4\n"
			+ "top ctrl\n";

	private File out;

	/** Reads the description with the given parameter line and field flag into a project. */
	private RAProject project(String paramLine, String fieldFlag) throws Exception {
		// A new file on each call, so a test that generates several times never reads an older
		// description.
		File description = tmp.newFile();
		Files.write(description.toPath(), (SUB + String.format(TOP, paramLine, fieldFlag)).getBytes(StandardCharsets.UTF_8));
		return RegisterHost.read(description);
	}

	/** Generates the project into the output folder; returns generate()'s result. */
	private int generate(RAProject project) throws Exception {
		// The folder path is the same on every call, so a later run writes over files that have
		// the same name.
		out = new File(tmp.getRoot(), "out");
		return new RARTLGenerator().generate(project, null, Arrays.asList(out.getPath()));
	}

	private int generate(String paramLine, String fieldFlag) throws Exception {
		return generate(project(paramLine, fieldFlag));
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(out, name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void verilogJobWritesTopAndSubBlock() throws Exception {
		// With the parameter set to vlog, the test reads the top file under that value's name. It
		// expects register and field names run together, as in controlenable.
		assertEquals(0, generate("param =vlog\n", ""));
		String top = read("vlog");
		for (String text : new String[] { "controlenable", "controlmode", "statusflags", "2'h1", "4'hf", "1'h1", "timer0" })
			assertTrue(text, top.contains(text));
		assertTrue(read("timer").contains("load0value"));
	}

	@Test
	public void verilogVectorPortWithoutDescriptionIsDeclared() throws Exception {
		RAProject project = project("param =vlog\n", "");
		RABlock timer = (RABlock) project.getObjectByHierName("timer");
		// Every timer signal loses its description, to check that the vector count is still
		// declared when its description is null.
		for (RABlockInterfaceSignal signal : timer.getInterfaceSignals())
			signal.setDescription(null);
		generate(project);
		assertTrue(read("timer").contains("count"));
	}

	@Test
	public void vhdlJobWritesTopSubBlockAndTemplate() throws Exception {
		assertEquals(0, generate("", ""));
		String top = read("ctrl");
		for (String text : new String[] { "controlenable", "statuslevel", "\"001\"", "\"100\"", "\"1111\"", "'1'" })
			assertTrue(text, top.contains(text));
		// flags takes bits 3 down to 0 of status, so level, the next four bits, sits at 7 down to
		// 4 in the read data.
		assertTrue("read mux: the field's bits of the read data", top.matches("(?s).*7\\s+4\\s+statuslevel.*"));
		assertTrue(read("timer").contains("load0value"));
		assertTrue(read("project.f").contains("Demo project"));
	}

	@Test
	public void badParameterStopsTheRunBeforeAnyFile() throws Exception {
		// A value of -1 must leave the output folder unmade, while the call itself still returns
		// 0.
		assertEquals(0, generate("param =-1\n", ""));
		assertFalse(out.exists());
	}

	@Test
	public void subBlockIsInstantiatedWithItsSignalsConnected() throws Exception {
		generate("", "");
		String top = read("ctrl");
		assertTrue(top.contains("timer0tick"));
		assertTrue("array elements", top.contains("timer0count1"));
		// (?s) lets . cross line ends, so irq_in only has to appear twice with white space
		// between, as port and then as signal.
		assertTrue("input tied to the parent's signal of that name", top.matches("(?s).*irq_in\\s+irq_in.*"));
		assertFalse("a sub-block has no instances of its own", read("timer").contains("timer0"));
	}

	@Test
	public void conditionalLogicComesAfterOrBeforeTheSoftwareLogic() throws Exception {
		// Runs once for Verilog, reading file vlog, and once for VHDL, reading file ctrl, since no
		// parameter line is given for VHDL.
		for (String[] language : new String[][] { { "param =vlog\n", "vlog" }, { "", "ctrl" } }) {
			generate(language[0], "");
			String after = read(language[1]);
			assertTrue(after.contains("busy_set"));
			// Without flags, busy_set must come after the first " RO" that follows controlbusy.
			assertTrue(after.indexOf("busy_set") > after.indexOf(" RO", after.indexOf("controlbusy")));
			// The flag line sr, placed after busy's conditions, must move busy_set ahead of that
			// RO text.
			generate(language[0], "sr\n");
			String before = read(language[1]);
			assertTrue(before.contains("busy_set"));
			assertTrue(before.indexOf("busy_set") < before.indexOf(" RO", before.indexOf("controlbusy")));
		}
	}

	@Test
	public void pipelineStagesTakeThePipelinedPaths() throws Exception {
		generate("param =vlog\n", "");
		generate("param =2\n", "");
		String top = read("2");
		assertTrue("write data: second flip-flop level fed by the first", top.matches("(?s).*\\b222\\s+221\\b.*"));
		assertTrue("read mux: second flip-flop level fed by the first", top.matches("(?s).*2222\\s+2221.*"));
		generate("param =3\n", "");
		assertTrue("odd stages: the write waits for the delayed level signal",
				read("3").matches("(?s).*332\\s*\n\\s*controlenable\\s+30\\s.*"));
	}
}
