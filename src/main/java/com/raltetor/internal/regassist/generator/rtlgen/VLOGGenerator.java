package com.raltetor.internal.regassist.generator.rtlgen;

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
import java.util.List;
import java.util.Vector;

public class VLOGGenerator extends Generator {

	// ----------------------------------------------------------------------------------------------------
	// Singleton instance
	private static Generator instance;

	// Main language definitions keywords
	private static String[] keywords;

	// Widths taken from the block interface signals
	private int selectorWidth = -1;
	private int addrWidth = -1;
	// ----------------------------------------------------------------------------------------------------
	private int cfgBitCount = -1;
	private int statusBitCount = -1;

	final String addressParamName;
	final String dataParamName;

	// ----------------------------------------------------------------------------------------------------
	// Constructor
	private VLOGGenerator() {
		addressParamName = strings[81];
		dataParamName = strings[93];
	}

	// ----------------------------------------------------------------------------------------------------
	/**
	 * Create the generator
	 * @return Static Generator
	 */
	public static Generator createGenerator() {
		if (instance == null) {
			instance = new VLOGGenerator();
		}
		return instance;
	}

	private String blankString() {
		return spaced("");
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	String packedKeyword(boolean packed) {
		return packed ? strings[5] : "";
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	public String getLanguagePortsSeparator() {
		return "";
	}
	
	@Override
    public String[] getLanguageKeywords() {
        return keywords;
    }

	// ----------------------------------------------------------------------------------------------------
	@Override
	public void generateInterfaceSignal(final RABlockInterfaceSignal interfaceSignal, final String defaultValue) {
		if (interfaceSignal == null) {
			return;
		}

		generateInterfaceSignal(interfaceSignal.getName(), interfaceSignal, defaultValue);
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	public void generateInterfaceSignal(final String name, final RABlockInterfaceSignal interfaceSignal, final String defaultValue) {
		if (interfaceSignal == null) {
			return;
		}

		final RABlockInterfaceSignal.Direction signalDirection = interfaceSignal.getDirection();
		String direction = "";
		
		if (signalDirection != null) {
			if (signalDirection == RABlockInterfaceSignal.Direction.IN) {
				direction = strings[96];
			}
			if (signalDirection == RABlockInterfaceSignal.Direction.OUT) {
				direction = strings[102];
			}
			if (signalDirection == RABlockInterfaceSignal.Direction.INOUT) {
				direction = strings[25];
			}
		}

		String type = interfaceSignal.getSignalType();
		if (direction.length() == 0) {
			direction = strings[96];
		}
		if (signalDirection == RABlockInterfaceSignal.Direction.LOCAL) {
			direction = "";
		}

		if (type != null && type.isEmpty()) {
			if (direction.equals(strings[102])) {
				type = interfaceSignal.getPackedDimensions().size() > 0 ? getRegVectorType() : getRegType();
			} else {
				type = interfaceSignal.getPackedDimensions().size() > 0 ? getWireVectorType() : getWireType();
			}
		}

		String packedDim = getBusPackedDimension(interfaceSignal);
		if (!StringUtility.isValidNonWhiteString(packedDim)) {
			packedDim = formatDimensions(interfaceSignal.getPackedDimensions());
		}

		final String unPackedDim = formatDimensions(interfaceSignal.getUnPackedDimensions());

		final String[] comments = convertText2Lines(interfaceSignal.getDescription());
		if (comments == null) {
			return;
		}

		addToPrintQueue(direction, type, packedDim, formatName(name) + unPackedDim, comments[0], defaultValue);

		if (comments.length > 1) {
			addCommentToPrintQueue(comments);
		}
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	protected String getBusPackedDimension(final RABlockInterfaceSignal interfaceSignal) {
		String retValue = "";

		if (interfaceSignal.getPackedDimensions().size() > 0 && interfaceSignal.getDescription() != null) {
			if (interfaceSignal.getDescription().equals(strings[49]) || interfaceSignal.getDescription().equals(strings[11])) {
				retValue = parameterName(strings[81]) + strings[17];
				return retValue;
			}

			if (interfaceSignal.getDescription().equals(strings[58]) || interfaceSignal.getDescription().equals(strings[98])) {
				retValue = parameterName(strings[93]) + strings[24];
			}
		}

		return retValue;
	}

	// ----------------------------------------------------------------------------------------------------
		/**
		 * Generate string with the unpacked dimensions of a signal.
		 * @param signal
		 * @return String
		 */
		@Override
		protected String getUnpackedDimension(final RABlockInterfaceSignal signal) {
			if (signal == null) {
	            return "";
	        }

    		return formatSignalDimensions(signal, false);
	    }

	// ----------------------------------------------------------------------------------------------------
		@Override
	    protected String formatIndex(final int i, final String additionalText) {
	        return Integer.toString(i) + strings[76];
	    }

	    // ----------------------------------------------------------------------------------------------------
	    /**
	     * This method returns the given dimensions as string in specific languages format
	     */
	    @Override
	    protected String formatDimensions(final List<RABlockInterfaceSignal.Dimension> dimensions) {
	    	if (dimensions == null) {
	            return "";
	        }

	    	StringBuffer ret = new StringBuffer();
	        for (int i = 0; i < dimensions.size(); ++i) {
	        	RABlockInterfaceSignal.Dimension dimension = dimensions.get(i);
	        	if (dimension != null) {
	        		ret.append(getDimensionPrefix() + getDimensionOpen() + Integer.toString(dimension.getLeft()) + "" +
	        				Integer.toString(dimension.getRight()) + getDimensionClose());
	        	}
	        }
	        return ret.toString();
	    }

	    // ----------------------------------------------------------------------------------------------------
		/**
	     * This method returns the dimensions of a signal as string in specific languages format.
	     * 
	     * @param signal
	     *            Signal whose dimensions are formatted.
	     * @param usePackedDimensions if 'true' the packed dimensions are used, otherwise the unpacked ones.
	     * @return String in required format
	     */
	    @Override
	    protected String formatSignalDimensions(final RABlockInterfaceSignal signal, final boolean usePackedDimensions) {
	    	if (signal == null) {
	            return "";
	        }

	    	List<RABlockInterfaceSignal.Dimension> dims = new Vector<RABlockInterfaceSignal.Dimension>();
	    	if (usePackedDimensions) {
	    		dims.addAll(signal.getPackedDimensions());
	    	} else {
	    		dims.addAll(signal.getUnPackedDimensions());
	    	}

	    	return formatDimensions(dims);
	    }

	    // ----------------------------------------------------------------------------------------------------

	    @Override
	    public void generateInternalSignalsExtra(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final int indentationLevel) {
	    	for (RaRtlUtils.RtlInstWrapper s : rtlInstList) {
	    		if (s == null) {
	    			continue;
	    		}
	    		final RAInstance inst = s.getInst();
	    		if (inst == null || inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) {
	    			continue;
	    		}
	    		RARegister reg = (RARegister) inst.getDefinition();		
				
				// Note that we use the TOP bus here, as all is for the target block
				List<RAField> fields = RaRtlUtils.getAllFields(reg, blockStack.peek());
				if (null == fields)
					continue;
				for (RAField f : fields) {
					if (f == null || !isFieldOutputTempNeeded(f))
						continue;

					String drivenVal = getFieldConstantValue(s, reg, f);
					if (!drivenVal.isEmpty() && f.getHwAccess().equals(RAAccessType.NONE))
						continue;
					
					String signalRangeString = "";
					if (f.getBitWidth() > 1) {
						signalRangeString = strings[2] + (f.getBitWidth() - 1) + strings[88];
					}

					String regInternalSignalName = getFieldInternalName(f, s);

					addToPrintQueue("", strings[30], signalRangeString, regInternalSignalName, "", "");
    		}
	    	}

	    	if (!pendingSignals.isEmpty()) {
	    		outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indentationLevel, strings[59]));
	    	}
	    	writePendingSignals(indentationLevel);
	    	
			if (isDefaultReadNeeded(rtlInstList)) {
				outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indentationLevel, strings[20]));
				outputFile.write(NEW_LINE + indent(indentationLevel) + strings[60] + separator + getParameterBusDefaultReadName() + strings[97] +
				 RaRtlUtils.getVlogBasedNumber(getParameterBusDefaultReadValue(), getDataBusSize()) + "" );
			}
	    }

