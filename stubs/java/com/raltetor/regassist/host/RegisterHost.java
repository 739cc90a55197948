/*
 * Stand-in for the register-management host application: it reads a register description file,
 * builds the project from it, hands it to the RTL generator plug-in and lists the files written.
 */
package com.raltetor.regassist.host;

import com.raltetor.regassist.dm.RAAccessType;
import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAField;
import com.raltetor.regassist.dm.RAInstance;
import com.raltetor.regassist.dm.RAInstanceReference;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAParameter;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.dm.RARegister;
import com.raltetor.regassist.dm.RARegisterInstance;
import com.raltetor.regassist.apis2.dm.RAObjectImpl;
import com.raltetor.regassist.generator.rtlgen.RARTLGenerator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Description file, one item a line ('#' starts a comment):
 * <pre>
 * project NAME [DESCRIPTION]
 * block NAME [DESCRIPTION]
 * signal NAME in|out|inout|local WIDTH[xCOUNT] [DESCRIPTION]   (of the last block; COUNT makes it an array)
 * register NAME [DESCRIPTION]
 * field NAME WIDTH SW_ACCESS HW_ACCESS RESET [DESCRIPTION]   (of the last register, from bit 0 up)
 * cond CONDITION | ACTION | COMMENT   (conditional logic of the last field; a blank condition is the default)
 * sr   (the last field's set/reset logic comes before its software logic)
 * reg INSTANCE REGISTER OFFSET   (in the last block's map)
 * sub INSTANCE BLOCK OFFSET      (in the last block's map)
 * param NAME=VALUE   (on the last project, block or register; NAME may be empty)
 * top BLOCK
 * </pre>
 */
public class RegisterHost {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: RegisterHost DESCRIPTION_FILE OUTPUT_FOLDER");
			System.exit(2);
		}
		RAProject project = read(new File(args[0]));
		new RARTLGenerator().generate(project, null, Arrays.asList(args[1]));
		if (!new File(args[1]).isDirectory())
			return;
		try (Stream<Path> files = Files.walk(new File(args[1]).toPath())) {
			files.filter(Files::isRegularFile).sorted().forEach(System.out::println);
		}
	}

	public static RAProject read(File description) throws IOException {
		RAProject project = null;
		RAObjectImpl current = null;
		RABlock block = null;
		RARegister register = null;
		RAField field = null;
		Map<String, RARegister> registers = new HashMap<String, RARegister>();
		for (String line : Files.readAllLines(description.toPath(), StandardCharsets.UTF_8)) {
			String[] t = line.trim().split("\\s+", 2);
			String rest = t.length > 1 ? t[1] : "";
			String[] w = rest.split("\\s+");
			switch (t[0]) {
			case "project":
				current = project = new RAProject(w[0], description.getAbsoluteFile().getParent());
				project.setDescription(text(w, 1));
				break;
			case "block":
				current = block = new RABlock(project, w[0]);
				block.setDescription(text(w, 1));
				project.getBlocks().add(block);
				break;
			case "signal":
				RABlockInterfaceSignal s = new RABlockInterfaceSignal(w[0]);
				s.setDirection(RABlockInterfaceSignal.Direction.valueOf(w[1].toUpperCase()));
				String[] size = w[2].split("x");
				if (Integer.parseInt(size[0]) > 1)
					s.addPackedDimension(Integer.parseInt(size[0]) - 1, 0);
				if (size.length > 1)
					s.addUnPackedDimension(0, Integer.parseInt(size[1]) - 1);
				s.setDescription(text(w, 3));
				block.getInterfaceSignals().add(s);
				break;
			case "register":
				current = register = new RARegister(project, w[0]);
				register.setDescription(text(w, 1));
				registers.put(w[0], register);
				break;
			case "field":
				field = new RAField(project, w[0], Integer.parseInt(w[1]), RAAccessType.valueOf(w[2].toUpperCase()),
						RAAccessType.valueOf(w[3].toUpperCase()), w[4]);
				field.setDescription(text(w, 5));
				register.getFields().add(field);
				break;
			case "cond":
				String[] c = (rest + " ").split("\\|", 3);
				field.getConditionalLogicList().add(new RAField.RAFieldConditionalLogic(c[0].trim(), c[1].trim(),
						c.length > 2 ? c[2].trim() : ""));
				break;
			case "sr":
				field.setSrConditionalLogic(true);
				break;
			case "reg":
				block.getDefaultMap().getReferences().add(new RAInstanceReference(
						new RARegisterInstance(project, w[0], registers.get(w[1])), w[2]));
				break;
			case "sub":
				block.getDefaultMap().getReferences().add(new RAInstanceReference(
						new RAInstance(project, RAObject.RAObjectType.BLOCK_INSTANCE, w[0], project.getObjectByHierName(w[1])), w[2]));
				break;
			case "param":
				int eq = rest.indexOf('=');
				current.getParameters().add(new RAParameter(rest.substring(0, eq).trim(), rest.substring(eq + 1).trim()));
				break;
			case "top":
				project.setTopBlock((RABlock) project.getObjectByHierName(rest));
				break;
			default:
				if (!t[0].isEmpty() && !t[0].startsWith("#"))
					throw new IOException("unknown line: " + line);
			}
		}
		return project;
	}

	private static String text(String[] words, int from) {
		return from < words.length ? String.join(" ", Arrays.asList(words).subList(from, words.length)) : "";
	}
}
