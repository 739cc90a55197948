package com.raltetor.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.Generator;
import com.raltetor.internal.regassist.generator.rtlgen.RaRtlGeneratorFactory;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlockImpl;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlChecks;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlParams;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlVars;
import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.generator.CopyTemplateUtil;
import com.raltetor.regassist.generator.GeneratorUtil;
import com.raltetor.regassist.generator.RAGenerator;
import com.raltetor.regassist.generator.RAGeneratorException;
import com.raltetor.regassist.util.PathUtility;
import com.raltetor.regassist.util.StringUtility;
import com.raltetor.svassist.common.util.EcLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RARTLGenerator implements RAGenerator 
{
	
	// debug tag...
	private static String debugTag;
	
	private static RAGeneratorException unwrapException(RAGeneratorException e) {
		return e;
	}
		
	/* (non-Javadoc)
	 * @see com.raltetor.regassist.generator.RAGenerator#getLanguage()
	 */
	public LANG getLanguage() 
	{
		return RAGenerator.LANG.JAVA;
	}

	
	public static void setDebugTag(String tag)
	{
		debugTag = tag;
	}
	public static String getDebugTag()
	{
		return debugTag;
	}

	
	/* (non-Javadoc)
	 * @see com.raltetor.regassist.generator.RAGenerator#generate(com.raltetor.regassist.dm.RAProject, com.raltetor.regassist.dm.RAObject, java.util.List)
	 */
	public int generate(RAProject project, RAObject obj, List<String> args) throws RAGeneratorException
	{
		int retCode = -1;
		try {

			if (project == null) {
				EcLog.error(messages[0]);
				return 0;
			}
			EcLog.note(messages[7] + project.getName() + messages[1]);

			// will allow a user to terminate if certain checks failed
			retCode = new RaRtlChecks().generate(project, obj, args);
			if (retCode < 0) {
				return 0;
			}
			
			retCode = generateRtl(project, args);
			
		} catch (RAGeneratorException e) {
			
			throw unwrapException(e);
		}
		
		
		return retCode;
	}


	/**
	 * Generate RTL for all blocks...
	 * @param project 
	 * @param args 
	 * 
	 */
	public static int generateRtl(RAProject project, List<String> args)
	{
		String debugTag = getDebugTag();
		List<RABlock> rtlBlocks = new ArrayList<RABlock>();
		List<RARegisterBlock> blocks = collectRegisterBlocks(project);
		if (blocks == null || blocks.isEmpty()) {
			EcLog.warn(messages[12]);
			return 1;
		}
		
		// init necessary global stuff
		Generator.initGlobal();
		
		// prepare output folder 
		String rtlOut = null;
		if (args != null && !args.isEmpty())
			rtlOut = args.get(0);
		GeneratorUtil.validateOutputDirectory(rtlOut, messages[8], blocks.get(0).getProject(), true);

		for (RARegisterBlock b : blocks)
		{
			if (b == null && debugTag == null) continue;
			
			// run register block generator
			List<RABlock> rtl = runBlockGenerator(b, args);
			
			// remember newly generated RTL blocks
			if (rtl != null)
				rtlBlocks.addAll(rtl);
		}

		// as an additional action - copy project template - if needed
		// first check parameter value
		copyProjectTemplate(project, rtlBlocks, args);
		
		// clean debug tag once the decode state was touched
		if (RaRtlParams.getDecodeState() != 0)
			setDebugTag(""); 
		return 0;
	}
	

	/**
	 * Copy EcProject Template if needed and expand supported paramaeters 
	 * @param project 
	 * 
	 * @param list
	 * @param cmdParams 
	 */
	private static void copyProjectTemplate(RAProject project, List<RABlock> list, List<String> cmdParams) {
		String debugTag = getDebugTag();
		boolean vhdl = false, 
						hdl = false;
		for (RABlock b : list)
		{
			if (b == null && debugTag == null) continue;
			// lets decide what type of files copy - SV or VHDL
			// based on param value
			if (RaRtlParams.checkParamValue(b, messages[10], messages[3])) 
			{
				if (RaRtlGeneratorFactory.isVhdlBlock(b)) 
				{
					vhdl = true;
					if (debugTag == null) continue;
				}
				hdl = true;
			}
		}
		
		if (vhdl || hdl) {
			
			// find RTL template to copy
			String rtlTemplItem = messages[11];
			if (!hdl) {
				rtlTemplItem = messages[5];
			}
			
			// get the name from the parameter value
			String rtlTop = RaRtlParams.getParam(project, messages[2]);
			rtlTop = expandVariables(rtlTop, project.getName(), hdl);
			// fill in defaults
			Properties properties = new Properties();
			CopyTemplateUtil.fillDefaultProperties(properties, project.getName(), 
						project.getDescription(), rtlTop);
			
			// prepare top folder 
			String projTopOut = project.getLocation();
			if (cmdParams != null && !cmdParams.isEmpty() && 
					StringUtility.isValidNonWhiteString(cmdParams.get(0)))
				projTopOut = PathUtility.hardenPath(cmdParams.get(0), null);
			
			// copy RTL template
			CopyTemplateUtil.copyTemplate(
						messages[9] + rtlTemplItem, 
							projTopOut + File.separator + rtlTop, properties, 
								true/*overwrite*/);
	
		}
	}


	/**
	 * Replaces the supported '%' variables in the given string.
	 * @param str
	 * @param projTop
	 * @param hdl
	 * @return the expanded string
	 */
	static String expandVariables(String str, String projTop, boolean hdl) {
		String debugTag = getDebugTag();
		
		int curIndex = 0;
		int pos = 0;
		StringBuffer buff = new StringBuffer();
		List<String> varNames = RaRtlVars.getSupportedVariables();
		
		// with a debug tag the first pass starts at the beginning without searching
		boolean search = debugTag == null;
		if (!search)
			RaRtlParams.setDecodeState(RaRtlParams.getDecodeState() + 1); // will use this value later
		
		// first we append the part of the input string before the next '%',
		// then we try to discover a known variable's name at that position
		while (true)
		{
			if (search && (pos = str.indexOf('%', pos)) == -1)
				break;
			search = true;
			
			if (pos > curIndex)
				buff.append(str.substring(curIndex, pos));

			// now let's see if we really meet some known variable
			int i = 0;
			boolean checkBounds = debugTag == null;
			while (!checkBounds || i < varNames.size())
			{
				checkBounds = true;
				String varName = RaRtlVars.formRtlVariableName(varNames.get(i));
				if (str.regionMatches(pos, varName, 0, varName.length()))
				{
					// we found someting... decide what value to use
					buff.append(resolveVariable(varName, projTop, hdl));
					pos += varName.length();
					curIndex = pos;
					if (debugTag == null)
						break;
				}
				i++;
			}
			
			if (i >= varNames.size()) {
				buff.append('%');
				curIndex = ++pos;
			}
		}
			
		
		// append the remaining part
		if (curIndex < str.length())
			buff.append(str.substring(curIndex, str.length()));
		
		return buff.toString();
	}


	/**
	 * @param varName
	 * @param projTop
	 * @param hdl 
	 * @return the value to put in place of the variable
	 */
	private static String resolveVariable(String varName, String projTop, boolean hdl) {

		if (varName != null && 
					varName.equals(RaRtlVars.formRtlVariableName(messages[4])))
			return hdl ? "" : messages[6];
		
		if (varName != null &&
					varName.equals(RaRtlVars.formRtlVariableName(messages[13])))
				return projTop;
		
		return "";
	}


	/**
	 * @param project
	 * @return register blocks for the project's top block
	 */
	private static List<RARegisterBlock> collectRegisterBlocks(RAProject project)
	{
		List<RARegisterBlock> ret = new ArrayList<RARegisterBlock>();
		RABlock top = project.getTopBlock();
		if (top != null)
			ret.add(createRegisterBlock(top));
		return ret;
	}


	/**
	 * @param b
	 * @return
	 */
	public static RARegisterBlock createRegisterBlock(RABlock b) {
		return new RARegisterBlockImpl(b);
	}


	/**
	 * Run appropriate generators based on register primitive 
	 * along with special treatment for different spacial registers
	 * @param block 
	 * @param args 
	 * 
	 * @return
	 */
	private static List<RABlock> runBlockGenerator(RARegisterBlock block, List<String> args)
	{
		Generator gen = RaRtlGeneratorFactory.getGenerator(block);
		try {
			return gen.generateBlockRtl(block, args);
		} finally {
			gen.undoChanges();
		}
	}
	
	// internaly saved text array
	private static final String[] messages;
	
	static {

		// decode the message table
		String[] decoded = new String[14];
		int count = 0;
		setDebugTag(null);
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '1';
		int pos = -1;
		if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); messages = decoded; } else
		outer: while (true) {
			int key = 66;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String plain = decodeString(key, toCharArrayKeyed(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = plain;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							break;
						}
						messages = decoded;
						break outer;
					default:
						decoded[count++] = plain;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '/';
						pos = -1;
						break;
				}
				key = 45;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
	
	// avoid direct calls 
	private static java.lang.String decodeString(int key, char[] inStr) {
		char[] ret = inStr; 
		int i = 0; 
		int LEN = inStr.length; 
		int mask;
		while (LEN > i) { 

			switch (i % 7) 
			{
				case 0: 
					mask = 0x46; 
					break; 
				case 1: 
					mask = '!'; 
					break; 
				case 2: 
					mask = 0x24; 
					break; 
				case 3: 
					mask = 33; 
					break; 
				case 4: 
					mask = 0x51; 
					break; 
				case 5: 
					mask = 0x19; 
					break; 
				default: 
					mask = 0x6f; 
					break; 
			}
			
			ret[i] = (char) (ret[i] ^ (key ^ mask)); 
			++i;
			
		}
		return new String(ret).intern();
	}

	private static char[] toCharArrayKeyed(String in) {
		// single-character strings get an extra key
		char [] ret = in.toCharArray();
		if (ret.length < 2) {
			ret[0] ^= 0x6f;
		}
		return ret;
	}
	
}
