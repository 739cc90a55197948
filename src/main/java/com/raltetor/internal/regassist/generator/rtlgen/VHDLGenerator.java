package com.raltetor.internal.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlParams;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlPipelineUtils;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlUtils;
import com.raltetor.regassist.dm.RAAccessType;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAField;
import com.raltetor.regassist.dm.RAInstance;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RARegister;
import com.raltetor.regassist.dm.RARegisterInstance;
import com.raltetor.regassist.util.RAUtils;
import com.raltetor.regassist.util.StringUtility;
import com.raltetor.svassist.common.util.EcLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VHDLGenerator extends Generator {

	private static VHDLGenerator _instance;
	// Languages key words
	private static String[] keywords;
	private static final String[] STRINGS;

	// Decodes the string table and the keyword list
	static {
		String[] decoded = new String[130];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0003';
		int pos = -1;
		if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); STRINGS = decoded; _instance = null; keywords = new String[] { STRINGS[49], STRINGS[55], STRINGS[68], STRINGS[8], STRINGS[125], STRINGS[11], STRINGS[56], STRINGS[115], STRINGS[106] }; } else
		outer: while (true) {
			int key = 112;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String value = decrypt(key, prepareChars(chunk));
				switch (stage) {
					case 0: {
						decoded[count++] = value;
						if ((pos += chunkLength) < dataLength) {
							chunkLength = data.charAt(pos);
							break;
						}
						STRINGS = decoded;
						_instance = null;
						String[] keywordList = new String[9];
						keywordList[0] = STRINGS[49];
						keywordList[1] = STRINGS[55];
						keywordList[2] = STRINGS[68];
						keywordList[3] = STRINGS[8];
						keywordList[4] = STRINGS[125];
						keywordList[5] = STRINGS[11];
						keywordList[6] = STRINGS[56];
						keywordList[7] = STRINGS[115];
						keywordList[8] = STRINGS[106];
						keywords = keywordList;
						break outer;
					}
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < dataLength) {
							chunkLength = data.charAt(pos);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						chunkLength = '\u0002';
						pos = -1;
						break;
				}
				key = 46;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
	
	private VHDLGenerator(){
	}
	
	public static VHDLGenerator createGenerator () {
		if (_instance == null) _instance = new VHDLGenerator();
		return _instance;
	}

	@Override
	String getAssignmentOperator(boolean isVhdlCode) {
		return STRINGS[116];
	}

	@Override
	public String [] getLanguageKeywords() {
		return keywords;
	}

	@Override
	public String getLanguagePortsSeparator() {
		return "";
	}
	
	@Override
	public void generateInterfaceSignal(RABlockInterfaceSignal intSignal, String indent) {
		if (intSignal == null) return;
		generateInterfaceSignal(intSignal.getName(), intSignal, indent);
	}

	@Override
	public void generateInterfaceSignal(String name, RABlockInterfaceSignal intSignal, String indent) {
		
		if (intSignal == null) return;
		RABlockInterfaceSignal.Direction direction = intSignal.getDirection();

		String sDirection = "";
		if (direction != null) sDirection = direction.toString().toUpperCase();
		
		String sAttribute = intSignal.getSignalType();
		String sSignalTypeDim = getSignalDimensions(intSignal);
		
		if (sDirection == null || sDirection.length() ==0) sDirection = keyword(STRINGS[128]);
		if (direction == RABlockInterfaceSignal.Direction.LOCAL) {
			sDirection = "";
			name = keyword(STRINGS[34]) + separator + name;
		}
		if (sAttribute != null && sAttribute.isEmpty()) {
			if (sDirection!= null && sDirection.equalsIgnoreCase(STRINGS[10])) {
				sAttribute = (sSignalTypeDim != null && sSignalTypeDim.isEmpty()) ? getBitType() : getVectorType();
			} else if (sSignalTypeDim != null && sSignalTypeDim.isEmpty()) {
				sAttribute = getFieldBitType();
			} else {
				sAttribute = getFieldVectorType();
			}

		}
		String [] comments = convertText2Lines(intSignal.getDescription());
		StringBuffer strDirection = new StringBuffer();
		strDirection.append(STRINGS[121]);
		strDirection.append(keyword(sDirection));
		// Add the interface signal
		addToPrintQueue(identifier(name), strDirection.toString(), sAttribute, sSignalTypeDim, comments[0], indent);
		if (comments.length > 1) {
			addCommentToPrintQueue(comments);
		}
	}

	@Override
	protected String getSignalTypePrefix(RABlockInterfaceSignal intSignal) {
		return "";
	}

	@Override
	protected String getDeclarationDimensions(RABlockInterfaceSignal intSignal) {
		return getSignalDimensions(intSignal);
	}
	
	@Override
	protected String alignText(int width, String text) {
		return text;
	}

	// Dimension string generator used for signal and port declaration
	@SuppressWarnings("unchecked")
	@Override
	protected String getDimensionsString(List<RABlockInterfaceSignal.Dimension> dimensions) {
		StringBuffer strBuf =  new StringBuffer();
		for (Iterator iterator = dimensions.iterator(); iterator.hasNext();) {
			RABlockInterfaceSignal.Dimension dim = (RABlockInterfaceSignal.Dimension) iterator.next();
			if (strBuf.length() > 1) strBuf.append(STRINGS[14]);
			if (dim == null) continue;
			if (dim.getLeft() < dim.getRight()) {
				strBuf.append(dim.getLeft() + RAUtils.spaces(4) +
											keyword(STRINGS[107]) + RAUtils.spaces(4) + 
									dim.getRight());
				continue;
			}
			if (dim.getRight() < dim.getLeft()) {
				strBuf.append(dim.getLeft() + separator +
						keyword(STRINGS[118]) + 
						separator + dim.getRight());
			}
		}
		String retValue = strBuf.toString();
		if (retValue!= null && retValue.length() > 1) {
			retValue = "" + retValue + "";
		}

		return retValue;
	}

	// Dimension string generator used for signal and
	// port declaration
	@Override
	protected String getSignalDimensionsString(RABlockInterfaceSignal intSignal, boolean bFinalIndex) {
		
		if (intSignal == null) return "";
		
		List<RABlockInterfaceSignal.Dimension> listAll = new Vector<RABlockInterfaceSignal.Dimension>();
		listAll.addAll(intSignal.getPackedDimensions());
		listAll.addAll(intSignal.getUnPackedDimensions());
		
		return getDimensionsString(listAll);
	}

	
	@Override
	public void generateInternalSignalsExtra(List<RaRtlUtils.RtlInstWrapper> wrapperList, 
												int indent) {
	
		String sType = "";

		String sRange;
		int msbIndex = getDataBusSize()-1;
		sRange = "" + msbIndex + separator + keyword(STRINGS[118]) + STRINGS[92];
		if (getDataBusSize() == 1) {
			sRange = "";
		}
		sType = getVectorType();
		if (getDataBusSize() == 1) {
			sType = getBitType();
		}

		// Add internal signal which is used other then read/write
		if (isDefaultReadNeeded(wrapperList)) {
			outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indent, STRINGS[108]));
			outputFile.write(NEW_LINE + indent(indent) + keyword(STRINGS[60]) + separator + 
					getParameterBusDefaultReadName() + STRINGS[121] + 
					sType + 
					sRange + STRINGS[42] +
					RaRtlUtils.getVhdlBasedNumber( getParameterBusDefaultReadValue(), 
													getDataBusSize(), true,
													getDataBusSize() > 1,
													this.blockStack.peek()) + "");
		}
	}

	
	
	@SuppressWarnings("unchecked")
	@Override
	public void generateAuxiliarySignals(List<RaRtlUtils.RtlInstWrapper> wrapperList, int indent) {
		
		Iterator iterator = null;
		String sType = ""; 
		String sExtra = ""; 
		boolean bPrintComment = false;
		
		iterator = wrapperList.iterator();
		while (iterator.hasNext()) {
			RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		 
			RAInstance inst = rtlInstWrapper.getInst();
			if (inst == null) continue;

		    RAObject.RAObjectType instType = inst.getType();
			if (inst == null || instType == null || (instType != RAObject.RAObjectType.REGISTER_INSTANCE)) continue;

			RARegister regDef = (RARegister) inst.getDefinition();
			List<RAField> fieldList = RaRtlUtils.getAllFields(regDef, 
															  this.blockStack.peek());
			
			for (Iterator fieldIterator = fieldList.iterator(); fieldIterator.hasNext();) {
				RAField field = (RAField) fieldIterator.next();
				if (field == null) continue;
				// The auxiliary signal is needed if the
				// output port or intermediate output signal
				// is created.
				boolean bOutputNeeded = isFieldOutputPortNeeded(field);
				boolean bOutputSignalNeeded = isFieldOutputTempNeeded(field);
				if (bOutputNeeded || bOutputSignalNeeded) {
					String value = getFieldConstantValue(rtlInstWrapper, regDef, field);
					if (value.isEmpty() || !field.getHwAccess().equals(RAAccessType.NONE)) {
						if (!bPrintComment) {
							outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indent, STRINGS[36]) );
							bPrintComment = true;
						}
						// Create field auxiliary signal
						sExtra = "";
						sType = getBitType();
						if (field.getBitWidth() > 1) {
							sExtra = getRange(field.getBitWidth());
							sType = getVectorType();
						}
						String sSuffix = getOutputSuffix();
						if (isFieldOutputTempNeeded(field)) {
							sSuffix = getTempOutputSuffix();
						}
						String sFieldInstName = getFieldInstanceName(field, rtlInstWrapper);
						addToPrintQueue(keyword(STRINGS[34]), identifier(sFieldInstName + sSuffix),
										STRINGS[121] + sType, sExtra, "", "");
					}
				}
			}
		}
		
		writeSignalQueue( indent);
		return;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<String> getFieldAuxilarySignals(List<RaRtlUtils.RtlInstWrapper> wrapperList) {
	
		List<String> listNames = new ArrayList<String>();
		Iterator iterator = wrapperList.iterator();
		while (iterator.hasNext()) {
		   RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		   RAInstance inst = rtlInstWrapper.getInst();
		  
		   if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) continue;
		   RARegister regDef = (RARegister) inst.getDefinition();
		 
		   List<RAField> fieldList = RaRtlUtils.getAllFields(regDef, this.blockStack.peek());
		   
		   for (Iterator fieldIterator = fieldList.iterator(); fieldIterator.hasNext();) {
			  RAField field = (RAField) fieldIterator.next();
		 
			  // The auxiliary signal is needed if the
			  // output port or intermediate output signal
			  // is created.
			  boolean bOutputNeeded = isFieldOutputPortNeeded(field);
			  boolean bOutputSignalNeeded = isFieldOutputTempNeeded(field);
			  
			  if (bOutputNeeded || bOutputSignalNeeded) {
				String value = getFieldConstantValue(rtlInstWrapper, regDef, field);
				if (value.isEmpty() || !field.getHwAccess().equals(RAAccessType.NONE)) {
					   // Create field auxiliary signal
						String sSuffix = getOutputSuffix();
						if (isFieldOutputTempNeeded(field)) {
							sSuffix = getTempOutputSuffix();
						}
						String sFieldInstName = getFieldInstanceName(field, rtlInstWrapper);
						listNames.add(identifier(sFieldInstName + sSuffix));
			  		}
				}
			}
		}
		return listNames;
	}

	
	private String getOutputSuffix() {
		return RaRtlParams.getParam(this.blockStack.peek(), STRINGS[4]);	
	}

	@Override
	public void generateBusAddressFinals(List<RaRtlUtils.RtlInstWrapper> wrapperList, 
										 int indent) {
		
		Iterator iterator = null;
		int intAddrMaxLen = getDimensionsWidth(getBus().getWABus().getPackedDimensions());

		this.outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indent, STRINGS[110]));
		
		iterator = wrapperList.iterator();
		
		while (iterator.hasNext()) {
	 
		   RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		   RAInstance inst = rtlInstWrapper.getInst();
		   if (inst != null && inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) continue;

			String sAddrOffset = rtlInstWrapper.getAddressOffset();
			// Generate the corresponding address value (Hex value)
			String addr = RaRtlUtils.getVhdlHexOffset(sAddrOffset, intAddrMaxLen);

			// Generate the corresponding address value (Bin/Hex value)
			// to assign the address offset with
			String addrFinal = RaRtlUtils.getVhdlBasedNumber(sAddrOffset, intAddrMaxLen, 
												false, intAddrMaxLen != 1, this.blockStack.peek());

			String sType = (intAddrMaxLen == 1) ? getBitType() : getVectorType();
		
			this.outputFile.write(NEW_LINE + indent(indent) + keyword(STRINGS[60]) + RAUtils.spaces(2) +
							getAddressConstantName(getParameterAddressName(rtlInstWrapper)) +
							STRINGS[121] + sType + STRINGS[42] +
							addrFinal + "");
			this.outputFile.write(STRINGS[74] + addr);
		} 
		// Print a blank line
		this.outputFile.write( NEW_LINE);
		return;
	}
	
	@Override
	public void generateSubBlocksBusAddressFinals(List<RaRtlUtils.RtlInstWrapper> wrapperList, 
			 									   int indent) {
		
	    if (!hasSubBlocks || flatAddressing) return;
	    
	    int	intAddrMaxLen = getDimensionsWidth(getBus().getWABus().getPackedDimensions());

		this.outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indent, STRINGS[123]));
		
		Iterator iterator = wrapperList.iterator();

		while (iterator.hasNext() ) {

		  RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		  RAInstance inst = rtlInstWrapper.getInst();
		  if (inst != null && inst.getType() != RAObject.RAObjectType.BLOCK_INSTANCE) continue;

			String sAddrOffset = rtlInstWrapper.getAddressOffset();

			// Generate the corresponding address value (Hex value)
			String addr	= RaRtlUtils.getVhdlHexOffset(sAddrOffset, intAddrMaxLen);

			// Generate the corresponding address value (Bin/Hex value)
			// to assign the address offset with
			String addrFinal = RaRtlUtils.getVhdlBasedNumber(sAddrOffset, intAddrMaxLen, 
					false, intAddrMaxLen != 1, this.blockStack.peek()); 

			String sType = (intAddrMaxLen == 1) ? getBitType() : getVectorType();
			
			this.outputFile.write(NEW_LINE + indent(indent) + keyword(STRINGS[35]) + RAUtils.spaces(2) +
							getParameterAddressName(rtlInstWrapper) +
							STRINGS[121] + sType + STRINGS[102] +
							addrFinal + "");
			this.outputFile.write(STRINGS[21] + addr);
		} 
		// Print a blank line
		this.outputFile.write( NEW_LINE);
		return;
	}

	
	@Override
	protected String getReadStrobeSelect(int level, String strBusSelect, boolean bIndent) {
		
		StringBuffer sbRegReadMux = new StringBuffer();
		sbRegReadMux.append(getSignalReadStrobeName());


		if ((isReadAddressDecoded(this.blockStack.peek()) || this.flatAddressing) && bIndent) {
			sbRegReadMux.append("" + NEW_LINE + indent(level) +
									RAUtils.spaces(STRINGS[100].length()) + 
									getSignalReadAddrName());
		}

		sbRegReadMux.append(strBusSelect);

		return sbRegReadMux.toString();
	}

	
	
	@Override
	String getCaseItem(int indent,  String choice,  String code) {
		return indent(indent) + keyword(STRINGS[117]) +
								separator + choice +
								separator + STRINGS[53] +
								separator + code;
	}
	
	

	String getClockCondition() {
		
		String clockLevel = "";
		String clockEdge = getClockEdge();

		if (clockEdge.equals(STRINGS[79])) {
			clockLevel = STRINGS[98];
		} else {
			clockLevel = STRINGS[30];
		}

		return keyword(STRINGS[52]) + STRINGS[23] + getSignalClockName() + STRINGS[65] +
								keyword(STRINGS[27]) + STRINGS[23] + getSignalClockName() + STRINGS[28] +
								clockLevel + STRINGS[19] + keyword(STRINGS[41]) + separator;
	}

	
	@Override
	protected String getDecodeSensitivity() {
		
		String sensitivity = getSignalClockName();
	    
	    if (!isSynchronousReset(null)) {
			sensitivity += STRINGS[5] + getResetSignal();
	 	}
	
		return sensitivity;
	}

	
	@Override
	protected String formatValue(String value) {
		
		return value;
	}
	
	@Override
	protected String getDefaultChoice(boolean bAnd) {

        StringBuffer sbIf = new StringBuffer();
		
		if (bAnd) {
        	sbIf.append(getConditionPrefix());	
		}
        sbIf.append(STRINGS[93]);
        sbIf.append(STRINGS[53]);
        sbIf.append(getSingleBitValue(""));
		if (bAnd) {
        	sbIf.append(getConditionSuffix());	
		}
        return sbIf.toString();
	}

	@Override
	protected String getSingleBitValue(String value) {
		return RaRtlUtils.getVhdlBasedNumber(value, 
				1, true, false, this.blockStack.peek());
	}

	@Override
	public String getSignalWriteEnableName(RaRtlUtils.RtlInstWrapper wrapper, boolean isNotOriginal) {
		
		if (wrapper == null) return "";
		String defaultSignalName  = super.getSignalWriteEnableName(wrapper);
		
		if (isNotOriginal) {
			RAInstance inst = wrapper.getInst();
			if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) return "";
			RARegisterInstance regInstance = (RARegisterInstance)inst;
			RARegister regDef = (RARegister) regInstance.getDefinition();
			if (RaRtlParams.isPulseOutputWrite(regDef)) {
				defaultSignalName += SUFFIX_INTERNAL;
			}
		}
		return identifier(defaultSignalName);

	}
	
	@Override
	public String getSignalReadEnableName(RaRtlUtils.RtlInstWrapper wrapper, boolean isNotOriginal) {
		if (wrapper == null) return "";
		String defaultSignalName  = super.getSignalReadEnableName(wrapper);
		
		if (isNotOriginal) {
			RAInstance inst = wrapper.getInst();
			if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) return "";
			RARegisterInstance regInstance = (RARegisterInstance)inst;
			RARegister regDef = (RARegister) regInstance.getDefinition();
		
			if (RaRtlParams.isPulseOutputRead(regDef)) {
				defaultSignalName += SUFFIX_INTERNAL;
			}
		}
		return identifier(defaultSignalName);

	}
	
	@Override
	protected void generateWriteDecode(List<RaRtlUtils.RtlInstWrapper> listWr, 
			int indent, Generator.PipelineReport pipelineReport) {
	
		boolean bPrint = false;
		
		String hdrCommentSkip = NEW_LINE + indent(indent) + getCommentPrefix() + 
				DELIMITER_FIRST_LEVEL + NEW_LINE + 
		    			     indent(indent) + getCommentPrefix() + indent(10) + 
		    			     STRINGS[127] + NEW_LINE + 
		    			     indent(indent) + getCommentPrefix() + 
		    			     DELIMITER_FIRST_LEVEL ;


		bPrint = isWriteDecodeNeeded(listWr, false, true);
		if (!bPrint)  {		
			// We not need to keep to much space between blocks
			// Only put a NEW_LINE
			outputFile.write(NEW_LINE);
			return;
		}
		outputFile.write (hdrCommentSkip);
	
		// Put variables and generate the pipelined code according to type
		if (isWritePipelineEnabled(this.blockStack.peek())) {
			generatePipelinedWriteDecode(listWr, indent, false, pipelineReport);
		} else {
			generateWriteDecodeLogic(listWr, indent);
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	protected void generateWriteDecodeLogic(List<RaRtlUtils.RtlInstWrapper> listWr, int indent) {

		Iterator iterator = null;
		RAInstance inst = null;

		String sBusAddrErr = identifier(getBus().getWAddrErr().getName());
		String sBusWriteAck = getSignalWriteAckName();
		String sensitivity = getSignalClockName();
		String signalResetName = getResetSignal();
		boolean asyncDecode = false;
		boolean asyncReset = false;
		boolean syncDecode = false;
		boolean syncResetDecode = false;

		if (hasSubBlocks && !flatAddressing) {
			sBusAddrErr += identifier(SUFFIX_INTERNAL) ;
			sBusWriteAck += identifier(SUFFIX_INTERNAL);
		}
		
		// Check if the block settings: Addr Decode Logic Type 
		// support async decode logic
		if (this.blockStack.peek().getAddressDecodeLogicType() == RARegisterBlock.LogicType.ASYNC) {
			asyncDecode = true;
			asyncReset = true;
		}
		// Check if the block settings: Register Reset Logic Type 
		// support async decode logic
		if (this.blockStack.peek().getRegisterResetLogicType() == RARegisterBlock.LogicType.ASYNC) {
			asyncReset = true;
		}
		if (!asyncDecode && !asyncReset) {
			syncDecode = true;
		}
		// Check if it is needed to generate synchronous logic with reset
		// because of the block settings  Register Reset Logic Type
		if (!asyncDecode && asyncReset) {
			syncResetDecode = true;
		}

		if (asyncDecode) {
			sensitivity = identifier(getBus().getWABus().getName()) + STRINGS[120] +
							   identifier(getBus().getWStrobe().getName());
		}
		
		if (asyncReset && !asyncDecode) {
			sensitivity += STRINGS[14] + signalResetName;
		}
		
		String ifResetCode = "";
		String elsifClockCode = "";
		String endIfCode = "";
		String clockCondition = getClockCondition();
		String resetActiveCondition = STRINGS[23] + signalResetName + STRINGS[96];
		String resetInactiveCondition = STRINGS[23] + signalResetName + STRINGS[89];
		String writeStrobeCondition = STRINGS[23] + identifier(getBus().getWStrobe().getName()) + STRINGS[96];
		int resetLogicIndent = 2;
		
		if (!getResetLevel(null)) {
			resetActiveCondition = STRINGS[23] + signalResetName + STRINGS[24];
			resetInactiveCondition = STRINGS[23] + signalResetName + STRINGS[96];
		}
		
		if (syncDecode) {
			ifResetCode += NEW_LINE + indent(indent + 1) + clockCondition;
			indent = indent + 1;
		}
		
		if (syncResetDecode) {
			ifResetCode += NEW_LINE + indent(indent + 1) +
							keyword(STRINGS[52]) + resetActiveCondition +
							keyword(STRINGS[41]);
		} else {
			resetLogicIndent = 0;
		}
		
		if (syncResetDecode) {
			elsifClockCode += NEW_LINE + indent(indent + 1) + keyword(STRINGS[58]) + clockCondition;
		}
		
		if (syncResetDecode) {
			endIfCode += NEW_LINE + indent(indent + 1) +
							keyword(STRINGS[114]) + separator + keyword(STRINGS[71]);
		}

		if (syncDecode) {
			endIfCode += NEW_LINE + indent(indent) +
							keyword(STRINGS[114]) + separator + keyword(STRINGS[50]);
		}
		
		// Reset values of the write enables and the bus status signals
		StringBuffer strResetLogic = new StringBuffer();
		String strResetValue = separator + STRINGS[116] + STRINGS[31];
		
		iterator = listWr.iterator();
		while (iterator.hasNext() ) {
			  RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
			  inst = rtlInstWrapper.getInst();
			  if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) continue;

			  if (!isSignalRegisterWriteEnableNeeded((RARegister) inst.getDefinition())) continue;

			  strResetLogic.append(NEW_LINE + indent(indent + 1 + resetLogicIndent) +
					  getSignalWriteEnableName(rtlInstWrapper, true) + strResetValue + "");
		}
		strResetLogic.append(NEW_LINE + indent(indent + 1 + resetLogicIndent) +
				sBusWriteAck + strResetValue + "");
		strResetLogic.append(NEW_LINE + indent(indent + 1 + resetLogicIndent) +
				sBusAddrErr + strResetValue + "" + NEW_LINE);

		StringBuffer strWriteBegin = new StringBuffer();
		if (syncResetDecode) {
			strWriteBegin.append(NEW_LINE + indent(indent + 2) + keyword(STRINGS[52]) +
					writeStrobeCondition + keyword(STRINGS[41]));
			strWriteBegin.append(strResetLogic);
		} else {
			if (asyncDecode) {
				ifResetCode = ifResetCode + strResetLogic + NEW_LINE + indent(indent + 1) +
						keyword(STRINGS[52]) + writeStrobeCondition + keyword(STRINGS[41]);
			} else {
				ifResetCode = ifResetCode + strResetLogic + NEW_LINE + indent(indent + 1) +
						keyword(STRINGS[52]) + resetInactiveCondition + keyword(STRINGS[27]) +
						writeStrobeCondition + keyword(STRINGS[41]);
			}
			strResetLogic = new StringBuffer();
		}

		strWriteBegin.append (NEW_LINE + 
							  indent(indent + 2) +
							  keyword(STRINGS[119]) + separator +
							  identifier(getBus().getWABus().getName()) +
							  separator + keyword(STRINGS[77]) + separator);
		String	strWriteEnd = separator + STRINGS[116] + STRINGS[84]; 
		boolean bPrintCaseElement = false;
		
		iterator = listWr.iterator();
		while (iterator.hasNext() ) {
			  RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
			  inst = rtlInstWrapper.getInst();
			  if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) continue;

			  if (!isSignalRegisterWriteEnableNeeded((RARegister) inst.getDefinition())) continue;
			  
				  strWriteBegin.append (NEW_LINE + indent(indent + 3) +
						  						keyword(STRINGS[117]) + separator +
												constantName(getParameterAddressName(rtlInstWrapper)) + separator +
												STRINGS[53] + separator);
				  strWriteBegin.append (NEW_LINE + indent(indent + 4) +
												getSignalWriteEnableName(rtlInstWrapper, true) + strWriteEnd + 
												"");
				  bPrintCaseElement = true;
		} 
		
		strWriteBegin.append(NEW_LINE + indent(indent + 3) + keyword(STRINGS[117]) + separator +
				keyword(STRINGS[93]) + separator + STRINGS[53] + separator);
		strWriteBegin.append(NEW_LINE + indent(indent + 4) + sBusAddrErr + strWriteEnd + "");
		strWriteBegin.append(NEW_LINE + indent(indent + 2) + keyword(STRINGS[114]) + separator +
				keyword(STRINGS[119]) + "");
		strWriteBegin.append(NEW_LINE + indent(indent + 2) + sBusWriteAck + strWriteEnd + "");
		strWriteBegin.append(NEW_LINE + indent(indent + 1) + keyword(STRINGS[114]) + separator +
				keyword(STRINGS[52]) + "");

		String strStatement = ifResetCode + strResetLogic + elsifClockCode + strWriteBegin + endIfCode;
		
		if (bPrintCaseElement) {
			writeProcess(sensitivity, getLabel(STRINGS[86]), strStatement, indent);
		}
		if (hasSubBlocks && !flatAddressing) {
			this.outputFile.write(NEW_LINE + NEW_LINE);
			generateBusMuxDecodeFinalSeqBlock(indent, false, bPrintCaseElement);
		}
		
		return;
	}

	
	@Override
	String getAssignmentLine(int indentation, String target, String value, String comment) {
		StringBuffer strBuffer= new StringBuffer();
		String strReturn = "";
		if (target != null && value != null && (target.isEmpty() || value.isEmpty())) return "";

		
		if (!value.isEmpty() && value.trim().endsWith(""))		strReturn = "";
	
		strBuffer.append(indent(indentation));
		strBuffer.append(target);
		strBuffer.append(separator);
		strBuffer.append(STRINGS[111]);
		strBuffer.append(separator);
		strBuffer.append(value);
		strBuffer.append(strReturn);

		String retStr = strBuffer.toString();
		retStr += getAlignedComment(comment, retStr.length(), 1, 1);
		return retStr;
	}

	@Override
	protected void writeProcess(String sensitivity, 
						String label, 
						String body, int indent) {
		
		String labelSeparator = "";
		StringBuffer strBuffer = new StringBuffer();
		
		if (label != null && !label.isEmpty()) {
			labelSeparator = STRINGS[121];
		} else {
			label = "";
		}

		strBuffer.append (NEW_LINE + indent(indent));
		strBuffer.append (getLabel(label));
		strBuffer.append (labelSeparator);
		strBuffer.append (keyword(STRINGS[15]));
		strBuffer.append (separator + "" + sensitivity + "");
		
		strBuffer.append (NEW_LINE + indent(indent));
		strBuffer.append (keyword(STRINGS[72]));
	    strBuffer.append (body);

		strBuffer.append (NEW_LINE + indent(indent));
		strBuffer.append (keyword(STRINGS[114]) + separator + keyword(STRINGS[15]));
		strBuffer.append (separator + label + "");

		this.outputFile.write(strBuffer.toString());
	}

	String getResetCondition(RARegister registerDefinition)  {

		return getLevelCondition(getRegisterResetName(registerDefinition), getResetLevel(registerDefinition));
	}
	
	
	@Override
	public String getCodeFieldAccessOperator(RAAccessType access) {

		if (isInvertedSetAccess(access)) {
			return separator + keyword(STRINGS[55]) + STRINGS[23] + keyword(STRINGS[57]) + separator;
		} else if (isSetAccess(access)) {
			return separator + keyword(STRINGS[55]) + separator;
		} else if (isClearAccess(access)) {
			return separator + keyword(STRINGS[27]) + separator;
		} else if (isInvertedClearAccess(access)) {
			return separator + keyword(STRINGS[27]) + STRINGS[23] + keyword(STRINGS[57]) + separator;
		} else if (isToggleAccess(access)) {
			return separator + keyword(STRINGS[0]) + separator;
		} else if (isInvertedToggleAccess(access)) {
			return separator + keyword(STRINGS[0]) + STRINGS[23] + keyword(STRINGS[57]) + separator;
		} else {
			return "";
		}
	}

	
	@Override
	public String getCodeFieldAccessOperatorEnd(RAAccessType access) {
		
		if (isInvertedSetAccess(access) || isInvertedClearAccess(access) || isInvertedToggleAccess(access)) {
			return "";
		} else {
			return "";
		}
	}


	@Override
	public String getCodeFieldExtraLogic(RaRtlUtils.RtlInstWrapper wrapper, RAField field, int indent) {
	
		String outputDriveCode = "";
		
		if (isFieldOutputPortNeeded(field)) {
			String signalDriveInputName = getFieldSignalName(field, wrapper);
			outputDriveCode = NEW_LINE + NEW_LINE + makeCommentLine(indent, STRINGS[40]);
			
			signalDriveInputName = getSignalNameAfterFFLevel(signalDriveInputName, 
										RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(),
												true));
			
			outputDriveCode += NEW_LINE + 
										indent(indent) +
										identifier(getFieldOutputName(field, wrapper)) + separator +
										STRINGS[116] + separator +
										signalDriveInputName +
										"";
		}
		return outputDriveCode;
	}

	private String getRegisterSensitivity(RARegister definition) {
		
		String sensitivity = getSignalClockName();
		
		if (!isSynchronousReset(definition)) {
		  sensitivity += STRINGS[14] + getRegisterResetName(definition);
		  }
		
		return sensitivity;
	}


	@Override
	public String getDirectionOutput() {
		return keyword(STRINGS[2]);
	}

	@Override
	public void addOutputPortToPrintQueue(String strName, int width, String strSuffix,
			boolean isFieldLevel, boolean isRegLevel) {
		String strSignalAttrib = STRINGS[54] + keyword(STRINGS[16]);
		String strSignalType = (width > 1) ? getFieldVectorType() : getFieldBitType();
		String strDimensions = (width > 1) ? getRange(width) : "";

		addToPrintQueue(strName, 
				strSignalAttrib ,
				strSignalType, strDimensions, 
				strSuffix, isRegLevel ? "" : "");

	}
	
	@Override
	public void addInputPortToPrintQueue(String strName, int width, String strSuffix) {
		String strSignalAttrib = STRINGS[121] + keyword(STRINGS[10]);
		addToPrintQueue(strName, 
						strSignalAttrib ,
						getTypeForWidth(width), getRange(width), 
						strSuffix, "");
	}
	
	@Override
	public void addLocalFieldOutput(String strName, 
									int fieldBitWidth, 
									String fieldSuffix, 
									RAField raField) {
		
		String signalKeyword = keyword(STRINGS[34]) + separator;
		addToPrintQueue(signalKeyword, strName, 
								 STRINGS[121] + ((fieldBitWidth > 1) ? getFieldVectorType() : getFieldBitType()), 
								 (fieldBitWidth > 1) ? getRange(fieldBitWidth) : "", 
								 fieldSuffix, "");
	}
	
	@Override
	public void addLocalSignal(String signalName, 
			int width, String strSuffix, boolean isSigned) {
		
		addLocalFieldOutput(signalName, width, strSuffix, null);
	}
	

	@Override
	void generateTypeDeclaration(int indent, String blockName, String instanceName) {
		
		this.outputFile.write(NEW_LINE + indent(indent) +
					 identifier(instanceName) +
					 separator + "" + separator + 
					 keyword(STRINGS[101]) + separator + keyword(STRINGS[48]) + "" +
					 getEntityName(blockName) + "" + getArchitectureName(blockName) + "" +
					 separator + keyword(STRINGS[126]) + NEW_LINE + 
					 indent(indent) + "");

		// Write the signals
		writeDeclarationQueue(indent+1);
		this.outputFile.write(NEW_LINE + indent(indent) + 
					 "" + "" + NEW_LINE);
	}
	
	@Override
	void writeDeclarationQueue(int indent) {
		
		int maxFormalLen = 0;
		int maxActualLen = 0;
		int len = 0;
		
		for (int x = 0; x < declarationQueue.size(); x++) {
			String row[] = declarationQueue.elementAt(x);
			if (row == null) continue;
			// Get Reference output string length 1st field
			len = row[0].length();
			if (len > maxFormalLen) maxFormalLen = len;
			// Get Reference output string length 2nd field
			len = row[1].length() + row[2].length();
			if (len > maxActualLen) maxActualLen = len;
		}
		for (int x = 0; x < declarationQueue.size(); x++) {
			String row[] = declarationQueue.elementAt(x);
		
			if (row == null) continue;
			String actual = row[1] + row[2];
			this.outputFile.write(NEW_LINE + indent(indent) +
					row[0] + RAUtils.spaces(maxFormalLen-row[0].length()) +
					separator + STRINGS[53] + separator  +
					row[1] + row[2] + RAUtils.spaces(maxActualLen-actual.length()) +
					row[4] + RAUtils.spaces(1-row[4].length()));
					if (!row[3].isEmpty()) {
						this.outputFile.write(separator + getCommentPrefix() + separator + row[3]);
					}
		}
		declarationQueue.clear();
	}

	@Override
	String getBitType() {
		String type = super.getBitType();
		if (type != null && type.isEmpty()) type = STRINGS[103];
	
		return type;
	}

	@Override
	String getVectorType() {
		String type = super.getVectorType();	
		if (type != null && type.isEmpty()) type = STRINGS[47];		

		return type;
	}

	@Override
	String getFieldBitType() {
		
		String type =  super.getFieldBitType();
		if (type != null && type.isEmpty()) type = STRINGS[95];		

		return type;
	}

	@Override
	String getFieldVectorType() {
		String type = super.getFieldVectorType();
		if (type != null && type.isEmpty()) type = STRINGS[22];		

		return type;		
	}

	@Override
	String getFlagType() {
	
		return STRINGS[90];
	}
	
	@Override
	protected String getPackageReference(String str) {
		
		String strPackage = str;
		
		String library = RaRtlUtils.getVhdlLibrary(RaRtlUtils.getVhdlPackage(str));
		if (library != null) {
			if (library.compareToIgnoreCase(STRINGS[18]) == 0) {
				strPackage = libraryName(str);
			}
		}
		return strPackage;
	}
	
	public void generatePackagesImport(int indent) {
		
		String packageFieldType = RaRtlUtils.getVhdlPackage(getBitType().toLowerCase());
		String libraryFieldType  = RaRtlUtils.getVhdlLibrary(packageFieldType);
		
		String packageRegisterType = RaRtlUtils.getVhdlPackage(getVectorType().toLowerCase());
		String libraryRegisterType = RaRtlUtils.getVhdlLibrary(packageRegisterType);
		
		String packageWarnType = STRINGS[97];
		String libraryWarnType = RaRtlUtils.getVhdlLibrary(packageWarnType);
		
		List<String> listUsedLibs = new ArrayList<String>();
		
		List<String> libs = new ArrayList<String>();

		libs.addAll(RaRtlUtils.getList(RaRtlParams.getParam(this.blockStack.peek(), STRINGS[61])));
		
		for (Iterator<String> iterator = libs.iterator(); iterator.hasNext();) {
			String strElement = iterator.next();
			
			if (strElement == null || strElement.isEmpty()) continue;
			
			int nPos = strElement.indexOf(".");
			if (nPos > 0) {
				String strVHDLLib	= strElement.substring(0, nPos);
			
				if (!listUsedLibs.contains(strVHDLLib.toLowerCase())) {
					outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[51]) + separator +
								strVHDLLib + "" );
					listUsedLibs.add(strVHDLLib.toLowerCase());
				}
			}
			outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[6]) + separator +
					 strElement + STRINGS[112] + "");
			// We do not need to add the package in later stage
			if (packageFieldType != null && strElement.compareToIgnoreCase(packageFieldType) == 0) {
				packageFieldType = null;
			}
			if (packageRegisterType != null && strElement.compareToIgnoreCase(packageRegisterType) == 0) {
				packageRegisterType = null;
			}
		}
		// Add the used vhdl libraries
		if (libraryFieldType != null && libraryFieldType.length() > 0 &&
											packageFieldType != null) {
			if (packageFieldType.length() > 0) {
				// 1. Put Library name declaration
				if (!listUsedLibs.contains(libraryFieldType.toLowerCase())) {
					outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[67]) + separator +
							libraryName(libraryFieldType) + "" );
					listUsedLibs.add(libraryFieldType.toLowerCase());
				}
			
				// 2. Put Package Declaration
				outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[73]) + separator +
						libraryName(libraryFieldType) + "" +
						libraryName(packageFieldType) + "" +
					keyword(STRINGS[80]) + "");
			}
		}
		
		if (libraryRegisterType != null && libraryRegisterType.length() > 0 &&
												packageRegisterType != null) {
			if (packageRegisterType.length() > 0) {
				if (!packageRegisterType.equals(packageFieldType)) {
					// 1. Put Library name declaration
					if (!listUsedLibs.contains(libraryRegisterType.toLowerCase())) {
						outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[67]) + separator +
							libraryName(libraryRegisterType) + "" );
						listUsedLibs.add(libraryRegisterType.toLowerCase());
					}
			
					// 2. Put Package Declaration
					outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[73]) + separator +
							libraryName(libraryRegisterType) + "" +
							libraryName(packageRegisterType) + "" +
							keyword(STRINGS[33]) + "");
				}
			}
		}
		
		if (hasSubBlocks && !flatAddressing) {
			if (libraryWarnType != null && libraryWarnType.length() > 0 &&
					packageWarnType.length() > 0) {
				// 1. Put Library name declaration
				if (!listUsedLibs.contains(libraryWarnType.toLowerCase())) {
					outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[67]) + separator +
							libraryName(libraryWarnType) + "" );
					listUsedLibs.add(libraryWarnType.toLowerCase());
				}
	
				// 2. Put Package Declaration
				outputFile.write( NEW_LINE + indent(indent) + keyword(STRINGS[73]) + separator +
						libraryName(libraryWarnType) + "" +
						libraryName(packageWarnType) + "" +
						keyword(STRINGS[33]) + "");
				}
			
		}
		

		return;
	}
	
	@Override
	public int generateBlockCore(List<RaRtlUtils.RtlInstWrapper> wrapperList, 
								  String hdlBlockName, int intIndention) {
	
		String strEntityName = getEntityName(hdlBlockName);
		String strArchitecture = getArchitectureName(hdlBlockName);
		
		generatePackagesImport(intIndention);
	
		this.outputFile.write(NEW_LINE + getCommentPrefix() +
						 DELIMITER_FIRST_LEVEL);
		this.outputFile.write(NEW_LINE + keyword(STRINGS[3]) + separator +
				strEntityName + separator + keyword(STRINGS[77]));
		this.outputFile.write(NEW_LINE + getCommentPrefix() +
				DELIMITER_FIRST_LEVEL);
		this.outputFile.write(NEW_LINE + separator + keyword(STRINGS[37]) + separator +
				NEW_LINE + 
				STRINGS[7]);
		// Generate interface
		generateInterface(wrapperList,	intIndention + 1);
		this.outputFile.write(NEW_LINE + STRINGS[59] +
				"");
		this.outputFile.write(NEW_LINE + keyword(STRINGS[25]) + separator + 
				keyword(STRINGS[101]) + separator +
				strEntityName + "" + NEW_LINE);
		
		this.outputFile.write(NEW_LINE + getCommentPrefix() +
			DELIMITER_FIRST_LEVEL);
		this.outputFile.write(NEW_LINE + keyword(STRINGS[38]) + separator +
				strArchitecture + separator + keyword(STRINGS[129]) + separator +
				strEntityName + separator + keyword(STRINGS[77]));
		this.outputFile.write(NEW_LINE + getCommentPrefix() +
			DELIMITER_FIRST_LEVEL);
		
		// Generate internal signal definitions
		generateInternalSignals(wrapperList, intIndention+1);

		this.outputFile.write(NEW_LINE + keyword(STRINGS[81]));
	
		generateBusConnections(wrapperList, intIndention + 1);
		// Generate Sub Bock Instances
		generateSubBlockInstances(wrapperList, intIndention+1);
		
		// Generate Pipelined connections
		Generator.PipelineReport	pipelineReport = new Generator.PipelineReport();
		generateWriteDecode(wrapperList, intIndention+1, pipelineReport);
	
		generateFieldsLogic(wrapperList, intIndention);
						
		// Generate Read/Write Decode portion
		generateReadDecode(wrapperList, intIndention + 1, pipelineReport);

		// Generate Pulsed output signals logic
		generatePulsedOutputs(wrapperList, intIndention + 1);

		this.outputFile.write( NEW_LINE + keyword(STRINGS[114]) + separator + 
				keyword(STRINGS[87]) + separator +
				strArchitecture + "" + NEW_LINE);
		if (pipelineReport.getMessage().length() > 0) {
			EcLog.note(pipelineReport.getMessage());
		}
						
		return 0;
	}

	private String getEntityName(String name) {
		
		return identifier(name);
	}
	
	private String getArchitectureName(String blockName) {
		
		return identifier(blockName + STRINGS[69]);
	}

	// Write Pulse Output
	private void generatePulsedOutputs(List<RaRtlUtils.RtlInstWrapper> wrapperList, int indent) {
	 
		Iterator iterator = null;
		RAInstance inst = null;
		boolean bPrinted = false;

		boolean bWriteFFEnabled = isWritePipelineEnabled(blockStack.peek());
		boolean bReadFFEnabled = isReadPipelineEnabled(blockStack.peek());

		iterator = wrapperList.iterator();
		
		while (iterator.hasNext() ) {

		  RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		  if (rtlInstWrapper == null) continue;
		  inst = rtlInstWrapper.getInst();
		  if (inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) continue;

			// Check if the register is pulsed
			RARegister regDef = (RARegister) ((RARegisterInstance)inst).getDefinition();
						
			if (RaRtlParams.isPulseOutputNone(regDef)) {
			  continue;
			}
				if (!bPrinted) {
				this.outputFile.write(NEW_LINE + NEW_LINE + indent(indent) + getCommentPrefix() +
						STRINGS[70]);
				bPrinted = true;
			}

			// Put WriteEnable
			if (RaRtlParams.isPulseOutputWrite(regDef)) {
				// There is pipelined structure based on the configuration
				String signalNameDriveOutput = getSignalWriteEnableName(rtlInstWrapper, true);
				if (bWriteFFEnabled) signalNameDriveOutput = 
					getSignalNameAfterFFLevel(signalNameDriveOutput, 1);
				this.outputFile.write(NEW_LINE + getAssignmentLine(indent, 
						getSignalWriteEnableName(rtlInstWrapper, false),
						signalNameDriveOutput, ""));
			}
		
			// put ReadEnable signal if needed
			if (RaRtlParams.isPulseOutputRead(regDef)) {
				// There is pipelined structure based on the configuration
				String signalNameDriveOutput = getSignalReadEnableName(rtlInstWrapper, true);
				if (bReadFFEnabled) signalNameDriveOutput = 
							getSignalNameAfterFFLevel(signalNameDriveOutput,
								RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), true)	);
			
				this.outputFile.write(NEW_LINE + getAssignmentLine(indent, 
						getSignalReadEnableName(rtlInstWrapper, false),
						signalNameDriveOutput, ""));
			}
		} // end while loop
		if (bPrinted) {
			outputFile.write(NEW_LINE);
		}
	}
	
	@Override
	String getCommentPrefix() {
		return STRINGS[113];
	}

	@Override
	public String getCodeFieldBlockBegin(RARegisterInstance regInstance, 
										 RaRtlUtils.RtlInstWrapper wrapper,
										 RARegister regDef,
										 RAField field, boolean isVectorType, int indent) {
		
		
		String code = NEW_LINE + indent(indent) +
								 getLabel(getFieldBlockLabel(regDef, field, wrapper, !isVectorType)) +
								 STRINGS[121];
	    code += keyword(STRINGS[15]) + STRINGS[23] + 
	    				   getRegisterSensitivity(regDef) +
	    				   "";
		return code + NEW_LINE + indent(indent) + keyword(STRINGS[72]);
	}
	
	@Override
	public String getCodeFieldBlockEnd(RaRtlUtils.RtlInstWrapper wrapper, 
										RARegister regDef, 
										RAField field,
										boolean isVectorType, boolean writeReset, int indent) {
		
		StringBuilder code = new StringBuilder();
		
		if (writeReset) {
			int intIndent = isSynchronousReset(regDef) ? indent + 3 : indent + 2;
			code.append(NEW_LINE + indent(intIndent) + 
					keyword(STRINGS[114]) + separator + 
					keyword(STRINGS[52]) + "");
		}
		if (isSynchronousReset(regDef)) {
			code.append(NEW_LINE + indent(indent + 2) + 
					keyword(STRINGS[114]) + separator + 
					keyword(STRINGS[52]) + "");
		}
		code.append(NEW_LINE + indent(indent + 1) + 
				keyword(STRINGS[114]) + separator + 
				keyword(STRINGS[52]) + "");
		
		code.append(NEW_LINE + indent(indent) + 
				keyword(STRINGS[114]) + separator + 
				keyword(STRINGS[15]) + 
				separator + getLabel(getFieldBlockLabel(regDef, field,  
						 wrapper, !isVectorType)) +
						 "");
		return code.toString();
	}
	
					
	public String getCodeFieldBlockEndx(RaRtlUtils.RtlInstWrapper wrapper, 
										RARegister regDef, 
										RAField field,
										boolean isVectorType, int indent) {
		

		return "" + NEW_LINE + indent(indent) + 
									keyword(STRINGS[114]) + separator +
									keyword(STRINGS[88]) +
									separator + getLabel(getFieldBlockLabel(regDef, field,  
											 wrapper, !isVectorType)) +
											 "";
	}

	
	private String getResetValue(RARegisterInstance instance,
										 RARegister regDef, RAField field) {
		
	    String strValue = calculateResetValue(instance, field, regDef);
	    if (strValue == null || strValue.isEmpty()) {
	    	strValue = "";
	    }
	    strValue = RaRtlUtils.getVhdlBasedNumber(strValue, field.getBitWidth(), 
												 true, false, this.blockStack.peek());
		
		return strValue;
	}
	
	
	// Generate the reset part of the field logic,
	// asynchronous or synchronous depending on the register
	@Override
	public String getCodeFieldReset(RARegisterInstance regInst, 
									RARegister regDef,
									RAField field, 
									RaRtlUtils.RtlInstWrapper wrapper,
									boolean isRegLevelReset,
									int indent) {

		String registerName = getFieldRegisterName(field, wrapper, isRegLevelReset);

		StringBuffer strResetCode = new StringBuffer();		
		
		if (!isSynchronousReset(regDef)) {
			strResetCode.append(NEW_LINE + 
					makeCommentLine(indent, STRINGS[66]));
			strResetCode.append (NEW_LINE + indent(indent) + 
									keyword(STRINGS[52]) + STRINGS[23] + getResetCondition(regDef) +
									STRINGS[109] + keyword(STRINGS[41]));
			strResetCode.append (NEW_LINE + getAssignmentCode(indent + 1, registerName, 
									getResetValue(regInst, regDef, field), true) );

			if (!isRegLevelReset) {
				appendCode(strResetCode, 	   getFieldSideEffects(field, wrapper, 
										true, true, false, indent + 1));
			}
			strResetCode.append (NEW_LINE + indent(indent) + 
									keyword(STRINGS[58]) + 
									getClockCondition());

			return strResetCode.toString();
		}
    	strResetCode.append (NEW_LINE + indent(indent) + 
    							getClockCondition());

		strResetCode.append(NEW_LINE);
		strResetCode.append (makeCommentLine(indent + 1, 
							STRINGS[124]));
		strResetCode.append(NEW_LINE + indent(indent + 1) + 
							keyword(STRINGS[52]) + STRINGS[23] + getResetCondition(regDef) +
							STRINGS[109] + keyword(STRINGS[41]));

		strResetCode.append (NEW_LINE + getAssignmentCode(indent + 2, registerName, 
						getResetValue(regInst, regDef, field), true));
									  
		
		if (!isRegLevelReset) {
			appendCode(strResetCode, 	       getFieldSideEffects(field, wrapper,
								true, true, false, indent + 2));
		}
		strResetCode.append (NEW_LINE + indent(indent + 1) + 
									keyword(STRINGS[26]));

		return strResetCode.toString();
		
	}

	// Generate the software read and write logic of a field
	@Override
	public String getCodeFieldSwLogic(RaRtlUtils.RtlInstWrapper wrapper, RARegister  regDef, 
												RAField raField, int indent) {
	
		if (isSynchronousReset(regDef)) indent = indent + 1;
		
		StringBuffer strFieldText = new StringBuffer();
		RAAccessType access = raField.getAccess();
		if (!hasSoftwareAccess(raField)) {
			// Field not support SW side 
			return "";
		}
		
	    String fieldRegisterName = getFieldRegisterName(raField, wrapper, true);
	    
		strFieldText.append(NEW_LINE + 
					makeCommentLine(indent + 1, 
					STRINGS[29] + access.toString()));
		List<String> listReadLogic = getReadActions(regDef, raField);
		// Generate the Read Logic
		if (listReadLogic != null && !listReadLogic.isEmpty()) {
			// Read Enable signal is needed for field read operations
			String signalNameReadEnable = getSignalReadEnableName(wrapper, true);
			if (isReadPipelineEnabled(this.blockStack.peek())) {
				signalNameReadEnable = 
					getSignalNameAfterFFLevel(signalNameReadEnable, 
							RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), true) ); 
			}
		
	   	    signalNameReadEnable = getLevelCondition(signalNameReadEnable, true);
	   	    
			String ifKeyword = keyword(STRINGS[52]);
			// For conditional access type we use elsif
			if (raField.hasSrConditionalLogic()) {
				ifKeyword = keyword(STRINGS[64]);
			}
		    
			strFieldText.append (NEW_LINE + indent(indent + 1) + ifKeyword + separator);
			strFieldText.append("" + signalNameReadEnable + "");
			strFieldText.append(separator + keyword(STRINGS[41]));
			if (usesPipelinedData(regDef)) {
				strFieldText.append(getPipelinedAssignments(wrapper, raField, fieldRegisterName, 
						listReadLogic, 
						getSignalNameAfterFFLevel( 
								RaRtlParams.getParam(this.blockStack.peek(), STRINGS[12]),
						RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), false)), 
						true, indent + 2));

			} else {
				strFieldText.append (NEW_LINE + 
									getAssignmentCode(indent + 2, fieldRegisterName, 
											listReadLogic.get(0),	true));
			}

		}
		List<String> listWriteLogic = getWriteActions(wrapper, regDef, raField);
		// Generate the Write Logic
		if (listWriteLogic != null && !listWriteLogic.isEmpty()) {
			String ifKeyword = keyword(STRINGS[52]);
			
			if (isReadSideEffectAccess(raField.getAccess())) {
				if (listReadLogic != null && !listReadLogic.isEmpty()) {
					ifKeyword = keyword(STRINGS[64]);
				}
			} else {
				// For conditional access type we use elsif
				if (raField.hasSrConditionalLogic()) {
					ifKeyword = keyword(STRINGS[64]);
				}
				if (listReadLogic != null && !listReadLogic.isEmpty()) {
					ifKeyword = keyword(STRINGS[64]);
				}
			}

			strFieldText.append (NEW_LINE + indent(indent + 1) + ifKeyword + separator);
			
			// Write Enable signal is needed for field write operations
			String signalNameWriteEnable = getSignalWriteEnableName(wrapper, true);
			int writeDelay = RaRtlParams.getParamInt(
						this.blockStack.peek(), STRINGS[99]);
			
			if (isWritePipelineEnabled(this.blockStack.peek()) && 
										(writeDelay % 2 == 0) ) {
				// There is pipelined structure based on the configuration
				signalNameWriteEnable = 
					getSignalNameAfterFFLevel(signalNameWriteEnable, 1);
			} 

			signalNameWriteEnable = getLevelCondition(signalNameWriteEnable,
													true);
			if (RaRtlUtils.isAccessWriteOnce(access)) {
				signalNameWriteEnable += padded(keyword(STRINGS[27]))
									+ getLevelCondition(getFieldWrittenFlag(raField, wrapper), false);
			}
			strFieldText.append("" + signalNameWriteEnable + "");
			strFieldText.append(separator + keyword(STRINGS[41]));
			
			if (usesPipelinedData(regDef)) {
				strFieldText.append(getPipelinedAssignments(wrapper, raField, fieldRegisterName, 
						listWriteLogic, 
						getSignalNameAfterFFLevel( 
								RaRtlParams.getParam(this.blockStack.peek(), STRINGS[85]),
								RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), false)), 
								true, indent + 2));
				return strFieldText.toString();
			}
			
			strFieldText.append (NEW_LINE + 
								getAssignmentCode(indent + 2, fieldRegisterName, 
									listWriteLogic.get(0),
									true));
		
			appendCode(strFieldText, 	   getFieldSideEffects(raField, wrapper,
					true, false, true, indent + 2));					  
		} 
		return strFieldText.toString();
	}
	

	@Override
	protected String getSubBlockStrobe(boolean bEnableSynchReset, 
									String strWriteStrobe, String writeLogic,
									  String strReadAddrBus) { 

		if (!isReadAddressDecoded(this.blockStack.peek())) return "";
		strWriteStrobe += STRINGS[14] + writeLogic;
		if (bEnableSynchReset)  {
			strWriteStrobe = strReadAddrBus + STRINGS[14] + strWriteStrobe;
		}
		return strWriteStrobe;

	}

	@Override
	protected String getSubBlockReadMux(boolean bEnableSynchReset,
			 								   String lineStart, 
			 								   String strWriteStrobe,
			 								   String writeLogic,
			 								   String strReadAddrBus, int indent)   { 
		
		if (!hasSubBlocks || flatAddressing) 
			return lineStart;
	
		String signalNames = "";
        String writeLogicSignals = "";
        String muxInputSignals = "";
        String indention = RAUtils.spaces((indent + STRINGS[78].length()));
       
        Iterator iterator = getSubBlockWrappers(this.blockStack.peek()).iterator();
        
        while (iterator.hasNext() ) { 
    	  RaRtlUtils.RtlInstWrapper rtlInstWrapper = (RaRtlUtils.RtlInstWrapper)iterator.next();
		  if (rtlInstWrapper == null  ||
			  (rtlInstWrapper.getType() != RAObject.RAObjectType.BLOCK_INSTANCE)) continue;
		  if (lineStart.isEmpty() && signalNames.isEmpty()) {
			  signalNames = identifier(rtlInstWrapper.getName() + "" + strReadAddrBus);
		  } else {
			  signalNames += ((signalNames.isEmpty()) ? "" : STRINGS[14]) +  identifier(rtlInstWrapper.getName() + "" + strReadAddrBus);
		  }
		  writeLogicSignals +=  ((writeLogicSignals.isEmpty()) ? "" : STRINGS[14]) + identifier(rtlInstWrapper.getName() + "" + writeLogic);
		  if (bEnableSynchReset) {
			  muxInputSignals += ((muxInputSignals.isEmpty()) ? "" : STRINGS[14]) + getSignalMuxInputName(rtlInstWrapper);
		  }
        }
        
        if (lineStart.isEmpty()) {
        	return (bEnableSynchReset ? indention + muxInputSignals + STRINGS[14] + NEW_LINE + indention : "") +
        			signalNames + STRINGS[14] + NEW_LINE + indention + writeLogicSignals;
        }   		

		return lineStart +
				(bEnableSynchReset ? STRINGS[14] + NEW_LINE + indention + muxInputSignals : "") +
				STRINGS[14] + NEW_LINE + indention + signalNames +
				STRINGS[14] + NEW_LINE + indention + writeLogicSignals;
	}


	@Override
	public String getCodeFieldHwLogicDefault(RAField raField, 
											 RARegister  regDef, 
											 RaRtlUtils.RtlInstWrapper  wrapper,
											 boolean isDefaultReset,
											 int indent) {
		
		if (isSynchronousReset(regDef)) {
			indent++;
		}
		RAAccessType hwAccess = raField.getHwAccess();
		if (hwAccess == null) return "";
		
		String hwWriteValue = getHwWriteValue(raField, wrapper);

		if (hwWriteValue.isEmpty()) return "";
						
		StringBuffer strFieldText = new StringBuffer();		
		strFieldText.append(NEW_LINE + 
				makeCommentLine(indent + 1, 
			STRINGS[17] + hwAccess.toString()) + NEW_LINE);
		
		int indentSRLogic = indent + 1;
		String branchKeyword = "";

		boolean bCloseIf = false;
		
		if (isDefaultReset) {
			if (RaRtlUtils.isAccessWriteOnce(hwAccess)) {
				branchKeyword =  keyword(STRINGS[52]);
			}
		}
		else {

			if (RaRtlUtils.isAccessWriteOnce(hwAccess) && hasSoftwareAccess(raField)) {
				branchKeyword = keyword(STRINGS[64]);
				
			} else {

				branchKeyword =  keyword(STRINGS[26]);

				if (!hasSoftwareAccess(raField)) {
					bCloseIf = true;
				}
			}
		}
	
		if (!branchKeyword.isEmpty()) {
			strFieldText.append(indent(indent + 1) + branchKeyword);
			indentSRLogic++;
		}	
		
		if (RaRtlUtils.isAccessWriteOnce(hwAccess)) {
			// Add Write Enable signal
			strFieldText.append(' ');
			strFieldText.append("" + getLevelCondition(getHwWriteEnable(raField, wrapper), false) + "");
			strFieldText.append(separator + STRINGS[41] + NEW_LINE);
		} else if (!branchKeyword.isEmpty()) {
			strFieldText.append(NEW_LINE);
		}
		
		String signalNameDriveOutput = identifier(getFieldWriteName
									(raField, wrapper, true, false));

		strFieldText.append ( getAssignmentCode(indentSRLogic, 	
				signalNameDriveOutput, hwWriteValue, true));
		
		appendCode(strFieldText, getFieldSideEffects(raField, wrapper, 
				false, true, true, indentSRLogic));
		if (bCloseIf) {

			strFieldText.append (NEW_LINE + 
					indent(indent + 1) + keyword(STRINGS[114]) + separator + 
					keyword(STRINGS[52]) + "");
		}
		return strFieldText.toString();
	}

	// Generate the Hardware Based Logic
	@Override
	public String getCodeFieldHwLogicUser(RAField raField, 
										  RARegister  regDef, 
										  RaRtlUtils.RtlInstWrapper  wrapper,
										  boolean isLastList, 
										  boolean hasSwAccess,
										  int indent) {
		
		if (isSynchronousReset(regDef)) {
			indent++;
		}

		StringBuffer strFieldText = new StringBuffer();		
		
		// Logic without condition, written after the conditional branches
		String strDefault = "";
		
		List<RAField.RAFieldConditionalLogic> listCond = raField.getConditionalLogicList();
		
		if (listCond == null || listCond.size() == 0) return strFieldText.toString();

		boolean bIsFirst = true;
		boolean bCloseIf = false; 
		
		strFieldText.append (NEW_LINE + 
				makeCommentLine(indent + 1, 
						STRINGS[39]));

		for (Iterator iterator = listCond.iterator(); iterator.hasNext();) {
			RAField.RAFieldConditionalLogic condLogic = (RAField.RAFieldConditionalLogic) iterator
					.next();

			String action = translateExpression(condLogic.getAction(),
							    			raField, regDef, wrapper);
			String fieldSignalName = identifier(getFieldSignalName(raField, wrapper));
			String assignment = getAssignmentCode(indent + 2, fieldSignalName, 
					action, true);

			String condExpr = condLogic.getCondition();
			
			if (!StringUtility.isValidNonWhiteString(condExpr)) {
				strDefault = NEW_LINE + indent(indent + 1) + keyword(STRINGS[26]) +
						NEW_LINE + assignment +
						getAlignedComment(condLogic.getComment(), assignment.length(), 1, 1);
				continue;
			}
			String condition =  translateExpression(condExpr, raField, regDef, wrapper);

			String ifKeyword = keyword(STRINGS[64]);
			if (isLastList && bIsFirst && !hasSwAccess) {
				ifKeyword = keyword(STRINGS[52]);
			}

			if (isLastList && bIsFirst) {
				bIsFirst = false;
				bCloseIf = true;
			}
			strFieldText.append (NEW_LINE + indent(indent + 1) + ifKeyword + STRINGS[23] +
									condition + 
									STRINGS[109] + keyword(STRINGS[41]));

			strFieldText.append(NEW_LINE + assignment);
			strFieldText.append(getAlignedComment(condLogic.getComment(), assignment.length(), 1, 1));
		}
		strFieldText.append(strDefault);
		if (bCloseIf) {
			strFieldText.append (NEW_LINE + 
								indent(indent + 1) + keyword(STRINGS[114]) + separator +
								keyword(STRINGS[52]) + "");
		}
		
		return strFieldText.toString();
	}

	
	@Override
	boolean usesProcessBlocks() {
		return true;
	}
	


	@Override
	String getFieldUpdateCode(RaRtlUtils.RtlInstWrapper wrapper, 
								 RAField raField,  
								 int indent) {
		
		StringBuilder strFieldText = new StringBuilder();
		
		strFieldText.append(NEW_LINE + 
				makeCommentLine(indent + 1, 
		STRINGS[45]));

		String ifKeyword = keyword(STRINGS[52]);

		if (raField.hasSrConditionalLogic()) {
			ifKeyword = keyword(STRINGS[64]);
		}

		
		String signalNameWriteEnable = getSignalWriteEnableName(wrapper, true);

		int writeDelay = RaRtlParams.getParamInt(
					this.blockStack.peek(), STRINGS[94]);
		
		if (isWritePipelineEnabled(this.blockStack.peek()) && 
									(writeDelay % 2 == 0) ) {
			// There is pipelined structure based on the configuration
			signalNameWriteEnable = 
				getSignalNameAfterFFLevel(signalNameWriteEnable, 1);
		} 
		
		strFieldText.append (NEW_LINE + indent(indent + 1) + ifKeyword + STRINGS[23] +
							signalNameWriteEnable + STRINGS[82] + keyword(STRINGS[41]));
		
		strFieldText.append (NEW_LINE + indent(indent + 2) +
							identifier(getFieldSignalName(raField, wrapper)) +
							separator + STRINGS[116] + separator + 
							identifier(getFieldRegisterName(raField, wrapper, true)) + "");

		return strFieldText.toString();
	}


	@Override
	void addLocalBitSignal(String signalField) {
		
		addToPrintQueue(keyword(STRINGS[34]), 
				identifier(signalField), 
				STRINGS[121] + getFieldBitType(), "", "", "");		
	}


	String getAddressRange() {
		if (getBus().getAddressBusSize() == 1) return "";
		
		return getRange(getBus().getAddressBusSize());
	}


	@Override
	String getDataRange() {
		if (getDataBusSize() == 1) return "";
		
		return getRange(getDataBusSize());
	}
	
	@Override
	void addBusSignal(String signalName,
			 String type,
			 String range) {
		
		addToPrintQueue(keyword(STRINGS[105]), 
		  		identifier(signalName), 
		  		STRINGS[121] + ((getDataBusSize() == 1) ? getBitType() : getVectorType()), 
		  		range, "", "");	
	}

	@Override
	String getFieldRange(RAField raField) {
		
		String fieldDimension = "";
		if (raField.getBitWidth() > 1) {
					fieldDimension = getRange(raField.getBitWidth());
		}
		return fieldDimension;
	}


	@Override
	void addTypedLocalSignal(String signalName, String type, String range) {
		addToPrintQueue(keyword(STRINGS[34]), signalName, 
				STRINGS[121] + type, range, "", "");	
	}
	
	@Override
	protected void addDataSignalToPrintQueue(String primarySignalName) {
		addToPrintQueue(keyword(STRINGS[34]), 
				identifier(primarySignalName), 
				STRINGS[121] + ((getDataBusSize() == 1) ? getBitType() : getVectorType()), 
				getDataRange(), "", "");
	}

	
	@Override
	protected void addSubBlockAddressSignalToPrintQueue(String primarySignalName) {
		addToPrintQueue(keyword(STRINGS[34]), 
				identifier(primarySignalName), 
				STRINGS[121] + ((getBus().getAddressBusSize() == 1) ? getBitType() : getVectorType()), 
				getAddressRange(), "", "");
	}
	
	@Override
	protected void addSubBlockDataSignalToPrintQueue(String primarySignalName) {
		addToPrintQueue(keyword(STRINGS[34]), 
				identifier(primarySignalName), 
				STRINGS[121] + ((getDataBusSize() == 1) ? getBitType() : getVectorType()), 
				getDataRange(), "", "");
	}

	@Override
	String getBasedNumber(String value, int width) {
		return RaRtlUtils.getVhdlBasedNumber(value, width, false, false, this.blockStack.peek());
	}

	@Override
	String getAddressConstantName(String value) {
		return constantName(value);
	}

	@Override
	void addInputSignal(String name, String strDataSize, String assignment) {

		addToPrintQueue(identifier(name), 
				STRINGS[121] + keyword(STRINGS[10]), 
				strDataSize, assignment, "", "");
	}


	@Override
	String getLevelValue(boolean isNot) {
		if (isNot) return STRINGS[98];
		return STRINGS[30];
	}


	@Override
	String getLevelCondition(String value, boolean isNot) {
		return value + padded("") + getLevelValue(isNot);
	}


	@Override
	boolean usesInlineDeclarations() {
	
		return false;
	}

	@Override
	String getFieldSuffix(RAField raField) {
		if (isFieldOutputPortNeeded(raField)) {
			return getOutputSuffix();
		}
		return super.getFieldSuffix(raField);
	}
	
	
	@Override
	String getConditionPrefix() {
		return "";
	}


	@Override
	String getConditionSuffix() {
		return "";
	}

	@Override
	String getExpressionPrefix() {
		return getConditionPrefix();
	}

	@Override
	String getExpressionSuffix() {
		return getConditionSuffix();
	}
	
	@Override
	String getRangeDirection() {
		return padded(keyword(STRINGS[118]));
	}


	@Override
	String getInitialValue(int width, boolean isInitialValuePresent) {
		String strZero = "";
		if (isInitialValuePresent) {
			strZero =  "";
		}
		
		return RaRtlUtils.getVhdlBasedNumber(strZero, width, 
				true, false, this.blockStack.peek());
	}

	
	@Override
	String getConditionalLogicCode(RARegister regDef,
											 RAField.RAFieldConditionalLogic logic,
											 boolean first,
											 String condition,
											 String action, 
											 int indent) {
		
		String code = "";

		indent++;

		int pluginIndent = 1;
		// If the register is synchronous we add one more level
	    if (isSynchronousReset(regDef)) {
	    	indent++;
	    	pluginIndent++;
	    }
		// Add the condition statement
		String ifKeyword = keyword(STRINGS[20]);
		if (first) {
			ifKeyword = keyword(STRINGS[44]);
			code += NEW_LINE + makeCommentLine(indent, 
					STRINGS[13]);
		}

		code += NEW_LINE + indent(indent) + ifKeyword + separator +
				"" + condition + "" + separator + keyword(STRINGS[122]);
		
		String strRegLine = indent(pluginIndent) + action;
		code += NEW_LINE + strRegLine;
		code += getAlignedComment(logic.getComment(), 
				strRegLine.length(), 1, 1);
		return code;
	}

	
	@Override
	String getConditionalBlock(String condition, List<String> lines, int indent) {
		
		StringBuffer strFieldText = new StringBuffer();

		if (!StringUtility.isValidNonWhiteString(condition)) return strFieldText.toString();
		
		strFieldText.append( indent(indent) +
									 keyword(STRINGS[52]) +
									 padded("" + condition + "") + keyword(STRINGS[41]));

		for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
			String line = (String) iterator.next();
			strFieldText.append( NEW_LINE + line);							
		}

		strFieldText.append( NEW_LINE + indent(indent) + keyword(STRINGS[114]) + 
							 separator + keyword(STRINGS[52]) + "");

		return strFieldText.toString();
	}


	@Override
	boolean usesBracketIndexing() {
		return false;
	}


	@Override
	protected String getValidCheck(String name) {
		return name + padded("") + STRINGS[76];
	}

	@Override
	protected String getAckCheck(String name) {
		return name + padded("") + STRINGS[83];
	}

	@Override
	protected String getIfBegin(String condition, String comment) {
		
		StringBuffer text = new StringBuffer();
	
		text.append(keyword(STRINGS[52]));
		text.append(separator);
		text.append("");
		text.append(condition);
		text.append("");
		text.append(separator);
		text.append(keyword(STRINGS[41]));
		
		if (StringUtility.isValidNonWhiteString(comment))	{
		 text.append(separator);
		 text.append(makeCommentLine(0,comment));
		}
		
		return text.toString();
	}


	@Override
	protected String getIfEnd() {
		return keyword(STRINGS[114]) + separator + keyword(STRINGS[52]) + "";
	}

	@Override
	protected String getElseKeyword() {
		return keyword(STRINGS[26]);
	}

	@Override
	protected String getConditionBegin(String condition, String comment, boolean elseBranch) {
		StringBuffer text = new StringBuffer();
	
		text.append(keyword(elseBranch ? STRINGS[64] : STRINGS[52]));
		text.append(separator);
		text.append("");
		text.append(condition);
		text.append("");
		text.append(separator);
		text.append(keyword(STRINGS[41]));
		
		if (StringUtility.isValidNonWhiteString(comment))	{
		 text.append(separator);
		 text.append(makeCommentLine(0,comment));
		}
		
		return text.toString();
	}

	@Override
	protected String getConditionEnd() {
		return keyword(STRINGS[114]) + separator + keyword(STRINGS[52]) + "";
	}


	@Override
	protected String getGuardBegin(String selector, String comment) {
		
		StringBuffer text = new StringBuffer();
	
		text.append(keyword(STRINGS[63]));
		text.append(separator);
		text.append(selector);
		text.append(separator);
		text.append(keyword(STRINGS[62]));
		
		if (StringUtility.isValidNonWhiteString(comment))	{
		 text.append(separator + getCommentPrefix() + separator + comment);
		}
		
		return text.toString();
	}

	@Override
	protected String getCaseItemBlock(String choice, String code) {
		StringBuffer text = new StringBuffer();
	
		text.append(keyword(STRINGS[32]));
		text.append(separator);
		text.append(choice);
		text.append(separator);
		text.append(STRINGS[75]);
		text.append(NEW_LINE);
		
		text.append(indentLines(1, code));
		return text.toString();
	}

	@Override
	protected String getCaseEnd() {
		StringBuffer text = new StringBuffer();
		
		text.append(keyword(STRINGS[114]));
		text.append(separator);
		text.append(keyword(STRINGS[119]));
		text.append("");

		return text.toString();		

	}

	@Override
	protected String getDefaultCaseKeyword() {
		return keyword(STRINGS[93]);
	}


	@Override
	public String getCodeFlipFlop(Generator.AssignmentsPrintInfo resetInfo,
			Generator.AssignmentsPrintInfo clockInfo, int level) {
		
		StringBuffer strLogicText = new StringBuffer();		
	
		if (isSynchronousReset(null)) {
			strLogicText.append(indent(level) + getClockCondition() + NEW_LINE);
			strLogicText.append(indent(level + 1) + keyword(STRINGS[52]) + 
					padded("" + getResetCondition(null) + "") + keyword(STRINGS[41]) +
					NEW_LINE);
	
			strLogicText.append (resetInfo.getCodeAssignments(level + 2, getAssignmentOperator(false)) );
			strLogicText.append (NEW_LINE);
			strLogicText.append (indent(level + 1) + keyword(STRINGS[1]) + 
					NEW_LINE);
				
			strLogicText.append (clockInfo.getCodeAssignments(level + 2, getAssignmentOperator(false))	);
			strLogicText.append (NEW_LINE);
			strLogicText.append (indent(level + 1) + keyword(STRINGS[114]) + separator +
					keyword(STRINGS[52]) + "" + NEW_LINE);
			strLogicText.append (indent(level) + keyword(STRINGS[114]) + separator +
					keyword(STRINGS[52]) + "" );
			return strLogicText.toString();	
		}

		strLogicText.append(indent(level) + keyword(STRINGS[52]) + 
				padded("" + getResetCondition(null) + "") + keyword(STRINGS[41]) +
				NEW_LINE);
	
		strLogicText.append (resetInfo.getCodeAssignments(level + 1, getAssignmentOperator(false))	);
		strLogicText.append (NEW_LINE);
		strLogicText.append (indent(level) + STRINGS[9] + getClockCondition() + NEW_LINE);
		if (clockInfo != null) {
			strLogicText.append (clockInfo.getCodeAssignments(level + 1, getAssignmentOperator(false))	);
		}
		strLogicText.append (NEW_LINE);				
		strLogicText.append (indent(level) + keyword(STRINGS[114]) + separator +
				keyword(STRINGS[52]) + "");
		return strLogicText.toString();	
	}

	@Override
	void addConstantToPrintQueue(String name, String type, int width,
			String value, boolean doTrueComp) {
		addToPrintQueue(keyword(STRINGS[60]), name, "", type, 
				doTrueComp ? value.replaceAll(STRINGS[43], "").length() + STRINGS[104] + width : "", 
						STRINGS[42] + value + "");
	        		 
	}

	@Override
	protected String getPortName(String name) {
		return (identifier(name));
	}
	
	@Override
	String getRange(int width) {
		String retValue = ""; 
		if (width > 1) {
			retValue =  RAUtils.spaces(1) + "" + (width-1) + separator + keyword(STRINGS[118]) + STRINGS[91];
		}
		return retValue;
	}

	@Override
	public boolean namesEqual(String a, String b) {
	
		if (a == null || b == null) return false;
		
		if (a.compareToIgnoreCase(b) == 0) return true;

		return false;
	}

	@Override
	protected String getSeparator() {
		return separator;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	protected int getDimensionCount(RABlockInterfaceSignal intSignal) {
		
	    if (intSignal == null) return 0;
	    
	    int nPDim =0;
	    int eDim =0;
	    List<RABlockInterfaceSignal.Dimension> listPDim = intSignal.getPackedDimensions();
	    List<RABlockInterfaceSignal.Dimension> listEDim = intSignal.getUnPackedDimensions();
	    if (listPDim != null && !listPDim.isEmpty()) nPDim++;
	    if (listEDim != null && !listEDim.isEmpty()) eDim++;
			
		return nPDim + eDim;
	}

	@Override
	protected String getUnaryOperator() {
		return keyword(STRINGS[46]);
	}

	@Override
	protected String getConjunctionOperator() {
		return keyword(STRINGS[27]);
	}

	private static char[] prepareChars(String chunk) {
		char[] chars = chunk.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}

	private static String decrypt(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 34;
					break;
				case 1:
					mask = 17;
					break;
				case 2:
					mask = 123;
					break;
				case 3:
					mask = 68;
					break;
				case 4:
					mask = 37;
					break;
				case 5:
					mask = 100;
					break;
				default:
					mask = 94;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

}