	// ----------------------------------------------------------------------------------------------------
	@Override
	public void generateBusAddressFinals(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final int indentationLevel) {
		RABlockInterfaceSignal addrbus = getBus().getWABus();

		int addrSize = getDimensionsWidth(addrbus.getPackedDimensions());

		boolean headerWritten = false;

		for (RaRtlUtils.RtlInstWrapper r : rtlInstList) {
    		if ((r == null) || r.getType() != RAObject.RAObjectType.REGISTER_INSTANCE) {
    			continue;
    		}

			final String addrLiteral = RaRtlUtils.getVlogBasedNumber(r.getAddressOffset(), addrSize);

    		// print the header comment just once
    		if (headerWritten == false) {
        		outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indentationLevel, strings[56]));
    			headerWritten = true;
    		}

			outputFile.write(NEW_LINE + indent(indentationLevel) + strings[27] + separator + getParameterAddressName(r) + strings[82]
					+ addrLiteral + "");
		}
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	public void generateSubBlocksBusAddressFinals(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final int indentationLevel) {
    	if ((!hasSubBlocks) || (this.isSubBlock)) {
    		return;
    	}

		RABlockInterfaceSignal addrbus = getBus().getWABus();

		int addrSize = getDimensionsWidth(addrbus.getPackedDimensions());

		outputFile.write(NEW_LINE + NEW_LINE + makeCommentLine(indentationLevel, strings[66]));

    	for (RaRtlUtils.RtlInstWrapper r : rtlInstList) {
    		if ((r == null) || (r.getType() != RAObject.RAObjectType.BLOCK_INSTANCE)) {
    			continue;
    		}

			final String addrLiteral = RaRtlUtils.getVlogBasedNumber(r.getAddressOffset(), addrSize);
			String blockName = getParameterAddressName(r);

			outputFile.write(NEW_LINE + indent(indentationLevel) + strings[27] + separator + constantName(blockName) + strings[82] + addrLiteral
					+ "");
    	}
    	outputFile.write(NEW_LINE);
	}
	
	// ----------------------------------------------------------------------------------------------------
	@Override
	protected String getCodeIntegerAssignment(final int value, final String comment, final boolean doGenerate) {
	    return blankString();
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	protected void generateWriteDecode(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final int indentationLevel) {
		final String strobeName = "" + formatName(getBus().getWStrobe().getName()) + "";
		final String strobeExpr = NEW_LINE + indent(indentationLevel + 1) + strings[91] + separator + strobeName;

		final StringBuffer writeEnables = new StringBuffer();

		for (RaRtlUtils.RtlInstWrapper s : rtlInstList) {
			if (s == null) {
				continue;
			}
			final RAInstance inst = s.getInst();
			if (inst == null || inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE
					|| !isSignalRegisterWriteEnableNeeded((RARegister) inst.getDefinition())) {
				continue;
			}
			writeEnables.append(NEW_LINE + indent(indentationLevel + 1) + getSignalWriteEnableName(s, true) + separator + ""
					+ strings[55] + "");
		}

		String wrErrName = getSignalWriteAddrErrName();
		String wrDataOkName = getSignalWriteAckName();
		if (hasSubBlocks && (!this.isSubBlock)) {
			wrErrName = wrErrName + formatName(SUFFIX_INTERNAL);
			wrDataOkName = wrDataOkName + formatName(SUFFIX_INTERNAL);
		}

		final String errReset = writeEnables.toString() + NEW_LINE + indent(indentationLevel + 1) + wrErrName + separator + ""
				+ strings[78] + "";
		final String resetAssignments = errReset + NEW_LINE + indent(indentationLevel + 1) + wrDataOkName + separator + ""
				+ strings[78] + "" + NEW_LINE;

		final StringBuffer parameterCase = new StringBuffer();
		parameterCase.append(NEW_LINE + indent(indentationLevel + 1) + strings[31]);
		final String blockHeader = resetAssignments + strobeExpr;
		final String blockSeparator = "";
		parameterCase.append(NEW_LINE + indent(indentationLevel + 2) + strings[87] + strings[85]
				+ formatName(getBus().getWABus().getName()) + "");
		final String assignOne = separator + "" + separator + strings[74];

		boolean hasWriteEnables = false;

        for (RaRtlUtils.RtlInstWrapper s : rtlInstList) {
        	if (s == null) {
        		continue;
        	}
        	final RAInstance inst = s.getInst();
        	if (inst == null || inst.getType() != RAObject.RAObjectType.REGISTER_INSTANCE
        			|| !isSignalRegisterWriteEnableNeeded((RARegister) inst.getDefinition())) {
        		continue;
        	}

        	final String enableAssignment = NEW_LINE + indent(indentationLevel + 4) + getSignalWriteEnableName(s, true)
        			+ assignOne + "";
        	parameterCase.append(NEW_LINE);
        	parameterCase.append(getCodeBeginEndBlock(indentationLevel + 3, constantName(getParameterAddressName(s)),
        			enableAssignment));
        	hasWriteEnables = true;
        } // for register loop

		parameterCase.append(NEW_LINE + indent(indentationLevel + 3) + strings[32] + "");
		parameterCase.append(NEW_LINE + indent(indentationLevel + 3) + strings[31]);
		parameterCase.append(NEW_LINE + indent(indentationLevel + 4) + wrErrName + assignOne + "");
		parameterCase.append(NEW_LINE + indent(indentationLevel + 3) + strings[48]);
		parameterCase.append(NEW_LINE + indent(indentationLevel + 2) + strings[41]);
		parameterCase.append(NEW_LINE + indent(indentationLevel + 2) + wrDataOkName + assignOne + "");
		parameterCase.append(NEW_LINE + indent(indentationLevel + 1) + strings[48]);

		final String blockBody = blockHeader + blockSeparator + parameterCase;

		if (hasWriteEnables) {
			writeBlock(blankString(), blockLabel(strings[42]), blockBody, indentationLevel);
		}

		if (hasSubBlocks && (!this.isSubBlock)) {
			outputFile.write(NEW_LINE + NEW_LINE);
			generateBusMuxDecodeFinalSeqBlock(indentationLevel, false, hasWriteEnables);
		}

		if (RaRtlParams.getCount() == 0) {
			Generator.setParams(new RaRtlParams[2]);
		}
	}

	@Override
	public String getCodeFieldHwLogicUser(final RAField f, final RARegister ro, final RaRtlUtils.RtlInstWrapper inst,
			boolean onlyFormat, boolean extraFlipFlop, final int indentationLevel) {
		// always false, so conditions are always printed with the second form
		final boolean conditionStarted = false;
		final List<RAField.RAFieldConditionalLogic> conditionalLogicList = f.getConditionalLogicList();

		if (conditionalLogicList == null || conditionalLogicList.size() == 0) {
			return "";
		}

		String fieldRegisterName = formatName(getFieldWriteName(f, inst, true, false));
		boolean isFirstCondition = true;

		final StringBuffer logicBody = new StringBuffer(NEW_LINE + indent(indentationLevel) + strings[14]);

		final StringBuffer accessDefaultLogic = new StringBuffer();

		for (RAField.RAFieldConditionalLogic logicElem : conditionalLogicList) {
			if (logicElem == null) {
				continue;
			}
			String accessLogic = getCodeSignalAssignment(indentationLevel + 1, fieldRegisterName,
					translateExpression(logicElem.getAction(), f, ro, inst), true);

			final String condition = logicElem.getCondition();
			if (StringUtility.isValidNonWhiteString(condition)) {

				final String condString = translateExpression(condition, f, ro, inst);

				if (conditionStarted && isFirstCondition) {
					logicBody.append(NEW_LINE + indent(indentationLevel) + strings[91] + strings[75] + condString + "");
					isFirstCondition = false;
				} else {
					logicBody.append(NEW_LINE + indent(indentationLevel) + strings[72] + separator + strings[91] + strings[85]
							+ condString + "");
				}

				logicBody.append(NEW_LINE + accessLogic);
				logicBody.append(formatTrailingComment(logicElem.getComment(), accessLogic.length(), 1, 1));
			} else {
				accessDefaultLogic.append(NEW_LINE);
				accessDefaultLogic.append(indent(indentationLevel));
				accessDefaultLogic.append(strings[52]);
				accessDefaultLogic.append(NEW_LINE);
				accessDefaultLogic.append(accessLogic);
				accessDefaultLogic.append(formatTrailingComment(logicElem.getComment(), accessLogic.length(), 1, 1));
			}
		}

		logicBody.append(accessDefaultLogic);

		return logicBody.toString();
	}


	@Override
    public String getCodeFieldHwLogicDefault(
            final RAField f,
            final RARegister ro,
            final RaRtlUtils.RtlInstWrapper inst,
    		final boolean onlyFormat,
    		final int indentationLevel) {
		
        if (f == null) {
            return "";
        }

        final RAAccessType accessType = f.getHwAccess();

        if (accessType == null) {
            return "";
        }

        final String defaultValue = getFieldHwDefaultValue(f, inst);
        if ((defaultValue != null) && defaultValue.isEmpty()) {
        	return "";
        }

		StringBuffer logicBody = new StringBuffer();
		logicBody.append(NEW_LINE + makeCommentLine(indentationLevel, strings[68] + accessType.toString()));
		logicBody.append(NEW_LINE + indent(indentationLevel) + strings[52]);

		if (RaRtlUtils.isAccessWriteOnce(accessType))
			logicBody.append(spaced(strings[91]) + "" + formatCondition(getHwWriteOnceFlagName(f, inst), false) + ""
					+ separator + strings[31]);

		final String signalName = formatName(getFieldInternalName(f, inst));
		logicBody.append(NEW_LINE + getCodeSignalAssignment(indentationLevel + 1, signalName, defaultValue, true));

		String accessLogic = getFieldOutputAssignments(f, inst, false, true, true, indentationLevel + 1);
		
		appendLogic(logicBody, accessLogic);

		if (RaRtlUtils.isAccessWriteOnce(accessType))
			logicBody.append(NEW_LINE + indent(indentationLevel) + strings[48]);

		return logicBody.toString();
    }

	@Override
    String getCodeAssignment(final int indentationLevel, final String signalName, final String defValue, final String endComment) {
		if ((signalName != null) && (defValue != null)) {
			if (signalName.isEmpty() || defValue.isEmpty()) {
				
			return "";
			}
		}
		String selectAllString = "";
				if ((defValue != null) && !defValue.isEmpty() && defValue.trim().endsWith("")) {
					selectAllString = "";
				}
		String result = indent(indentationLevel) + strings[44] + signalName + strings[82] + defValue + selectAllString;
		result += formatTrailingComment(endComment, result.length(), 1, 1);

		return result;
    }

	// ----------------------------------------------------------------------------------------------------
	@Override
	protected void writeBlock(final String sensitivity, final String label, final String body, final int level) {
		outputFile.write(NEW_LINE + indent(level) + strings[86] + strings[79] + "" + sensitivity + "" + NEW_LINE + indent(level)
				+ strings[31] + separator + (label != null && !label.isEmpty() ? strings[0] : "") + label
				+ body + NEW_LINE + indent(level) + strings[48]);
	}

	String resetCondition(final RARegister r) {
		String condition = "";

		if (!isResetPositive(r)) {
			 condition = "";
		}
		
		condition += getResetSignalName(r);

		return condition;
	}

	@Override
	public String getCodeFieldAccessOperator(final RAAccessType access) {
		if (isSetAccess(access)) {
			return strings[10];
		} else {
			if (isClearAccess(access)) {
				return strings[40];
			} else {
				if (isToggleAccess(access)) { 
					return strings[37];
				} else {
					if (isZeroSetAccess(access)) {
						return strings[46];
					} else {
						if (isZeroClearAccess(access)) { 
							return strings[103];
						} else {
							if (isZeroToggleAccess(access)) {
								return strings[47];
							}
						}
					}
				}
			}
		}

		return "";
	}

	private String resetValueNumber(RARegisterInstance rInst, RARegister ro, RAField rf) {
		if (rf == null)
			return "";
		String retVal = calculateResetValue(rInst, rf, ro);
		if (retVal == null || retVal.isEmpty())
			retVal = "";
		
		return RaRtlUtils.getVlogBasedNumber(retVal, rf.getBitWidth());
	}

	// ----------------------------------------------------------------------------------------------------
    @Override
    protected String getBinaryLiteral(final int length, final boolean allOnes) {
        final StringBuffer ret = new StringBuffer();
        ret.append(Integer.toString(length) + strings[77]);
        for (int i = 0; i < length; i++) {
            if (allOnes) {
                ret.append('1');
            } else {
                ret.append('0');
            }
        }

        return ret.toString();
    }

	// ----------------------------------------------------------------------------------------------------
	/**
	 * Get verilog sequential logic for SW assignment of specific field.
	 * 
	 * @param rInst
	 *            Register instance wrapper
	 * @param reg
	 *            Register model
	 * @param f
	 *            Field Object
	 * @param indentationLevel
	 *            Indentation level
	 * @return Verilog logic string to handle field in HW language OR empty
	 *         string if no SW logic support
	 */
	@Override
	public String getCodeFieldSwLogic(final RaRtlUtils.RtlInstWrapper rInst,
			final RARegister reg,
			final RAField f,
			final int indentationLevel) {
		if (f == null) { return ""; }
		final StringBuffer retVal = new StringBuffer();
		final RAAccessType access = f.getAccess();
		if (access == null) { return ""; }

		if (!isSwLogicNeeded(f)) {
			return "";
		}

		String signalName = getFieldSignalName(f, rInst, usesWriteName(access));
		retVal.append(NEW_LINE + makeCommentLine(indentationLevel, strings[33] + access.toString()));
		
		List<String> assignments = getSwReadAssignments(reg, f);
		
		if (assignments != null && !assignments.isEmpty()) {

			// SW read
			final String swReadEnable = getSignalReadEnableName(rInst, true);
			String swReadEnableWithAffix = swReadEnable;

			if (Generator.isReadPipelineEnabled(blockStack.peek())) {
				final int numFlipFlopLevels = RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), true);
				swReadEnableWithAffix = getSignalNameAfterFFLevel(swReadEnable, numFlipFlopLevels);
			}

			final String readWriteCondition = formatCondition(swReadEnableWithAffix, true);
			retVal.append(NEW_LINE + indent(indentationLevel) + strings[52] + separator + strings[91] + separator + ""
					+ readWriteCondition + "");
			
			if (isTriggerNeeded(reg)) {
				final String signalReadLevelValue = getSignalNameAfterFFLevel(RaRtlParams.getParam(blockStack.peek(), strings[70]),
						RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), false));
				retVal.append(NEW_LINE + indent(indentationLevel) + strings[31]);

				retVal.append(getTriggeredAssignments(rInst, f, signalName, assignments, signalReadLevelValue, true, indentationLevel + 1));
				retVal.append(NEW_LINE + indent(indentationLevel) + strings[48]);
			} else { 
				retVal.append(NEW_LINE + getCodeSignalAssignment(indentationLevel + 1, signalName, assignments.get(0), true));
			}
		}

		assignments = getSwWriteAssignments(rInst, reg, f);
		if (assignments != null && !assignments.isEmpty()) {
			String swWriteEnable = getSignalWriteEnableName(rInst, true);

			final int writePipelineStages = RaRtlParams.getParamInt(blockStack.peek(), strings[22]);
			if (Generator.isWritePipelineEnabled(blockStack.peek())
					&& ((writePipelineStages % 2) == 0)) {
				swWriteEnable = getSignalNameAfterFFLevel(swWriteEnable, 1);
			}

			String swWriteCondition = formatCondition(swWriteEnable, true);
			if (RaRtlUtils.isAccessWriteOnce(access)) {
				swWriteCondition += spaced(strings[15]) + formatCondition(getSwWriteOnceFlagName(f, rInst), false);
			}

			retVal.append(NEW_LINE + indent(indentationLevel) + strings[52] + separator + strings[91] + separator + ""
					+ swWriteCondition + "");
			if (isTriggerNeeded(reg)) {
				final String signalWriteLevelValue = getSignalNameAfterFFLevel(RaRtlParams.getParam(blockStack.peek(), strings[106]),
						RaRtlPipelineUtils.getNumFlipFlopLevels(blockStack.peek(), false));
				retVal.append(NEW_LINE + indent(indentationLevel) + strings[31]);

				retVal.append(getTriggeredAssignments(rInst, f, signalName, assignments, signalWriteLevelValue, true, indentationLevel + 1));
				retVal.append(NEW_LINE + indent(indentationLevel) + strings[48]);
			} else {
				if (RaRtlUtils.isAccessWriteOnce(access)) {
					retVal.append(separator + strings[31]);
				}
				retVal.append(NEW_LINE + getCodeSignalAssignment(indentationLevel + 1, signalName, assignments.get(0), true));
				String write2Wire = getFieldOutputAssignments(f, rInst, true, false, true, indentationLevel + 1);
				appendLogic(retVal, write2Wire);

				if (RaRtlUtils.isAccessWriteOnce(access)) {
					retVal.append(NEW_LINE + indent(indentationLevel) + strings[48]);
				}
			}
		}

		return retVal.toString();
	}

	@Override
	public String getCodeFieldBlockBegin(final RARegisterInstance regInst,
            final RaRtlUtils.RtlInstWrapper rRtlInst,
	     			final RARegister ro,
	     			final RAField f,
	     			boolean onlyFormat,
	     			final int indentationLevel) {
		String retVal = "" + NEW_LINE + indent(indentationLevel) + strings[53] + strings[64] +
					clockSensitivity(ro) + "" + NEW_LINE;

		retVal += indent(indentationLevel) + strings[31];
		
		return retVal + strings[63] + blockLabel(getFieldBlockName(ro, f, rRtlInst, !onlyFormat));
	}

	@Override
	public String getCodeFieldBlockEnd(
			final RaRtlUtils.RtlInstWrapper rInst,
			final RARegister ro,
			final RAField f,
			final boolean singleLine,
			boolean onlyFormat,
			final int indentationLevel) {
		return NEW_LINE + indent(indentationLevel) + strings[48];
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	public String getCodeFieldReset(final RARegisterInstance regInst, final RARegister regobj, final RAField field,
			final RaRtlUtils.RtlInstWrapper inst, final boolean onlyFormat, final int indentationLevel) {
		String regName = getFieldSignalName(field, inst, onlyFormat);

		final StringBuffer retVal = new StringBuffer();
		retVal.append(NEW_LINE + makeCommentLine(indentationLevel, strings[9]));
		retVal.append(NEW_LINE + indent(indentationLevel) + strings[91] + strings[101] + resetCondition(regobj) + strings[65]);
		
		final boolean swWriteOnce = RaRtlUtils.isAccessWriteOnce(field.getAccess());
		final boolean forceWriteOnce = RaRtlUtils.isAccessWriteOnce(field.getHwAccess()) && 
				(field.getConditionalLogicList() == null || field.getConditionalLogicList().isEmpty());
		
		final boolean addAssignmentBegin = !(!swWriteOnce && !forceWriteOnce || onlyFormat);
						
		if (addAssignmentBegin) {
			retVal.append(separator + strings[31]);
		}
		
		
		retVal.append(NEW_LINE + getCodeSignalAssignment(indentationLevel + 1, regName, resetValueNumber(regInst, regobj, field), true));
		if (addAssignmentBegin) {
			final String write2Wire = getFieldOutputAssignments(field, inst, true, true, false, indentationLevel + 1);
			appendLogic(retVal, write2Wire);
			retVal.append(NEW_LINE + indent(indentationLevel) + strings[48]);
		}

		return retVal.toString();
	}

	// ----------------------------------------------------------------------------------------------------

	private String clockSensitivity(final RARegister r) {
		String sensitivity = clockEdge() + separator + getSignalClockName();
		if (!isSyncReset(r)) {
			sensitivity += strings[84] + resetEdge() + separator + getResetSignalName(r);
		}

		return sensitivity;
	}

	@Override
	protected String getClockSensitivity() {
		return clockSensitivity(null);
	}

	@Override
	protected String mapSignalType(final String type) {
		if (type == null) {
			return "";
		} else if (type.equals(strings[12])) {
			return strings[28];
		}

		return type;
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	protected String getResetLiteral(final boolean isReset) {
		return getOneBitNumber("");
	}

	// ----------------------------------------------------------------------------------------------------
	@Override
	protected String getOneBitNumber(final String value) {
		return RaRtlUtils.getVlogBasedNumber(value, 1);
	}
	
	@Override
	public String getDirectionOutput() {
		return strings[21];
	}

	private String typeForWidth(final int bitWidth) {
		return bitWidth > 1 ? getWireVectorType() : getWireType();
	}

	private String outputTypeForWidth(final int bitWidth) {
		return bitWidth > 1 ? getRegVectorType() : getRegType();
	}

	@Override
	public void addOutputPortToPrintQueue(final String name, final int bitWidth, final String comment, final boolean tie0, final boolean pulse) {
					addToPrintQueue(strings[102], tie0 ? strings[12] : outputTypeForWidth(bitWidth),
					bitWidth > 1 ? strings[89] + (bitWidth - 1) + strings[29] : "", name,
					comment,
					pulse ? ("") : "");
	}
	

	@Override
	public void addInputPortToPrintQueue(final String name, final int bitWidth, final String comment) {
			addToPrintQueue(strings[96], typeForWidth(bitWidth),
					bitWidth > 1 ? strings[43] + (bitWidth - 1) + strings[29] : "", name,
					comment,
					"");
	}

	@Override
	public void addDataSignalToPrintQueue(final String name) {
		final String dataIndex = "" + parameterName(strings[93]) + strings[24];
		addToPrintQueue("", strings[28], (getDataBusSize() > 1) ? getDimensionPrefix() + dataIndex : "", "" + name, "", "");
	}

	@Override
	public void addSubBlockAddressSignalToPrintQueue(final String name) {
		final String addressIndex = "" + parameterName(strings[81]) + strings[24];
		addToPrintQueue("", strings[12], (getBus().getAddressBusSize() > 1) ? addressIndex : "", "" + name, "", "");
	}

	@Override
	public void addSubBlockDataSignalToPrintQueue(final String name) {
		final String dataIndex = "" + parameterName(strings[93]) + strings[24];
		addToPrintQueue("", strings[54], (getDataBusSize() > 1) ? dataIndex : "", "" + name, "", "");
	}

	@Override
	public void addLocalSignal(final String name, final int bitWidth, final String comment, final boolean tie0) {
		addToPrintQueue("", tie0 ? strings[12] : strings[28],
						bitWidth > 1 ? strings[67] + (bitWidth - 1) + strings[29] : "",
						"" + name, comment, "");
	}

	@Override
	public void addLocalFieldOutput(final String name, final int bitWidth, final String comment, final RAField f) {
		String signalType = strings[28];
		if (!RaRtlUtils.isAccessWrite(f.getAccess(), true) && !RaRtlUtils.isAccessWrite(f.getHwAccess(), true)) {
			signalType = (bitWidth > 1) ? getWireVectorType() : getWireType();
		} else {
			signalType = (bitWidth > 1) ? getRegVectorType() : getRegType();
		}
			addToPrintQueue("", signalType, (bitWidth > 1) ? strings[43] + (bitWidth - 1) + strings[29] : "",
					"" + name, comment, "");
	}

	// ----------------------------------------------------------------------------------------------------

	@Override
	void writeQueuedBlock(final int indentationLevel, final String name, final String end) {
		outputFile.write(NEW_LINE + indent(indentationLevel) + formatName(name + separator + end) + NEW_LINE
				+ indent(indentationLevel) + "");
		flushPrintQueue(indentationLevel + 1);
		outputFile.write(NEW_LINE + indent(indentationLevel) + "" + "" + NEW_LINE);
	}

	// ----------------------------------------------------------------------------------------------------

	// begin internal functions of print queue logic
	@Override
	void flushPrintQueue(final int indentationLevel) {
		int maxPortWidth = 0;
		int maxTypeWidth = 0;
		int maxOutWidth = 1;

		for (int i = 0; i < printQueue.size(); ++i) {
			final String[] values = printQueue.elementAt(i);
			if (values == null) {
				continue;
			}

			final String types = values[1] + values[2];

			if (values[0].length() > maxPortWidth) {
				maxPortWidth = values[0].length();
			}

			if (types.length() > maxTypeWidth) {
				maxTypeWidth = types.length();
			}
		}

		for (int i = 0; i < printQueue.size(); ++i) {
			final String[] values = printQueue.elementAt(i);
			if (values == null) {
				continue;
			}

			final String types = values[1] + values[2];

			outputFile.write(NEW_LINE + indent(indentationLevel) + "" + 
					values[0] 
							+ RAUtils.spaces(maxPortWidth - values[0].length()) + "" +
					values[1] + values[2]
							+ RAUtils.spaces(maxTypeWidth - types.length()) + "" +
					values[4] 
							+ RAUtils.spaces(maxOutWidth - values[4].length())
					);

			if (!values[3].isEmpty()) {
				outputFile.write(separator + commentMarker() + separator + values[3]);
			}
		}
		printQueue.clear();
	}

	// end internal functions of print queue logic
	// ----------------------------------------------------------------------------------------------------

	@Override
	String getWireType() {
		String result = super.getWireType();
		if((result != null && result.isEmpty())) {
			result = strings[12];
		}
		return result;
	}
	
	@Override
	String getWireVectorType() {
		String result = super.getWireVectorType();
		if((result != null && result.isEmpty())) {
			result = strings[12];
		}
		return result;
	}

	// ----------------------------------------------------------------------------------------------------

	@Override
	String getRegType() {
		String result = super.getRegType();
		if((result != null && result.isEmpty())) {
			result = strings[28];
		}
		return result;
	}

	// ----------------------------------------------------------------------------------------------------

	@Override
	String getRegVectorType() {
		String result = super.getRegVectorType();
		if((result != null && result.isEmpty())) {
			result = strings[28];
		}
		return result;
	}

	@Override
	String getImportsHeader() {
		return "";
	}

	public void generatePackagesImport() {
		final List<String> packageList = new ArrayList<String>();
		packageList.addAll(RaRtlUtils.getList(RaRtlParams.getParam(blockStack.peek(),
				strings[13])));

		for (String s : packageList) {
			if ((s == null) || s.isEmpty()) {
				continue;
			}
			outputFile.write(NEW_LINE + strings[35] + s + "");
		}
	}

	public void generateFilesInclude() {
		final List<String> fileList = new ArrayList<String>();
		fileList.addAll(RaRtlUtils.getList(RaRtlParams.getParam(blockStack.peek(),
				strings[45])));
		for (String s : fileList) {
			if ((s == null) || s.isEmpty()) {
				continue;
			}
			outputFile.write(NEW_LINE + strings[99] + s + "");
		}
	}

	@Override
	public int generateBlockCore(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final String blockName,
			final int indentationLevel) {
		generateFilesInclude();
		
		if(RaRtlParams.checkParamValue(blockStack.peek(), strings[90], strings[1])) {
			generatePackagesImport();
		}
		
		outputFile.write(NEW_LINE + strings[19] + separator + formatName(blockName));

		outputFile.write(dimensionDeclarations(indentationLevel+1));
		outputFile.write("");
		generateInterface(rtlInstList, indentationLevel + 1);
		outputFile.write(NEW_LINE + "" + "" + NEW_LINE);

		generateInternalSignals(rtlInstList, indentationLevel + 1);
		
		generateAddressLogic(rtlInstList, indentationLevel+1);

		generateSubBlockInstances(rtlInstList, indentationLevel + 1);

    	final Generator.PipelineReport pipelineReport = new Generator.PipelineReport();
    	generateWriteLogic(rtlInstList, indentationLevel + 1, pipelineReport);

    	generateFieldsLogic(rtlInstList, indentationLevel);

		generateReadLogic(rtlInstList, indentationLevel + 1, pipelineReport);

		outputFile.write(NEW_LINE + strings[3] + NEW_LINE + NEW_LINE);
		

		if (pipelineReport.getMessage().length() > 0) {
			EcLog.note(pipelineReport.getMessage());
		}

		return 0;
	}

	@Override
	String getCodeBeginEndBlock(final int indentationLevel, final String name, final String value) {

		return indent(indentationLevel) + name + "" + NEW_LINE + indent(indentationLevel) + strings[31]
				+ value + NEW_LINE + indent(indentationLevel) + strings[48];
	}

	private String dimensionDeclarations(int level) {
		final List<RABlockInterfaceSignal> interfaces = blockStack.peek().getInterfaceSignals();

		List<RABlockInterfaceSignal.Dimension> selBusDims = null;
		List<RABlockInterfaceSignal.Dimension> addrBusDims = null;
		List<RABlockInterfaceSignal.Dimension> cfgBusDims = null;
		List<RABlockInterfaceSignal.Dimension> statusBusDims = null;

		selectorWidth = -1;
		addrWidth = -1;
		cfgBitCount = -1;
		statusBitCount = -1;

		for (RABlockInterfaceSignal s : interfaces) {
			if (s == null) continue;

			String busType = s.getDescription(); 
			if (busType!= null && busType.equalsIgnoreCase(strings[26])) {
				selBusDims = s.getPackedDimensions();
				selectorWidth = getSignalWidth(s);
				continue;
			}
			if (busType!= null && busType.equalsIgnoreCase(strings[95])) {
				addrBusDims = s.getPackedDimensions();
				addrWidth = getSignalWidth(s);
				continue;
			}
			if (busType!= null && busType.equalsIgnoreCase(strings[100])) {
				cfgBusDims = s.getPackedDimensions();
				continue;
			}
			if (busType!= null && busType.equalsIgnoreCase(strings[57])) {
				statusBusDims = s.getPackedDimensions();
			}
		}

		String declarations = "";

		if ((selBusDims != null && selBusDims.size() > 1)
			|| (addrBusDims != null && addrBusDims.size() > 1)
			|| (cfgBusDims != null && cfgBusDims.size() > 1)
			|| (statusBusDims != null && statusBusDims.size() > 1 )) {
			EcLog.error(strings[73]);
		} else {
			if (cfgBusDims != null) {
				cfgBitCount = getDimensionsWidth(cfgBusDims);
			}

			if (statusBusDims != null) {
				statusBitCount = getDimensionsWidth(statusBusDims);
			}
			else {
				statusBitCount = -1;
			}

			declarations = NEW_LINE + strings[62];
			
		    if (selectorWidth != -1 || addrWidth != -1) { 
				declarations += NEW_LINE + indent(level) + strings[69] + separator + parameterName(strings[51]) + "" + (selectorWidth != -1 ? selectorWidth : addrWidth);
		    }
		    
		    if (cfgBitCount != -1 || statusBitCount != -1) {
				declarations += "" + NEW_LINE + indent(level) + strings[23] + separator + parameterName(strings[16]) + ""
						+ (cfgBitCount != -1 ? cfgBitCount : statusBitCount) + NEW_LINE + "";
			}
		}
		return declarations + NEW_LINE;
	}
	
	@Override
	String commentMarker() {
		return strings[61];
	}
	
	@Override
	public String getSignalWriteEnableName(RaRtlUtils.RtlInstWrapper rInst, boolean dummy) {				
		return super.getSignalWriteEnableName(rInst);
	}

	@Override
	public String getSignalReadEnableName(RaRtlUtils.RtlInstWrapper rInst, boolean dummy) {
		return super.getSignalReadEnableName(rInst);
	}

	@Override
	String getCodeFieldWriteLogic(final RaRtlUtils.RtlInstWrapper inst, final RAField f, final int indentationLevel) {
		String retVal = NEW_LINE + indent(indentationLevel) + strings[94];
		String swWriteEnable = getSignalWriteEnableName(inst, true);

		final int writePipelineStages = RaRtlParams.getParamInt(blockStack.peek(), strings[4]);
		if (Generator.isWritePipelineEnabled(blockStack.peek())
				&& ((writePipelineStages % 2) == 0)) {
			swWriteEnable = getSignalNameAfterFFLevel(swWriteEnable, 1);
		}
		retVal += NEW_LINE + indent(indentationLevel) + strings[52] + separator + strings[91] + separator + "" +
		swWriteEnable +
		"";
		
		return retVal + NEW_LINE + getCodeSignalAssignment(indentationLevel + 1, getFieldInternalName(f, inst), 
				getFieldSignalName(f, inst, true), true);
	}

	@Override
	void addFakeSignal(final String fakeSignalName) {
		addToPrintQueue("", getRegType(), "", formatName(fakeSignalName), "", "");
	}

	@Override
	String getDataDimension() {
		return "" + parameterName(strings[93]) + strings[24];
	}

	@Override
	void addWireSignal(final String fieldSignalName, final String fieldSignalType, final String fieldSignalRangeString) {
			addToPrintQueue("", getWireVectorType(), fieldSignalRangeString, formatName(fieldSignalName), "", "");
	}

	@Override
	String getFieldRange(final RAField field) {
		String signalRangeString = "";
		if (field != null && field.getBitWidth() > 1) {
			signalRangeString = strings[67] + (field.getBitWidth() - 1) + strings[29];
		}
		return signalRangeString;
	}
	
	@Override
	void addTypedSignal(final String fieldSignalName, final String fieldSignalType, final String fieldSignalRangeString) {
			addToPrintQueue("", fieldSignalType, fieldSignalRangeString, fieldSignalName, "", "");
	}

	@Override
	String getBasedNumber(final String definitionValue, final int dimensionSize) {
		return RaRtlUtils.getVlogBasedNumber(definitionValue, dimensionSize);
	}

	@Override
	String formatConstantName(final String name) {
		return constantName(name);
	}
	
	@Override
	void addPrefixedSignal(final String intSignalName, final String signalType, final String signalRangeString) {
			addToPrintQueue(strings[71], signalType, signalRangeString, formatName(intSignalName), "", "");
	}
	
	@Override
	String getTieValue(boolean isTied) {
		return isTied ? strings[80] : strings[34];
	}
	
	@Override
	String formatCondition(final String value, final boolean assignmentExpr) {
		String str = "";
		if (!assignmentExpr) {
			str += "" + separator;
		}
		str += value;
		return str;
	}
	
	@Override
	String getCodeFieldAccessOperatorEnd(final RAAccessType access) {
		return "";
	}
	
	@Override
	boolean isVerilogSyntax() {
		return true;
	}
	
	@Override
	String getDimensionOpen() {
		return "";
	} 
	
	@Override
	String getDimensionClose() {
		return "";
	}
	
	@Override
	String getRangeOpen() {
		return "";
	}
	
	@Override
	String getRangeClose() {
		return "";
	}
	
	@Override
	String getRangeSeparator() {
		return ""; 
	}

	@Override
	String getCodeConditionalLogic(RARegister reg, final RAField.RAFieldConditionalLogic logicElem, final boolean first, final String condition, final String action, final int indentationLevel) {
		String retVal = "";
				
		if (first) {
			retVal += NEW_LINE + makeCommentLine(indentationLevel, strings[8]);
		}
				
		retVal += NEW_LINE + indent(indentationLevel) + strings[52] + separator + strings[91] + separator + "" + condition + "" +
		"";
				
		retVal += NEW_LINE + action; 
		retVal += formatTrailingComment(logicElem.getComment(), action.length(), 1, 1);

		return retVal;		
	}

	@Override
	String getCodeFrameList(final String condition, final List<String> lines, int indentationLevel) {
		
		final StringBuffer logicBody = new StringBuffer();
		
		if (!StringUtility.isValidNonWhiteString(condition)) {
			return logicBody.toString();
		}
		
		logicBody.append(indent(indentationLevel) + strings[36] + separator + "" + condition + "");
				
		if (lines != null && lines.size() > 1) {
			logicBody.append(separator + strings[50]);			
		}
		
		for (String line: lines) { 
			logicBody.append(NEW_LINE + line);
		}

    	if (lines.size() > 1) {
    		logicBody.append(NEW_LINE + indent(indentationLevel) + strings[38]); 
    	}
    	
		return logicBody.toString();
	}
	
	@Override
	boolean startANDatOnce() { 
		return true;
	}
	
	@Override
	protected String formatResetValue(String resetValue) { 	
		return resetValue;
	}
	
	@Override
	protected String formatValue(String value) {	
		return "" + value;
	}
	
	@Override
	protected String getCodeIfBegin(String condition, String comment) {
		StringBuffer logicBody = new StringBuffer();
		
		logicBody.append(strings[91]);
		logicBody.append(separator);
		logicBody.append("");
		logicBody.append(condition);
		logicBody.append(separator);
		logicBody.append("");
		
		if (StringUtility.isValidNonWhiteString(comment)) {
			logicBody.append(separator);
			logicBody.append(makeCommentLine(0, comment));
		}
		
		logicBody.append(NEW_LINE);
		logicBody.append(strings[31]);

		return logicBody.toString();	
	}
	
	@Override
	protected String getCodeEnd() {	
		return strings[48];
	}
	
	@Override
	protected String getCodeCondition(String condition, String comment, boolean elseBranch) {
		StringBuffer logicBody = new StringBuffer();
		
		logicBody.append(elseBranch ? strings[7] : strings[91]);
		logicBody.append(separator);
		logicBody.append("");
		logicBody.append(condition);
		logicBody.append(separator);
		logicBody.append("");
		
		if (StringUtility.isValidNonWhiteString(comment)) {
			logicBody.append(separator);
			logicBody.append(makeCommentLine(0, comment));
		}
		
		return logicBody.toString();	
	}
	
	@Override
	protected String getCodeElseEnd() {	
		return "";
	}
	
	@Override
	protected String getCodeElse() {	
		return strings[52];
	}
	
	@Override
	protected String getCodeAssignmentStatement(String fieldSignalAction, String posComment) {
			StringBuffer logicBody = new StringBuffer();
		
			logicBody.append(strings[6]);
			logicBody.append(separator);
			logicBody.append("");
			logicBody.append(fieldSignalAction);
			logicBody.append("");
			
			if (StringUtility.isValidNonWhiteString(posComment)) {
				logicBody.append(separator + commentMarker() +
				separator + posComment);
			}
			
			return logicBody.toString();
	}
	
	@Override
	protected String getCodeCaseItem(String regAddrSignalName, String casesPerAddr) {
		StringBuffer logicBody = new StringBuffer();
		
		logicBody.append(regAddrSignalName);
		logicBody.append("");
		logicBody.append(NEW_LINE);
		logicBody.append(strings[31]);
		logicBody.append(NEW_LINE);
		logicBody.append(indentLines(1, casesPerAddr));
		logicBody.append(NEW_LINE);
		logicBody.append(strings[48]);

		return logicBody.toString();
	}
	
	@Override
	protected String getCodeCaseKeyword() {
		return strings[92];
	}
	
	@Override
	protected String getCodeCaseEndKeyword() {
		return strings[39];
	}

	@Override
	String getCodeDataMux(final List<RaRtlUtils.RtlInstWrapper> rtlInstList, final List<String> fieldSignalNamesList, final int start, int count, boolean isWrite) { 
    	super.getCodeDataMux(rtlInstList, fieldSignalNamesList, start, count, isWrite);
		return blankString();
	}
	
	// --------------------------------------------------------------------------------------------------------------------
	@Override
    protected String getCodeMemory(boolean isFlipFlopOn, String addrFormat, String addData, String readCb) {
		return blankString();
	}

	@Override
	protected String getCodeMemoryAccess(boolean isFlipFlopOn, String addrFormat, String addData, String readCb,
			String writeCb, int indentationLevel) {
		return blankString();
	}

	// --------------------------------------------------------------------------------------------------------------------

	@Override
	void addAddressParameter(final String name, final String signalType, final int address, final String signalRangeString, final boolean isAddr) {
		addToPrintQueue(strings[27], constantName(name), "", "", "",
				strings[82] + signalRangeString.replaceAll(strings[104], "").length() + strings[83]
				+ Integer.toHexString(address) + "");
	}

	@Override
	protected String formatAddressName(final String name) {
		return constantName(name);
	}

	@Override
	public String getCodeFlipFlop(Generator.AssignmentsPrintInfo resetInfo, Generator.AssignmentsPrintInfo clockInfo,
			int indentationLevel) {
		StringBuffer logicBody = new StringBuffer();
		logicBody.append(indent(indentationLevel) + strings[91] + "" + spaced(resetCondition(null)) + "");
		logicBody.append(NEW_LINE + indent(indentationLevel) + strings[31] + NEW_LINE);
		logicBody.append(resetInfo.getCodeAssignments(indentationLevel + 1, packedKeyword(false)));
		logicBody.append(NEW_LINE + indent(indentationLevel) + strings[48] + NEW_LINE);
		logicBody.append(indent(indentationLevel) + strings[52] + NEW_LINE);
		logicBody.append(indent(indentationLevel) + strings[31] + NEW_LINE);
		if (clockInfo != null) {
			logicBody.append(clockInfo.getCodeAssignments(indentationLevel + 1, packedKeyword(false)));
		}
		logicBody.append(NEW_LINE);
		logicBody.append(indent(indentationLevel) + strings[48]);
		return logicBody.toString();
	}

	@Override
	String getRangeForWidth(int bitWidth) {
		String range = "";
		if (bitWidth > 1) {
			range = RAUtils.spaces(2) + "" + (bitWidth - 1) + strings[29];
		}
		return range;
	}
	
	@Override
	protected String getDimensionPrefix() {
    	return separator + separator;
    }

	// ----------------------------------------------------------------------------------------------------

	@Override
	protected int getUnpackedSize(RABlockInterfaceSignal signal) {
		int retVal = 0;

		if (signal == null)
			return retVal;

		List<RABlockInterfaceSignal.Dimension> dims = signal.getUnPackedDimensions();

		if (dims == null || dims.isEmpty()) {
			return retVal;
		}

		int left = dims.get(0).getLeft();
		int right = dims.get(0).getRight();

		retVal = (left > right) ? left - right + 1 : right - left + 1;

		return retVal;
    }

	// ----------------------------------------------------------------------------------------------------

	@Override
	protected String getInoutDelimiter() {
    	return strings[105];  
    }
	
	// ----------------------------------------------------------------------------------------------------

	@Override
	protected String getInoutKeyword() {
    	return strings[18];
    }

	// ----------------------------------------------------------------------------------------------------
	@Override
	public boolean namesEqual(String paramName1, String paramName2) {
		if ((paramName1 == null) || (paramName2 == null)) {
			return false;
		}

		return paramName1.compareTo(paramName2) == 0;
	}

	// ----------------------------------------------------------------------------------------------------
	private static String decryptString(int key, char[] paramArrayOfChar)
	  {
	    int length = paramArrayOfChar.length;

	    char[] arrayOfChar = paramArrayOfChar;
	    int m;
	    
	    for (int k = 0; length > k; k++)
	    {
	      switch (k % 7)
	      {
	      case 0: 
	        m = 90;
	        break;
	      case 1: 
	        m = 66;
	        break;
	      case 2: 
	        m = 12;
	        break;
	      case 3: 
	        m = 70;
	        break;
	      case 4: 
	        m = 125;
	        break;
	      case 5: 
	        m = 62;
	        break;
	      default: 
	        m = 122;
	      }
	        
	      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ (key ^ m)));
	    } 
	    return new String(arrayOfChar).intern();
	  }

	// ----------------------------------------------------------------------------------------------------
	private static char[] charsOf(String paramString)
	  {
	    char[] arrayOfChar = paramString.toCharArray();
	    if (arrayOfChar.length < 2) {
	      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x7A));
	    }
	    return arrayOfChar;
	  }

	// ----------------------------------------------------------------------------------------------------
	private static final String[] strings;
	  
	  // Decodes the string table
	  static {
	    String[] decoded = new String[107];
	    int index = 0;
	    String encoded = "";
	    int length = "".length();
	    char chunkLength = '\u0002';
	    int position = -1;
	    if (length == 0) java.util.Arrays.fill(decoded, ""); else
	    outer: while (true) {
	      int key = 91;
	      position++;
	      String chunk = encoded.substring(position, position + chunkLength);
	      int stage = -1;
	      while (true) {
	        String value = decryptString(key, charsOf(chunk));
	        switch (stage) {
	          case 0:
	            decoded[index++] = value;
	            if ((position += chunkLength) < length) {
	              chunkLength = encoded.charAt(position);
	              break;
	            }
	            break outer;
	          default:
	            decoded[index++] = value;
	            if ((position += chunkLength) < length) {
	              chunkLength = encoded.charAt(position);
	              continue outer;
	            }
	            encoded = "";
	            length = "".length();
	            chunkLength = '\u0002';
	            position = -1;
	            break;
	        }
	        key = 48;
	        position++;
	        chunk = encoded.substring(position, position + chunkLength);
	        stage = 0;
	      }
	    }
	    strings = decoded;
	    instance = null;
	    keywords = new String[0];
	  }
	  
}
