/*
 * Turns a register block's data model into hardware description source text, leaving the
 * language-specific wording to subclasses. generateBlockRtl sets up the per-block state: it pushes
 * the block and its bus onto parallel stacks, clears the queues, derives the data bus width and
 * opens the output file. It then hands control to generateBlockCore and afterwards recurses into
 * each sub-block definition, with undoChanges popping the stacks after every child. Parameter
 * lookups through param() always read the block on top of the stack. Declarations are gathered as
 * rows in printQueue and declarationQueue and written as aligned columns when a queue is flushed,
 * while one-bit pipeline signals can wait in pendingSignals.
 */
package com.raltetor.internal.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlockImpl;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlFile;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlLang;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlParams;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlPipelineUtils;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlUtils;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlUtils.RtlInstWrapper;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlVars;
import com.raltetor.regassist.apis2.dm.DMUtil;
import com.raltetor.regassist.dm.RAAccessType;
import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAField;
import com.raltetor.regassist.dm.RAInstanceReference;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.dm.RARegister;
import com.raltetor.regassist.dm.RARegisterInstance;
import com.raltetor.regassist.util.PathUtility;
import com.raltetor.regassist.util.RAUtils;
import com.raltetor.regassist.util.StringUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Base of the HDL generators. It holds the generation flow of a register block that both languages run
 * through: the interface, the internal signals, the address and bus logic, the sub-block instances, the write
 * decode, the fields logic and the read decode. Each step drives the hooks that a language fills in.
 */
public abstract class Generator {

	/**
	 * Separator used to join the generated pieces; indentLines splits on it, and appendCode and
	 * getFieldSideEffects put it in front of each piece they add.
	 */
	static final String NEW_LINE = "\n";
	/**
	 * Appended to the names of a top block's own write acknowledge and address error when
	 * sub-blocks exist, and to identifiers that clash with a keyword.
	 */
	static final String SUFFIX_INTERNAL = "";
	static final String DELIMITER_FIRST_LEVEL = "";

	/**
	 * Joins the columns of declaration rows and, through getSeparator, pads operators on both
	 * sides.
	 */
	final String separator = " ";

	/** Parameter sets handed over by the language generators. */
	private static RaRtlParams[] params;

	/** Blocks being generated; the top is the current one. */
	final Stack<RARegisterBlock> blockStack = new Stack<RARegisterBlock>();
	/** Bus of each block on the block stack. */
	private final Stack<Bus> busStack = new Stack<Bus>();
	/** Declaration rows: first column, type, range, comment, name, extra. */
	final Vector<String[]> printQueue = new Vector<String[]>();
	/** Association rows of an instance: formal, actual, actual suffix, comment, terminator. */
	final Vector<String[]> declarationQueue = new Vector<String[]>();
	/** Names of one-bit pipeline signals whose declaration waits for writePendingSignals. */
	final List<String> pendingSignals = new ArrayList<String>();
	/**
	 * Opened by generateBlockRtl for each block and closed before the sub-blocks are generated;
	 * every write helper writes here, so it must be open before any step runs.
	 */
	RaRtlFile outputFile;
	/**
	 * Set from the block's map at the start of each run; together with a false flatAddressing it
	 * gates all of the sub-block decode, instance and mux code.
	 */
	boolean hasSubBlocks;
	/**
	 * True when generateBlockRtl starts while another block is still on the stack, as happens in
	 * the recursive run for a sub-block's definition.
	 */
	boolean isSubBlock;
	/**
	 * Copied from isSubBlock at the start of a run; when true, every test of the form hasSubBlocks
	 * && !flatAddressing fails, so a sub-block's own children get no bus decode inside it.
	 */
	boolean flatAddressing;
	/**
	 * Width in bits of the read and write data buses, computed in generateBlockRtl and never below
	 * 1.
	 */
	private int dataBusSize;

	/** Notes on the pipelines of a block, shown after its generation. */
	public static class PipelineReport {
		/**
		 * Notes are separated by NEW_LINE; the builder stays empty until the first note is added.
		 */
		private final StringBuilder message = new StringBuilder();

		/**
		 * A separator goes only between notes, so add("a") followed by add("b") gives "a\nb", with
		 * nothing before or after.
		 */
		void add(String note) {
			if (message.length() > 0)
				message.append(NEW_LINE);
			message.append(note);
		}

		public String getMessage() {
			return message.toString();
		}
	}

	/** Assignments (or ready code) printed inside one branch of a flip-flop. */
	public class AssignmentsPrintInfo {
		/**
		 * A two-element row is a target and value pair, and a one-element row is ready code; rows
		 * keep the order in which they were added.
		 */
		private final List<String[]> rows = new ArrayList<String[]>();

		void add(String target, String value) {
			rows.add(new String[] { target, value });
		}

		/**
		 * The code may span several lines; each line is indented when the rows are printed.
		 */
		void addCode(String code) {
			rows.add(new String[] { code });
		}

		/**
		 * Each row becomes one line; for example level 2 with operator "<=" and the row {"q","d"}
		 * gives four spaces, "q <= d" and the language semicolon, assuming the default
		 * single-space separator.
		 */
		public String getCodeAssignments(int indentationLevel, String assignmentOperator) {
			StringBuilder b = new StringBuilder();
			for (String[] row : rows) {
				if (b.length() > 0)
					b.append(NEW_LINE);
				// Ready-code rows go through indentLines, so their empty lines stay empty rather
				// than gaining trailing spaces.
				b.append(row.length == 1 ? indentLines(indentationLevel, row[0])
						: indent(indentationLevel) + row[0] + padded(assignmentOperator) + row[1] + RaRtlLang.SEMICOLON);
			}
			return b.toString();
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// Entry points

	/** Resets what the generators share across blocks before a run. */
	public static void initGlobal() {
		// Resets the parameter database first and then drops the stored parameter sets; call this
		// before a new run so nothing is carried over from an earlier one.
		RaRtlParams.initParamsDataBase();
		params = null;
	}

	/**
	 * The field is static, so the stored sets are shared by every generator instance until
	 * initGlobal clears them.
	 */
	static void setParams(RaRtlParams[] p) {
		params = p;
	}

	/**
	 * The write pipeline counts as on whenever RaRtlPipelineUtils reports at least one write
	 * flip-flop level for the block.
	 */
	static boolean isWritePipelineEnabled(RARegisterBlock block) {
		return RaRtlPipelineUtils.getNumFlipFlopLevels(block, true) > 0;
	}

	/**
	 * Same test for the read direction, which is selected by the false argument.
	 */
	static boolean isReadPipelineEnabled(RARegisterBlock block) {
		return RaRtlPipelineUtils.getNumFlipFlopLevels(block, false) > 0;
	}

	/**
	 * Generates the RTL file of the block, then the definition of each of its sub-blocks.
	 * @param block the block; it stays on the block stack until undoChanges
	 * @param args args.get(0) is the output folder, else the project's location
	 * @return the host blocks generated
	 */
	public List<RABlock> generateBlockRtl(RARegisterBlock block, List<String> args) {
		// Collects the host blocks of this block and, through the recursion below, of every
		// sub-block definition beneath it.
		List<RABlock> generated = new ArrayList<RABlock>();
		// A stack that is not empty means this call comes from the sub-block loop of a parent run,
		// so this block is generated as a sub-block.
		isSubBlock = !blockStack.isEmpty();
		flatAddressing = isSubBlock;
		// From here on, param() and every other lookup that peeks the stack refer to this block
		// until undoChanges pops it.
		blockStack.push(block);
		// The queues are cleared so that rows left over from a parent's run are not written into
		// this block's file.
		printQueue.clear();
		declarationQueue.clear();
		pendingSignals.clear();

		// Holds a wrapper for each instance in the block's default map, each carrying its physical
		// address; the list is empty when there is no map.
		List<RtlInstWrapper> list = getInstWrappers(block);
		hasSubBlocks = !getSubBlockWrappers(block).isEmpty();
		// A parameter value below 1 means the width is not fixed, so it becomes the widest
		// register, where a register's width is the sum of its field widths. For example,
		// registers with fields 8+8 and 4 give 16.
		dataBusSize = RaRtlParams.getParamInt(block, RaRtlParams.PARAM_REGISTER_INSTANCE_MAX_SIZE_NAME);
		if (dataBusSize < 1)
			for (RtlInstWrapper w : list)
				dataBusSize = Math.max(dataBusSize, getRegisterWidth(getRegister(w)));
		// A block without registers would leave the width at 0 or below, so it is raised to 1.
		dataBusSize = Math.max(1, dataBusSize);
		// The bus is pushed in step with the block so that undoChanges can find the pair at equal
		// stack depths and pop them together.
		busStack.push(new GenericBus(block, dataBusSize, this, block));

		// Any block-name variable in the file-name pattern is replaced by the block's name; a
		// blank result falls back to the plain block name.
		String fileName = expandVariables(RaRtlParams.getParam(block, RaRtlParams.PARAM_RTL_FILE_NAME),
				RaRtlVars.VAR_BLOCK_NAME, block.getName());
		if (!StringUtility.isValidNonWhiteString(fileName))
			fileName = block.getName();
		// Files go to the project's location unless the first argument names a non-blank folder.
		String folder = block.getProject().getLocation();
		if (args != null && !args.isEmpty() && StringUtility.isValidNonWhiteString(args.get(0)))
			folder = args.get(0);
		outputFile = new RaRtlFile(PathUtility.hardenPath(folder, null) + File.separator + fileName);
		// The header must be written before generateBlockCore adds its code, and the file is
		// closed only after it returns.
		outputFile.write(getImportsHeader());
		generateBlockCore(list, block.getName(), 0);
		outputFile.close();
		// Only blocks backed by an RABlock are reported as generated.
		if (block.getBlock() != null)
			generated.add(block.getBlock());

		// Each sub-block definition is wrapped and generated in a run of its own. Because the
		// stack is not empty then, that run is a sub-block run with flat addressing. The finally
		// clause pops the child's block and bus even if the child throws, so the parent is back on
		// top afterwards. Fields such as hasSubBlocks, dataBusSize and outputFile keep the values
		// the last child set, and only the stacks are restored.
		for (RtlInstWrapper w : getSubBlockWrappers(block)) {
			try {
				generated.addAll(generateBlockRtl(new RARegisterBlockImpl((RABlock) w.getInst().getDefinition()), args));
			} finally {
				undoChanges();
			}
		}
		return generated;
	}

	/** Takes back the bus signals the run added to the current block, and pops it. */
	public void undoChanges() {
		// Popping an empty stack would throw, so a call with nothing left to undo does nothing.
		if (blockStack.isEmpty())
			return;
		// The bus is popped first, while its block is still on top, so that removeCustomSignals
		// receives the block that owns it. It is popped only when the stacks have the same depth,
		// which keeps the two stacks paired.
		if (busStack.size() == blockStack.size())
			busStack.pop().removeCustomSignals(blockStack.peek());
		blockStack.pop();
	}

	/**
	 * Subclasses emit the block body here, calling the step methods below with the address-ordered
	 * wrapper list; generateBlockRtl calls it at level 0.
	 */
	public abstract int generateBlockCore(List<RtlInstWrapper> rtlInstList, String blockName, int indentationLevel);

	// ----------------------------------------------------------------------------------------------------
	// Block contents

	private List<RtlInstWrapper> getInstWrappers(RARegisterBlock block) {
		// Returns an empty list when the wrapper has no RABlock or the block has no default map,
		// so callers can loop without checks.
		List<RtlInstWrapper> list = new ArrayList<RtlInstWrapper>();
		if (block.getBlock() == null || block.getBlock().getDefaultMap() == null)
			return list;
		for (RAInstanceReference ref : DMUtil.createAddressList(block.getBlock().getDefaultMap()))
			list.add(new RtlInstWrapper(ref.getInstance(), ref.getPhysicalAddress()));
		return list;
	}

	/**
	 * Keeps only the block instances; getInstWrappers is run again on each call, so the list
	 * reflects the block's current map.
	 */
	List<RtlInstWrapper> getSubBlockWrappers(RARegisterBlock block) {
		List<RtlInstWrapper> list = new ArrayList<RtlInstWrapper>();
		for (RtlInstWrapper w : getInstWrappers(block))
			if (w.getType() == RAObject.RAObjectType.BLOCK_INSTANCE)
				list.add(w);
		return list;
	}

	/**
	 * Returns null for a null wrapper, a wrapper without an instance, or any instance that is not
	 * a register; callers use that null to skip sub-blocks.
	 */
	private static RARegister getRegister(RtlInstWrapper w) {
		if (w == null || w.getInst() == null || w.getType() != RAObject.RAObjectType.REGISTER_INSTANCE)
			return null;
		return (RARegister) w.getInst().getDefinition();
	}

	/**
	 * Fields are resolved against the block on top of the stack, not the block that owns the
	 * register.
	 */
	private List<RAField> getFields(RARegister reg) {
		return RaRtlUtils.getAllFields(reg, blockStack.peek());
	}

	/**
	 * Adds up the field widths, so fields of widths 3 and 5 give 8; a null register gives 0.
	 */
	private int getRegisterWidth(RARegister reg) {
		int width = 0;
		if (reg != null)
			for (RAField f : getFields(reg))
				width += f.getBitWidth();
		return width;
	}

	/** Bit position of the field's lowest bit in its register. */
	private int getFieldOffset(RARegister reg, RAField field) {
		// Fields are taken as packed from bit 0 in listed order. With widths 4, 2 and 6, the third
		// field starts at bit 6. Matching is by identity, so a field that is not in the list gives
		// the register's total width.
		int offset = 0;
		for (RAField f : getFields(reg)) {
			if (f == field)
				break;
			offset += f.getBitWidth();
		}
		return offset;
	}

	/**
	 * Stack.peek throws EmptyStackException when no bus has been pushed, so this is usable only
	 * while a run is in progress.
	 */
	Bus getBus() {
		return busStack.peek();
	}

	int getDataBusSize() {
		return dataBusSize;
	}

	/**
	 * Multiplies the span of each dimension; [7:0] and [3:0] give 8*4=32, and an empty list gives
	 * 1. Abs lets ranges run in either direction.
	 */
	int getDimensionsWidth(List<RABlockInterfaceSignal.Dimension> dimensions) {
		int width = 1;
		for (RABlockInterfaceSignal.Dimension d : dimensions)
			width *= Math.abs(d.getLeft() - d.getRight()) + 1;
		return width;
	}

	/**
	 * Only the packed dimensions count toward the bit width.
	 */
	int getSignalWidth(RABlockInterfaceSignal signal) {
		return getDimensionsWidth(signal.getPackedDimensions());
	}

	/**
	 * Always reads the block on top of the stack, so the same name can resolve differently while
	 * generateSubBlockInstances has a child pushed.
	 */
	private String param(String name) {
		return RaRtlParams.getParam(blockStack.peek(), name);
	}

	/** Replaces the references of a variable in a pattern. */
	private static String expandVariables(String pattern, String variable, String value) {
		// String.replace with an empty target would insert the value between every pair of
		// characters, so an empty reference leaves the pattern unchanged.
		String reference = RaRtlVars.formRtlVariableName(variable);
		return reference.isEmpty() ? pattern : pattern.replace(reference, value);
	}

	// ----------------------------------------------------------------------------------------------------
	// Names

	/** Applies the case that a case parameter asks for. */
	private String applyCase(String name, String caseParam) {
		// The parameter is compared without regard to case; a value matching none of the three
		// options leaves the name as it is.
		String value = param(caseParam);
		if (value.equalsIgnoreCase(RaRtlParams.PARAM_CASE_VALUE_AS_IS))
			return name;
		if (value.equalsIgnoreCase(RaRtlParams.PARAM_CASE_VALUE_UPPER))
			return name.toUpperCase();
		if (value.equalsIgnoreCase(RaRtlParams.PARAM_CASE_VALUE_LOWER))
			return name.toLowerCase();
		return name;
	}

	/** An identifier in the case asked for; one that clashes with a keyword gets the internal suffix. */
	String identifier(String name) {
		// Keywords are compared with the language's namesEqual; a clashing name gets the suffix
		// before the case is applied.
		for (String keyword : getLanguageKeywords())
			if (namesEqual(name, keyword))
				return applyCase(name + SUFFIX_INTERNAL, RaRtlParams.PARAM_CASE_IDENTIFIERS_NAME);
		return applyCase(name, RaRtlParams.PARAM_CASE_IDENTIFIERS_NAME);
	}

	String formatName(String name) {
		return identifier(name);
	}

	/**
	 * Keywords, library references, constants, parameters and labels each have their own case
	 * parameter, so they can be cased differently from identifiers.
	 */
	String keyword(String word) {
		return applyCase(word, RaRtlParams.PARAM_CASE_VHDL_KEYWORDS_NAME);
	}

	String libraryName(String name) {
		return applyCase(name, RaRtlParams.PARAM_CASE_VHDL_IEEE_REFERENCES_NAME);
	}

	String constantName(String name) {
		return applyCase(name, RaRtlParams.PARAM_CASE_CONSTANTS_NAME);
	}

	String parameterName(String name) {
		return applyCase(name, RaRtlParams.PARAM_CASE_PARAMETERS_NAME);
	}

	String getLabel(String label) {
		return applyCase(label, RaRtlParams.PARAM_CASE_BLOCK_LABELS_NAME);
	}

	String blockLabel(String label) {
		return getLabel(label);
	}

	String getSignalClockName() {
		return param(RaRtlParams.PARAM_CLOCK_NAME_NAME);
	}

	/** Reset of a register: the alternate reset where the register asks for it; the block's for null. */
	String getSignalResetName(RARegister reg) {
		// Whether to use the alternate reset is read from the register's own parameters, while the
		// reset names come from the current block.
		if (reg != null && StringUtility.getBool(RaRtlParams.getParam(reg, RaRtlParams.PARAM_USE_ALT_RESET_NAME)))
			return param(RaRtlParams.PARAM_ALT_RESET_NAME_NAME);
		return param(RaRtlParams.PARAM_RESET_NAME_NAME);
	}

	String getResetSignalName(RARegister reg) {
		return getSignalResetName(reg);
	}

	String getRegisterResetName(RARegister reg) {
		return getSignalResetName(reg);
	}

	String getResetSignal() {
		// Null selects the block's main reset, which is also the name used in sub-block port
		// lists.
		return getSignalResetName(null);
	}

	String getSignalWriteAddrName() {
		return param(RaRtlParams.PARAM_WRITE_ADDR_NAME);
	}

	String getSignalReadAddrName() {
		return param(RaRtlParams.PARAM_READ_ADRR_NAME);
	}

	String getSignalWriteDataName() {
		return param(RaRtlParams.PARAM_WRITE_DATA_NAME);
	}

	String getSignalReadDataName() {
		return param(RaRtlParams.PARAM_READ_DATA_NAME);
	}

	String getSignalReadStrobeName() {
		return param(RaRtlParams.PARAM_READ_STROBE_NAME);
	}

	String getSignalWriteStrobeName() {
		return param(RaRtlParams.PARAM_WRITE_STROBE_NAME);
	}

	String getSignalReadAddrErrName() {
		return param(RaRtlParams.PARAM_READ_ADDR_ERROR_NAME);
	}

	String getSignalWriteAddrErrName() {
		return param(RaRtlParams.PARAM_WRITE_ADDR_ERROR_NAME);
	}

	String getSignalWriteAckName() {
		return param(RaRtlParams.PARAM_WRITE_ACK_NAME);
	}

	/**
	 * Prefix parameter plus instance name, without identifier formatting; the language's
	 * two-argument overload decides what is actually declared.
	 */
	String getSignalWriteEnableName(RtlInstWrapper w) {
		return param(RaRtlParams.PARAM_WRITE_ENABLE_PREFIX_NAME) + w.getName();
	}

	String getSignalReadEnableName(RtlInstWrapper w) {
		return param(RaRtlParams.PARAM_READ_ENABLE_PREFIX_NAME) + w.getName();
	}

	public abstract String getSignalWriteEnableName(RtlInstWrapper w, boolean internal);

	public abstract String getSignalReadEnableName(RtlInstWrapper w, boolean internal);

	String getSignalMuxInputName(RtlInstWrapper w) {
		// Unlike the enable names, this name is passed through identifier formatting here.
		return identifier(param(RaRtlParams.PARAM_MUX_INPUT_PREFIX_NAME) + w.getName());
	}

	/** Name of a signal after the given number of pipeline flip-flops (the name itself for none). */
	String getSignalNameAfterFFLevel(String name, int level) {
		// Level 0 or below returns the name itself, which the read pipeline uses as its stage 0.
		// If the pattern holds the flip-flop-level variable, the level is substituted and the
		// signal-name variable replaced by the name. Otherwise the pattern and the level are
		// appended: with pattern "_ff", "wack" at level 2 becomes "wack_ff2".
		if (level < 1)
			return name;
		String pattern = param(RaRtlParams.PARAM_PIPELINE_DELAYED_SIGNALS_NAME);
		String reference = RaRtlVars.formRtlVariableName(RaRtlVars.VAR_FLIP_FLOP_LEVEL);
		if (!reference.isEmpty() && pattern.contains(reference))
			return expandVariables(pattern.replace(reference, Integer.toString(level)), RaRtlVars.VAR_SIGNAL_NAME, name);
		return name + pattern + level;
	}

	/**
	 * The instance name is turned into an address constant by getAddressConstantName and compared
	 * with the bus address in each decode.
	 */
	String getParameterAddressName(RtlInstWrapper w) {
		return w.getName();
	}

	String getParameterBusDefaultReadName() {
		return param(RaRtlParams.PARAM_DEFAULT_READ_DATA_NAME_NAME);
	}

	String getParameterBusDefaultReadValue() {
		return param(RaRtlParams.PARAM_DEFAULT_READ_DATA_VALUE_NAME);
	}

	String getClockEdge() {
		return param(RaRtlParams.PARAM_CLOCK_EDGE_NAME);
	}

	String getTempOutputSuffix() {
		return param(RaRtlParams.PARAM_VHDL_INTERNAL_SUFFIX_NAME);
	}

	/**
	 * Instance and field names are joined without a separator, so instance "CTRL" and field "EN"
	 * give "CTRLEN"; every field signal name is built from this.
	 */
	String getFieldInstanceName(RAField f, RtlInstWrapper w) {
		return w.getName() + f.getName();
	}

	/**
	 * Only fields that hardware writes get the temporary-output suffix.
	 */
	String getFieldSuffix(RAField f) {
		return isFieldOutputTempNeeded(f) ? getTempOutputSuffix() : "";
	}

	String getFieldOutputName(RAField f, RtlInstWrapper w) {
		return getFieldInstanceName(f, w);
	}

	String getFieldSignalName(RAField f, RtlInstWrapper w) {
		return getFieldInstanceName(f, w) + getFieldSuffix(f);
	}

	String getFieldSignalName(RAField f, RtlInstWrapper w, boolean writeName) {
		return writeName ? getFieldWriteName(f, w, true, false) : getFieldSignalName(f, w);
	}

	/** The flip-flop that holds the field's value. */
	String getFieldRegisterName(RAField f, RtlInstWrapper w, boolean registerLevel) {
		// Instance-level name plus the queued-field suffix; reset, software and hardware logic all
		// assign this name, and reads take from it.
		return getFieldInstanceName(f, w) + param(RaRtlParams.PARAM_QUEUED_FIELD_SUFFIX_NAME);
	}

	String getFieldInternalName(RAField f, RtlInstWrapper w) {
		return getFieldInstanceName(f, w) + getTempOutputSuffix();
	}

	String getFieldWriteName(RAField f, RtlInstWrapper w, boolean registerLevel, boolean output) {
		return getFieldRegisterName(f, w, registerLevel);
	}

	/**
	 * Flag recording that a write-once field has been written by software.
	 */
	String getFieldWrittenFlag(RAField f, RtlInstWrapper w) {
		return getFieldInstanceName(f, w) + param(RaRtlParams.PARAM_FIELD_INPUT_RW1S_SUFFIX_NAME);
	}

	String getSwWriteOnceFlagName(RAField f, RtlInstWrapper w) {
		return getFieldWrittenFlag(f, w);
	}

	/**
	 * The hardware flag is the software flag name plus the field-input suffix, so the two never
	 * clash.
	 */
	String getHwWriteOnceFlagName(RAField f, RtlInstWrapper w) {
		return getFieldWrittenFlag(f, w) + param(RaRtlParams.PARAM_FIELD_INPUT_SUFFIX_NAME);
	}

	/** The hardware input that writes the field, "" when hardware does not write it. */
	String getHwWriteValue(RAField f, RtlInstWrapper w) {
		// An empty result means hardware does not write the field, and callers test isEmpty to
		// decide whether to add an input port.
		if (!RaRtlUtils.isAccessWrite(f.getHwAccess(), true))
			return "";
		return getFieldInstanceName(f, w) + param(RaRtlParams.PARAM_FIELD_INPUT_SUFFIX_NAME);
	}

	String getFieldHwDefaultValue(RAField f, RtlInstWrapper w) {
		return getHwWriteValue(f, w);
	}

	String getHwWriteEnable(RAField f, RtlInstWrapper w) {
		// The write-enable prefix in front of the hardware input name; generateInterface adds it
		// as an extra input for hardware write-once fields.
		return param(RaRtlParams.PARAM_WRITE_ENABLE_PREFIX_NAME) + getHwWriteValue(f, w);
	}

	String getFieldBlockLabel(RARegister reg, RAField f, RtlInstWrapper w, boolean instanceLevel) {
		return getFieldInstanceName(f, w);
	}

	String getFieldBlockName(RARegister reg, RAField f, RtlInstWrapper w, boolean instanceLevel) {
		return getFieldBlockLabel(reg, f, w, instanceLevel);
	}

	// ----------------------------------------------------------------------------------------------------
	// Rules

	boolean hasSoftwareAccess(RAField f) {
		// Both a null access and NONE count as no software access.
		return f.getAccess() != null && f.getAccess() != RAAccessType.NONE;
	}

	boolean isSwLogicNeeded(RAField f) {
		return hasSoftwareAccess(f);
	}

	/**
	 * Every type other than null, NONE, WO and WO1 counts as readable, which includes the read
	 * side-effect types.
	 */
	private static boolean isReadable(RAAccessType a) {
		return a != null && a != RAAccessType.NONE && a != RAAccessType.WO && a != RAAccessType.WO1;
	}

	/** Hardware reads the field: it gets an output port. */
	boolean isFieldOutputPortNeeded(RAField f) {
		return isReadable(f.getHwAccess());
	}

	/** Hardware writes the field: its value passes an intermediate signal. */
	boolean isFieldOutputTempNeeded(RAField f) {
		return RaRtlUtils.isAccessWrite(f.getHwAccess(), true);
	}

	/** The reset value of a field that neither software nor hardware changes; "" for any other field. */
	String getFieldConstantValue(RtlInstWrapper w, RARegister reg, RAField f) {
		// A field is a constant only when neither side writes it, reading has no side effect and
		// it has no conditional logic. Such fields become named constants instead of flip-flops. A
		// null reset value gives "" and so leaves the field non-constant as well.
		if (RaRtlUtils.isAccessWrite(f.getAccess(), true) || RaRtlUtils.isAccessWrite(f.getHwAccess(), true)
				|| isReadSideEffectAccess(f.getAccess())
				|| (f.getConditionalLogicList() != null && !f.getConditionalLogicList().isEmpty()))
			return "";
		// The cast needs a register instance; callers only reach here with wrappers that
		// getRegister accepted.
		String value = calculateResetValue((RARegisterInstance) w.getInst(), f, reg);
		return value == null ? "" : value;
	}

	String calculateResetValue(RARegisterInstance inst, RAField f, RARegister reg) {
		return formatResetValue(f.getResetValue());
	}

	/**
	 * A register needs a write enable as soon as any one of its fields is software-writable.
	 */
	boolean isSignalRegisterWriteEnableNeeded(RARegister reg) {
		for (RAField f : getFields(reg))
			if (RaRtlUtils.isAccessWrite(f.getAccess(), true))
				return true;
		return false;
	}

	/**
	 * Sub-block decode is needed for any top block that has sub-blocks; register decode is needed
	 * when any register has a software-writable field.
	 */
	boolean isWriteDecodeNeeded(List<RtlInstWrapper> list, boolean forSubBlocks, boolean forRegisters) {
		if (forSubBlocks && hasSubBlocks && !flatAddressing)
			return true;
		if (forRegisters)
			for (RtlInstWrapper w : list)
				if (getRegister(w) != null && isSignalRegisterWriteEnableNeeded(getRegister(w)))
					return true;
		return false;
	}

	/**
	 * The default read value is used only when its parameter is non-blank and the block holds at
	 * least one register.
	 */
	boolean isDefaultReadNeeded(List<RtlInstWrapper> list) {
		if (!StringUtility.isValidNonWhiteString(getParameterBusDefaultReadValue()))
			return false;
		for (RtlInstWrapper w : list)
			if (getRegister(w) != null)
				return true;
		return false;
	}

	boolean isReadAddressDecoded(RARegisterBlock block) {
		return block.getAddressDecodeLogicType() == RARegisterBlock.LogicType.ASYNC;
	}

	/**
	 * Decided by the current block's logic type, so every register in a block gets the same
	 * answer.
	 */
	boolean isSynchronousReset(RARegister reg) {
		return blockStack.peek().getRegisterResetLogicType() == RARegisterBlock.LogicType.SYNC;
	}

	boolean isSyncReset(RARegister reg) {
		return isSynchronousReset(reg);
	}

	/** True for an active-high reset. */
	boolean getResetLevel(RARegister reg) {
		// Active-high when the parameter equals the HIGH level's name, ignoring case; any other
		// value means active-low.
		return param(RaRtlParams.PARAM_RESET_LEVEL_NAME).equalsIgnoreCase(com.raltetor.regassist.dm.RARegisterBlock.ActiveLevel.HIGH.toString());
	}

	boolean isResetPositive(RARegister reg) {
		return getResetLevel(reg);
	}

	/** An odd number of write stages: software logic waits for the delayed level signal. */
	boolean usesPipelinedData(RARegister reg) {
		// With the write pipeline on, 3 stages gives true and 2 gives false; with the pipeline off
		// the answer is always false.
		return isWritePipelineEnabled(blockStack.peek())
				&& RaRtlParams.getParamInt(blockStack.peek(), RaRtlParams.PARAM_PIPELINE_WRITE_STAGES_NAME) % 2 != 0;
	}

	boolean isTriggerNeeded(RARegister reg) {
		return usesPipelinedData(reg);
	}

	/**
	 * Each of these six predicates matches exactly one write access type, and usesWriteName
	 * combines them.
	 */
	boolean isSetAccess(RAAccessType a) {
		return a == RAAccessType.W1S;
	}

	boolean isClearAccess(RAAccessType a) {
		return a == RAAccessType.W1C;
	}

	boolean isToggleAccess(RAAccessType a) {
		return a == RAAccessType.W1T;
	}

	boolean isZeroSetAccess(RAAccessType a) {
		return a == RAAccessType.W0S;
	}

	boolean isZeroClearAccess(RAAccessType a) {
		return a == RAAccessType.W0C;
	}

	boolean isZeroToggleAccess(RAAccessType a) {
		return a == RAAccessType.W0T;
	}

	boolean isInvertedSetAccess(RAAccessType a) {
		return isZeroSetAccess(a);
	}

	boolean isInvertedClearAccess(RAAccessType a) {
		return isZeroClearAccess(a);
	}

	boolean isInvertedToggleAccess(RAAccessType a) {
		return isZeroToggleAccess(a);
	}

	/**
	 * These types change the field when software reads it, which is why getFieldConstantValue does
	 * not treat them as constants.
	 */
	boolean isReadSideEffectAccess(RAAccessType a) {
		return a == RAAccessType.RC || a == RAAccessType.RS || a == RAAccessType.WRC || a == RAAccessType.WRS;
	}

	/** Access types whose software write reads the field back. */
	boolean usesWriteName(RAAccessType a) {
		// For these types the new value depends on the current one, so getWriteActions combines
		// the flip-flop with the write data instead of copying the data.
		return isSetAccess(a) || isClearAccess(a) || isToggleAccess(a) || isZeroSetAccess(a) || isZeroClearAccess(a)
				|| isZeroToggleAccess(a);
	}

	// ----------------------------------------------------------------------------------------------------
	// Code pieces

	String indent(int level) {
		// Two spaces per level, so level 3 gives six spaces.
		return RAUtils.spaces(2 * level);
	}

	String indentLines(int level, String text) {
		StringBuilder b = new StringBuilder();
		// A limit of -1 keeps trailing empty pieces, so trailing newlines survive. Empty lines get
		// no indent, so level 1 turns "a\n\nb" into "  a\n\n  b".
		for (String line : text.split(NEW_LINE, -1)) {
			if (b.length() > 0)
				b.append(NEW_LINE);
			b.append(line.isEmpty() ? line : indent(level) + line);
		}
		return b.toString();
	}

	String padded(String text) {
		return getSeparator() + text + getSeparator();
	}

	String spaced(String text) {
		return padded(text);
	}

	String makeCommentLine(int level, String text) {
		return indent(level) + commentMarker() + separator + text;
	}

	/**
	 * A blank comment yields "", so callers can append the result unconditionally. Otherwise the
	 * result is the given number of spaces, the comment marker, more spaces and the text.
	 */
	String getAlignedComment(String comment, int currentLength, int before, int after) {
		if (!StringUtility.isValidNonWhiteString(comment))
			return "";
		return RAUtils.spaces(before) + commentMarker() + RAUtils.spaces(after) + comment;
	}

	String formatTrailingComment(String comment, int currentLength, int before, int after) {
		return getAlignedComment(comment, currentLength, before, after);
	}

	/** The description's lines; at least one, "" for none. */
	String[] convertText2Lines(String text) {
		// Splits on both LF and CRLF; null or empty input still gives a single empty line so
		// callers can read index 0.
		if (text == null || text.isEmpty())
			return new String[] { "" };
		return text.split("\\r?\\n");
	}

	/**
	 * A newline goes before each piece, so a filled buffer always starts with one, which
	 * getFieldSideEffects later strips. Null or empty pieces are skipped.
	 */
	void appendCode(StringBuffer buffer, String code) {
		if (code != null && !code.isEmpty())
			buffer.append(NEW_LINE).append(code);
	}

	void appendLogic(StringBuffer buffer, String code) {
		appendCode(buffer, code);
	}

	String getAssignmentCode(int level, String target, String value, boolean sequential) {
		// A null value leaves the right side empty. With the default separator and an operator
		// "<=", level 1 with target a and value b gives "  a <= b" and the semicolon.
		return indent(level) + target + padded(getAssignmentOperator(sequential)) + (value == null ? "" : value)
				+ RaRtlLang.SEMICOLON;
	}

	String getCodeSignalAssignment(int level, String target, String value, boolean sequential) {
		return getAssignmentCode(level, target, value, sequential);
	}

	/** A bit slice of a bus. */
	private String slice(String bus, int high, int low) {
		// Bracket-indexing languages use the range delimiters; the others use brackets and the
		// range direction. When high equals low, a single index is produced instead of a range.
		if (usesBracketIndexing())
			return bus + getRangeOpen() + high + (high == low ? "" : getRangeSeparator() + low) + getRangeClose();
		return bus + RaRtlLang.OPEN_BRACKET + high + (high == low ? "" : getRangeDirection() + low) + RaRtlLang.CLOSE_BRACKET;
	}

	private String fieldSlice(String bus, RARegister reg, RAField f) {
		// A field at offset 4 with width 3 becomes slice(bus, 6, 4).
		int low = getFieldOffset(reg, f);
		return slice(bus, low + f.getBitWidth() - 1, low);
	}

	/** Terms joined by the conjunction operator. */
	private String conjunction(String... terms) {
		List<String> list = new ArrayList<String>();
		Collections.addAll(list, terms);
		return conjunction(list);
	}

	/**
	 * Terms are wrapped in the expression prefix and suffix unless startANDatOnce is set, and are
	 * joined by the padded conjunction operator. Two terms a and b give prefix a suffix, operator,
	 * prefix b suffix.
	 */
	private String conjunction(List<String> terms) {
		StringBuilder b = new StringBuilder();
		for (String term : terms) {
			if (b.length() > 0)
				b.append(padded(getConjunctionOperator()));
			b.append(startANDatOnce() ? term : getExpressionPrefix() + term + getExpressionSuffix());
		}
		return b.toString();
	}

	/**
	 * Equality of the given address signal with the instance's address constant.
	 */
	private String addressMatch(String address, RtlInstWrapper w) {
		return address + padded(RaRtlLang.OPERATOR_VHDL_EQUALITY) + getAddressConstantName(getParameterAddressName(w));
	}

	/** Replaces the variables that a user expression may hold (field, buses), and formats its values. */
	String translateExpression(String expression, RAField f, RARegister reg, RtlInstWrapper w) {
		// Null becomes "". The field, queued-field, write-data and read-data variables are
		// replaced in that order, and the whole result is formatted and wrapped in the expression
		// delimiters.
		String text = expression == null ? "" : expression;
		text = replaceVariable(text, RaRtlVars.VAR_FIELD, getFieldSignalName(f, w));
		text = replaceVariable(text, RaRtlVars.VAR_FIELD_QUEUED, getFieldRegisterName(f, w, true));
		text = replaceVariable(text, RaRtlVars.VAR_WRITE_DATA, getSignalWriteDataName());
		text = replaceVariable(text, RaRtlVars.VAR_READ_DATA, getSignalReadDataName());
		return getExpressionPrefix() + formatValue(text) + getExpressionSuffix();
	}

	private static String replaceVariable(String text, String variable, String value) {
		String reference = RaRtlVars.formRtlVariableName(variable);
		return reference.isEmpty() ? text : text.replace(reference, value);
	}

	/** Values a software read leaves in the field: zeros or ones for read side effects. */
	List<String> getReadActions(RARegister reg, RAField f) {
		// RC and WRC read as zeros, RS and WRS as all ones. A width of 4 gives the based form of
		// hexFormat(15, 0). The two cases never overlap, so the list holds at most one entry.
		List<String> actions = new ArrayList<String>();
		RAAccessType a = f.getAccess();
		if (a == RAAccessType.RC || a == RAAccessType.WRC)
			actions.add(getBasedNumber("0", f.getBitWidth()));
		if (a == RAAccessType.RS || a == RAAccessType.WRS)
			actions.add(getBasedNumber(StringUtility.hexFormat((1L << f.getBitWidth()) - 1, 0), f.getBitWidth()));
		return actions;
	}

	List<String> getSwReadAssignments(RARegister reg, RAField f) {
		return getReadActions(reg, f);
	}

	/** Value a software write gives the field: the write data, or the field combined with it by the access operator. */
	List<String> getWriteActions(RtlInstWrapper w, RARegister reg, RAField f) {
		// Non-writable fields give an empty list.
		List<String> actions = new ArrayList<String>();
		RAAccessType a = f.getAccess();
		if (!RaRtlUtils.isAccessWrite(a, true))
			return actions;
		// With the write pipeline on and an even stage count, the data comes from flip-flop level
		// 1; otherwise level 0 is used, which is the write-data name itself. So 2 stages give
		// level 1 and 3 stages give level 0.
		int level = isWritePipelineEnabled(blockStack.peek())
				&& RaRtlParams.getParamInt(blockStack.peek(), RaRtlParams.PARAM_PIPELINE_WRITE_STAGES_NAME) % 2 == 0 ? 1 : 0;
		String data = fieldSlice(getSignalNameAfterFFLevel(getSignalWriteDataName(), level), reg, f);
		// The single action is either the field's slice of the data, or the flip-flop combined
		// with that slice through the access operator and its closing part.
		actions.add(usesWriteName(a) ? getFieldRegisterName(f, w, true) + getCodeFieldAccessOperator(a) + data
				+ getCodeFieldAccessOperatorEnd(a) : data);
		return actions;
	}

	List<String> getSwWriteAssignments(RtlInstWrapper w, RARegister reg, RAField f) {
		return getWriteActions(w, reg, f);
	}

	/** Assignments that wait for the delayed level signal of the pipeline. */
	String getPipelinedAssignments(RtlInstWrapper w, RAField f, String target, List<String> actions, String levelSignal,
			boolean sequential, int level) {
		// Writes "if the level signal then the first action, else the second"; the else branch
		// appears only when there is a second action. The list must not be empty.
		StringBuilder b = new StringBuilder();
		b.append(NEW_LINE + indent(level) + getConditionBegin(getLevelCondition(levelSignal, true), "", false));
		b.append(NEW_LINE + getAssignmentCode(level + 1, target, actions.get(0), sequential));
		if (actions.size() > 1) {
			b.append(NEW_LINE + indent(level) + getElseKeyword());
			b.append(NEW_LINE + getAssignmentCode(level + 1, target, actions.get(1), sequential));
		}
		b.append(NEW_LINE + indent(level) + getConditionEnd());
		return b.toString();
	}

	String getTriggeredAssignments(RtlInstWrapper w, RAField f, String target, List<String> actions, String levelSignal,
			boolean sequential, int level) {
		return getPipelinedAssignments(w, f, target, actions, levelSignal, sequential, level);
	}

	/**
	 * Updates of the written-once flags of a field. The false argument names the event: a hardware write,
	 * a software write or the reset.
	 */
	String getFieldSideEffects(RAField f, RtlInstWrapper w, boolean notHwWrite, boolean notSwWrite, boolean notReset,
			int level) {
		// Each flag tracks its own side: a software or hardware write sets it to 1, and the reset
		// clears it to 0. For example, notSwWrite=false with notReset=true assigns 1 to the
		// software flag only, while notReset=false assigns 0 to every write-once flag. The leading
		// newline from appendCode is removed.
		StringBuffer code = new StringBuffer();
		String value = getBasedNumber(notReset ? "1" : "0", 1);
		if (RaRtlUtils.isAccessWriteOnce(f.getAccess()) && (!notSwWrite || !notReset))
			appendCode(code, getAssignmentCode(level, getSwWriteOnceFlagName(f, w), value, true));
		if (RaRtlUtils.isAccessWriteOnce(f.getHwAccess()) && (!notHwWrite || !notReset))
			appendCode(code, getAssignmentCode(level, getHwWriteOnceFlagName(f, w), value, true));
		return code.length() > 0 ? code.substring(NEW_LINE.length()) : "";
	}

	String getFieldOutputAssignments(RAField f, RtlInstWrapper w, boolean notHwWrite, boolean notSwWrite,
			boolean notReset, int level) {
		return getFieldSideEffects(f, w, notHwWrite, notSwWrite, notReset, level);
	}

	/**
	 * Widths above 1 take the vector type, and width 1 or less takes the scalar bit type.
	 */
	String getTypeForWidth(int width) {
		return width > 1 ? getVectorType() : getBitType();
	}

	// ----------------------------------------------------------------------------------------------------
	// Print queue

	void addToPrintQueue(String first, String type, String range, String name, String comment, String extra) {
		// The order of the arguments differs from the stored order: the comment is stored at index
		// 3 and the name at index 4, which writeSignalQueue and queueDeclarations rely on.
		printQueue.add(new String[] { first, type, range, comment, name, extra });
	}

	/**
	 * Index 0 is skipped because the first line travels with the declaration itself; each later
	 * line becomes a row that holds only a comment.
	 */
	void addCommentToPrintQueue(String[] comments) {
		for (int i = 1; i < comments.length; i++)
			printQueue.add(new String[] { "", "", "", comments[i], "", "" });
	}

	/** Writes the queued rows in aligned columns, then clears the queue. */
	void writeSignalQueue(int level) {
		// The first pass finds the widest first column and the widest type plus range, so that the
		// second pass can pad every row to the same columns.
		int[] widths = new int[2];
		for (String[] row : printQueue) {
			widths[0] = Math.max(widths[0], row[0].length());
			widths[1] = Math.max(widths[1], row[1].length() + row[2].length());
		}
		for (int i = 0; i < printQueue.size(); i++) {
			String[] row = printQueue.elementAt(i);
			StringBuilder line = new StringBuilder(indent(level));
			// Columns are written as first column, type with range, then the name and any extra
			// text.
			line.append(alignText(widths[0], row[0]) + separator + alignText(widths[1], row[1] + row[2]) + separator + row[4]);
			// The language's separator goes after every row except the last.
			line.append(row[5] + (i < printQueue.size() - 1 ? getLanguagePortsSeparator() : ""));
			outputFile.write(NEW_LINE + line + getAlignedComment(row[3], line.length(), 1, 1));
		}
		// The queue is emptied so the next flush writes only new rows.
		printQueue.clear();
	}

	void flushPrintQueue(int level) {
		writeSignalQueue(level);
	}

	void writePendingSignals(int level) {
		// Deferred bits become one-bit local signals and are flushed together with whatever rows
		// were already queued.
		for (String name : pendingSignals)
			addLocalSignal(name, 1, "", false);
		pendingSignals.clear();
		flushPrintQueue(level);
	}

	void writeQueuedBlock(int level, String name, String end) {
		// A header line holding the name and the end text, then the queued rows one level deeper,
		// then a newline.
		outputFile.write(NEW_LINE + indent(level) + name + separator + end);
		flushPrintQueue(level + 1);
		outputFile.write(NEW_LINE);
	}

	void writeDeclarationQueue(int level) {
		queueDeclarations();
		flushPrintQueue(level);
	}

	/** Moves the association rows into the print queue. */
	private void queueDeclarations() {
		// In an association row, the formal goes in the first column, the actual with its suffix
		// and terminator go in the name column, and the comment stays a comment.
		for (String[] row : declarationQueue)
			addToPrintQueue(row[0], "", "", row[1] + row[2] + row[4], row[3], "");
		declarationQueue.clear();
	}

	// ----------------------------------------------------------------------------------------------------
	// Steps

	void generateInterface(List<RtlInstWrapper> list, int level) {
		// The block's own interface signals come first; then each register adds ports for its
		// fields. Sub-block wrappers are skipped.
		for (RABlockInterfaceSignal signal : blockStack.peek().getInterfaceSignals())
			generateInterfaceSignal(signal, "");
		for (RtlInstWrapper w : list) {
			RARegister reg = getRegister(w);
			if (reg == null)
				continue;
			for (RAField f : getFields(reg)) {
				// Fields that hardware reads get an output port, marked as tied when the field is
				// a constant.
				if (isFieldOutputPortNeeded(f))
					addOutputPortToPrintQueue(getPortName(getFieldOutputName(f, w)), f.getBitWidth(), f.getDescription(),
							!getFieldConstantValue(w, reg, f).isEmpty(), false);
				// Fields that hardware writes get a data input port.
				if (!getHwWriteValue(f, w).isEmpty())
					addInputPortToPrintQueue(getPortName(getHwWriteValue(f, w)), f.getBitWidth(), f.getDescription());
				if (RaRtlUtils.isAccessWriteOnce(f.getHwAccess()))
					addInputSignal(getHwWriteEnable(f, w), getTypeForWidth(1), "");
			}
			// Registers configured for pulse outputs also get their write or read enable as a
			// one-bit output.
			if (RaRtlParams.isPulseOutputWrite(reg))
				addOutputPortToPrintQueue(getPortName(getSignalWriteEnableName(w, false)), 1, reg.getDescription(), false, true);
			if (RaRtlParams.isPulseOutputRead(reg))
				addOutputPortToPrintQueue(getPortName(getSignalReadEnableName(w, false)), 1, reg.getDescription(), false, true);
		}
		// All the port rows are written as one aligned group.
		flushPrintQueue(level);
	}

	void generateInternalSignals(List<RtlInstWrapper> list, int level) {
		RARegisterBlock block = blockStack.peek();
		// Names returned by the language here already exist, so they suppress the flip-flop
		// declaration of the matching fields; the comparison uses identifier-formatted names.
		List<String> auxiliary = getFieldAuxilarySignals(list);
		for (RtlInstWrapper w : list) {
			RARegister reg = getRegister(w);
			if (reg == null)
				continue;
			// A write enable is declared only for registers with a software-writable field,
			// whereas every register gets a read enable.
			if (isSignalRegisterWriteEnableNeeded(reg))
				addLocalSignal(getSignalWriteEnableName(w, true), 1, reg.getDescription(), false);
			addLocalSignal(getSignalReadEnableName(w, true), 1, reg.getDescription(), false);
			for (RAField f : getFields(reg)) {
				String constant = getFieldConstantValue(w, reg, f);
				if (!constant.isEmpty()) {
					String name = formatConstantName(getFieldInstanceName(f, w));
					// In Verilog syntax the constant becomes a parameter whose value is the
					// engineering string converted to a long and cast to int; other languages get
					// a typed constant holding the based value.
					if (isVerilogSyntax())
						addAddressParameter(name, getTypeForWidth(f.getBitWidth()),
								(int) StringUtility.convertEngrStringToLong(constant), getFieldRange(f), false);
					else
						addConstantToPrintQueue(name, getTypeForWidth(f.getBitWidth()) + getFieldRange(f), f.getBitWidth(),
								getBasedNumber(constant, f.getBitWidth()), false);
					// Constant fields need no flip-flop or flags.
					continue;
				}
				String name = getFieldRegisterName(f, w, true);
				if (!auxiliary.contains(identifier(name)))
					addLocalFieldOutput(identifier(name), f.getBitWidth(), f.getDescription(), f);
				if (RaRtlUtils.isAccessWriteOnce(f.getAccess()))
					addFakeSignal(getSwWriteOnceFlagName(f, w));
				if (RaRtlUtils.isAccessWriteOnce(f.getHwAccess()))
					addTypedSignal(identifier(getHwWriteOnceFlagName(f, w)), getFlagType(), getRange(1));
			}
		}
		// A top block with sub-blocks declares its internal acknowledge and error, and for each
		// sub-block its buses, strobes, errors and mux input. The sub-block's non-input interface
		// signals are also declared, as wires named instance plus signal.
		if (hasSubBlocks && !flatAddressing) {
			addLocalSignal(getSignalWriteAckName() + SUFFIX_INTERNAL, 1, "", false);
			addLocalSignal(getSignalWriteAddrErrName() + SUFFIX_INTERNAL, 1, "", false);
			for (RtlInstWrapper w : getSubBlockWrappers(block)) {
				addSubBlockAddressSignalToPrintQueue(w.getName() + getSignalWriteAddrName());
				addSubBlockAddressSignalToPrintQueue(w.getName() + getSignalReadAddrName());
				addSubBlockDataSignalToPrintQueue(w.getName() + getSignalWriteDataName());
				addDataSignalToPrintQueue(w.getName() + getSignalReadDataName());
				for (String name : new String[] { getSignalReadStrobeName(), getSignalWriteStrobeName(),
						getSignalReadAddrErrName(), getSignalWriteAddrErrName() })
					addLocalSignal(w.getName() + name, 1, "", false);
				addLocalSignal(getSignalMuxInputName(w), 1, "", false);
				for (RABlockInterfaceSignal sig : ((RABlock) w.getInst().getDefinition()).getInterfaceSignals()) {
					// Inputs are not declared because generateSubBlockInstances connects them to a
					// parent signal or a tie value.
					if (sig.getDirection() == RABlockInterfaceSignal.Direction.IN)
						continue;
					// An explicit signal type is used when one is given; otherwise the wire or
					// wire-vector type is chosen by whether the signal has packed dimensions.
					String type = getSignalTypePrefix(sig) + getPackageReference(StringUtility.isValidNonWhiteString(sig.getSignalType())
							? sig.getSignalType() : mapSignalType(sig.getPackedDimensions().isEmpty() ? getWireType() : getWireVectorType()));
					addWireSignal(identifier(w.getName() + sig.getName()) + getUnpackedDimension(sig), type,
							getDeclarationDimensions(sig));
				}
			}
		}
		// Pipeline signals are queued last, so a single flush writes them together with the
		// signals above before the language hooks add their parts.
		declarePipelineSignals(list);
		flushPrintQueue(level);
		generateAuxiliarySignals(list, level);
		generateInternalSignalsExtra(list, level);
		generateBusAddressFinals(list, level);
		generateSubBlocksBusAddressFinals(list, level);
		outputFile.write(getCodeIntegerAssignment(RaRtlPipelineUtils.getNumFlipFlopLevels(block, true), "",
				isWritePipelineEnabled(block)));
	}

	/** Declares the flip-flop stages of the write and read pipelines. */
	private void declarePipelineSignals(List<RtlInstWrapper> list) {
		// The write pipeline declares each stage bit and the data bus at levels 1..n. The read
		// pipeline, if on, covers levels 0..n, but at level 0 only the error bit and the mux data
		// are new. For example, 2 read levels give the error at levels 0, 1 and 2, the read
		// enables at 1 and 2, and mux data at 0, 1 and 2.
		RARegisterBlock block = blockStack.peek();
		int writeLevels = RaRtlPipelineUtils.getNumFlipFlopLevels(block, true);
		int readLevels = RaRtlPipelineUtils.getNumFlipFlopLevels(block, false);
		for (int k = 1; k <= writeLevels; k++) {
			for (String bit : getWriteStageNames(list))
				declareBit(getSignalNameAfterFFLevel(bit, k));
			addPrefixedSignal(getSignalNameAfterFFLevel(getSignalWriteDataName(), k), getRegVectorType(), getDataRange());
		}
		for (int k = 0; k <= readLevels && readLevels > 0; k++) {
			for (String bit : getReadStageNames(list))
				if (k > 0 || bit.equals(getReadErrorName()))
					declareBit(getSignalNameAfterFFLevel(bit, k));
			addDataSignalToPrintQueue(getSignalNameAfterFFLevel(getReadMuxName(), k));
		}
	}

	/** One-bit signals of the write pipeline: write enables, acknowledge, address error and data-valid level. */
	private List<String> getWriteStageNames(List<RtlInstWrapper> list) {
		// The order here must match the sources list in generatePipelinedWriteDecode item by item:
		// the enables, then the acknowledge, the address error and, when used, the data-valid
		// level.
		List<String> names = new ArrayList<String>();
		for (RtlInstWrapper w : list)
			if (getRegister(w) != null && isSignalRegisterWriteEnableNeeded(getRegister(w)))
				names.add(getSignalWriteEnableName(w, true));
		names.add(getSignalWriteAckName());
		names.add(getSignalWriteAddrErrName());
		if (usesPipelinedData(null))
			names.add(param(RaRtlParams.PARAM_PIPELINE_INTERMEDIATE_SIGNALS_NAME));
		return names;
	}

	/** One-bit signals of the read pipeline: the read address error and the read enables. */
	private List<String> getReadStageNames(List<RtlInstWrapper> list) {
		// The error comes first, then each register's read enable; writeFlipFlopStages pairs this
		// list with itself for the read pipeline.
		List<String> names = new ArrayList<String>();
		names.add(getReadErrorName());
		for (RtlInstWrapper w : list)
			if (getRegister(w) != null)
				names.add(getSignalReadEnableName(w, true));
		return names;
	}

	/**
	 * With inline declarations the bit waits in pendingSignals until writePendingSignals;
	 * otherwise it is queued at once.
	 */
	private void declareBit(String name) {
		if (usesInlineDeclarations())
			pendingSignals.add(name);
		else
			addLocalSignal(name, 1, "", false);
	}

	private String getReadMuxName() {
		return param(RaRtlParams.PARAM_PIPELINE_MUX_SIGNALS_NAME) + getSignalReadDataName();
	}

	private String getReadErrorName() {
		return param(RaRtlParams.PARAM_PIPELINE_MUX_SIGNALS_NAME) + getSignalReadAddrErrName();
	}

	/** Read enables decoded from the read strobe and address; for a top with sub-blocks, their strobes and buses. */
	void generateBusConnections(List<RtlInstWrapper> list, int level) {
		// Each register's read enable is the read strobe combined with a match on the read
		// address.
		StringBuffer code = new StringBuffer();
		for (RtlInstWrapper w : list) {
			if (getRegister(w) == null)
				continue;
			String select = getReadStrobeSelect(level, padded(getConjunctionOperator())
					+ addressMatch(getSignalReadAddrName(), w), isReadAddressDecoded(blockStack.peek()));
			appendCode(code, getCodeAssignment(level, identifier(getSignalReadEnableName(w, true)), select, ""));
		}
		// For a top block with sub-blocks, each child gets copies of the buses, and strobes gated
		// by its own address match. Its mux input is the validity check of its read strobe.
		if (hasSubBlocks && !flatAddressing) {
			for (RtlInstWrapper w : getSubBlockWrappers(blockStack.peek())) {
				String name = w.getName();
				for (String bus : new String[] { getSignalWriteAddrName(), getSignalReadAddrName(), getSignalWriteDataName() })
					appendCode(code, indent(level) + getCodeAssignmentStatement(identifier(name + bus)
							+ padded(getAssignmentOperator(false)) + bus + RaRtlLang.SEMICOLON, ""));
				appendCode(code, getCodeAssignment(level, identifier(name + getSignalWriteStrobeName()),
						conjunction(getSignalWriteStrobeName(), addressMatch(getSignalWriteAddrName(), w)), ""));
				appendCode(code, getCodeAssignment(level, identifier(name + getSignalReadStrobeName()),
						conjunction(getSignalReadStrobeName(), addressMatch(getSignalReadAddrName(), w)), ""));
				appendCode(code, getCodeAssignment(level, getSignalMuxInputName(w),
						getValidCheck(identifier(name + getSignalReadStrobeName())), ""));
			}
		}
		outputFile.write(NEW_LINE + code + NEW_LINE);
	}

	void generateAddressLogic(List<RtlInstWrapper> list, int level) {
		generateBusConnections(list, level);
	}

	/** An instance of each sub-block, its bus and signals connected to the parent's. */
	void generateSubBlockInstances(List<RtlInstWrapper> list, int level) {
		// Only a top block with sub-blocks instantiates them.
		if (!hasSubBlocks || flatAddressing)
			return;
		List<RABlockInterfaceSignal> parentSignals = blockStack.peek().getInterfaceSignals();
		for (RtlInstWrapper w : getSubBlockWrappers(blockStack.peek())) {
			RABlock def = (RABlock) w.getInst().getDefinition();
			String instName = w.getName();
			// The child is pushed only long enough for param() to return the child's own port
			// names as formals. It is popped before getBus, so the actuals come from the parent's
			// bus; the order of these steps matters.
			blockStack.push(new RARegisterBlockImpl(def));
			String[] formals = { getSignalClockName(), getSignalResetName(null), getSignalWriteAddrName(), getSignalReadAddrName(),
					getSignalWriteDataName(), getSignalReadDataName(), getSignalReadStrobeName(), getSignalWriteStrobeName(),
					getSignalReadAddrErrName(), getSignalWriteAddrErrName() };
			blockStack.pop();
			Bus bus = getBus();
			// The actuals are in the same order as the formals, matched by index.
			RABlockInterfaceSignal[] actuals = { bus.getClock(), bus.getReset(), bus.getWABus(), bus.getRABus(), bus.getWDBus(),
					bus.getRDBus(), bus.getRStrobe(), bus.getWStrobe(), bus.getRAddrErr(), bus.getWAddrErr() };
			// Clock and reset connect directly by name, while every other bus signal goes through
			// the instance-prefixed internal signal; outputs carry a direction comment.
			for (int i = 0; i < formals.length; i++)
				addAssociation(formals[i], i < 2 ? actuals[i].getName() : identifier(instName + actuals[i].getName()),
						actuals[i].getDirection() == RABlockInterfaceSignal.Direction.OUT ? getDirectionOutput() : "");
			for (RABlockInterfaceSignal sig : def.getInterfaceSignals()) {
				String comment = sig.getDirection() == RABlockInterfaceSignal.Direction.OUT ? getDirectionOutput()
						: sig.getDirection() == RABlockInterfaceSignal.Direction.INOUT ? getInoutKeyword() + getInoutDelimiter() : "";
				String actual = identifier(instName + sig.getName());
				// An input is tied off unless the parent has an interface signal with the same
				// name; if several match, the last one wins.
				if (sig.getDirection() == RABlockInterfaceSignal.Direction.IN) {
					actual = getTieValue(true);
					for (RABlockInterfaceSignal p : parentSignals)
						if (namesEqual(p.getName(), sig.getName()))
							actual = identifier(p.getName());
				}
				// A signal with both packed and unpacked dimensions is connected element by
				// element; an unpacked [3:0] gives four associations, for indexes 0 to 3.
				if (getDimensionCount(sig) > 1) {
					for (int i = 0; i < getUnpackedSize(sig); i++)
						addAssociation(sig.getName() + formatIndex(i, ""), actual + formatIndex(i, ""), comment);
				} else {
					addAssociation(sig.getName(), actual, comment);
				}
			}
			// Clearing the last terminator keeps the port list from ending in a separator; there
			// are always at least the ten bus associations, so the queue cannot be empty here.
			declarationQueue.lastElement()[4] = "";
			generateTypeDeclaration(level, def.getName(), instName);
		}
	}

	private void addAssociation(String formal, String actual, String comment) {
		declarationQueue.add(new String[] { getPortName(formal), actual, "", comment, getLanguagePortsSeparator() });
	}

	void generateWriteLogic(List<RtlInstWrapper> list, int level, PipelineReport report) {
		// With the pipeline off, control passes to generateWriteDecode, which calls the
		// generateWriteDecodeLogic hook.
		if (isWritePipelineEnabled(blockStack.peek()))
			generatePipelinedWriteDecode(list, level, false, report);
		else
			generateWriteDecode(list, level);
	}

	protected void generateWriteDecode(List<RtlInstWrapper> list, int level) {
		generateWriteDecodeLogic(list, level);
	}

	/**
	 * Routes back to the pipeline choice in generateWriteLogic.
	 */
	protected void generateWriteDecode(List<RtlInstWrapper> list, int level, PipelineReport report) {
		generateWriteLogic(list, level, report);
	}

	/**
	 * Left empty for a language that has its own non-pipelined write decode.
	 */
	protected void generateWriteDecodeLogic(List<RtlInstWrapper> list, int level) {
	}

	/**
	 * Write enables decoded from the bus, then delayed through the write pipeline's flip-flop levels together with
	 * the write data, the acknowledge, the address error and the data-valid level.
	 */
	void generatePipelinedWriteDecode(List<RtlInstWrapper> list, int level, boolean isSubBlockDecode, PipelineReport report) {
		RARegisterBlock block = blockStack.peek();
		int levels = RaRtlPipelineUtils.getNumFlipFlopLevels(block, true);
		// In a top block with sub-blocks, the pipeline drives the internal acknowledge and error,
		// and generateBusMuxDecodeFinalSeqBlock drives the outputs.
		String internal = hasSubBlocks && !flatAddressing ? SUFFIX_INTERNAL : "";
		StringBuffer code = new StringBuffer();
		List<String> sources = new ArrayList<String>();
		List<String> noMatch = new ArrayList<String>();
		// The address error is the strobe with no enable active: each enable is added in negated
		// form to the term list.
		noMatch.add(getSignalWriteStrobeName());
		for (RtlInstWrapper w : list) {
			if (getRegister(w) == null || !isSignalRegisterWriteEnableNeeded(getRegister(w)))
				continue;
			String enable = getSignalWriteEnableName(w, true);
			appendCode(code, getCodeAssignment(level, enable,
					conjunction(getSignalWriteStrobeName(), addressMatch(getSignalWriteAddrName(), w)), ""));
			sources.add(enable);
			noMatch.add(getUnaryOperator() + enable);
		}
		// The sources follow the order of getWriteStageNames. With registers A and B this gives
		// weA, weB, the strobe for the acknowledge, strobe AND NOT weA AND NOT weB for the error,
		// and the strobe again when the data-valid level is used.
		sources.add(getSignalWriteStrobeName());
		sources.add(conjunction(noMatch));
		if (usesPipelinedData(null))
			sources.add(getSignalWriteStrobeName());
		// The decoded enables are written before the flip-flop stages that delay them.
		outputFile.write(NEW_LINE + code);
		writeFlipFlopStages(getWriteStageNames(list), sources, getSignalWriteDataName(), levels, true, level);
		// The outputs take the last level of the acknowledge and error.
		outputFile.write(NEW_LINE + getCodeAssignment(level, getSignalWriteAckName() + internal,
				getSignalNameAfterFFLevel(getSignalWriteAckName(), levels), "") + NEW_LINE
				+ getCodeAssignment(level, getSignalWriteAddrErrName() + internal,
						getSignalNameAfterFFLevel(getSignalWriteAddrErrName(), levels), ""));
		// When the product of the configured mux sizes is smaller than the number of sources, a
		// note proposing sizes is recorded; for example a product of 4 with 5 sources adds a note.
		if (RaRtlPipelineUtils.getMuxSizesProduct(block, true) < sources.size())
			report.add(RaRtlPipelineUtils.getProposedMuxSizesStr(sources.size()));
		if (hasSubBlocks && !flatAddressing)
			generateBusMuxDecodeFinalSeqBlock(level, true, !list.isEmpty());
	}

	/**
	 * Flip-flop levels 1..levels of one-bit signals and of a data bus; level 1 takes the signal's source,
	 * each further level the level before.
	 */
	private void writeFlipFlopStages(List<String> bits, List<String> sources, String data, int levels, boolean isWrite,
			int level) {
		// Each level is one clocked block. On reset the bits take the reset literal and the data
		// takes zeros. On a clock edge, level 1 takes the source at the same index and higher
		// levels take the level before, so sources must be at least as long as bits. Data level k
		// always takes level k-1, where level 0 is the data name itself.
		for (int k = 1; k <= levels; k++) {
			AssignmentsPrintInfo reset = new AssignmentsPrintInfo();
			AssignmentsPrintInfo clock = new AssignmentsPrintInfo();
			for (int i = 0; i < bits.size(); i++) {
				reset.add(getSignalNameAfterFFLevel(bits.get(i), k), getResetLiteral(true));
				clock.add(getSignalNameAfterFFLevel(bits.get(i), k),
						k == 1 ? sources.get(i) : getSignalNameAfterFFLevel(bits.get(i), k - 1));
			}
			reset.add(getSignalNameAfterFFLevel(data, k), getInitialValue(getDataBusSize(), false));
			clock.add(getSignalNameAfterFFLevel(data, k), getSignalNameAfterFFLevel(data, k - 1));
			writeBlock(getClockSensitivity(), getLabel(RaRtlPipelineUtils.getPipeliningProcessLabel(isWrite, false, k)),
					NEW_LINE + getCodeFlipFlop(reset, clock, level + 1), level);
		}
	}

	/**
	 * For a top with sub-blocks: the write acknowledge and address error outputs, from the block's own internal
	 * ones or from the sub-block that the write address selects.
	 */
	void generateBusMuxDecodeFinalSeqBlock(int level, boolean pipelined, boolean hasWriteEnables) {
		String ack = getSignalWriteAckName();
		String err = getSignalWriteAddrErrName();
		// A case statement on the write address: for each sub-block, the acknowledge comes from
		// that child's write strobe and the error from the child's error.
		StringBuilder cases = new StringBuilder(indent(level + 1) + getGuardBegin(getSignalWriteAddrName(), ""));
		List<RtlInstWrapper> subs = getSubBlockWrappers(blockStack.peek());
		for (RtlInstWrapper w : subs) {
			cases.append(NEW_LINE + getCaseItem(level + 2, getAddressConstantName(getParameterAddressName(w)),
					ack + padded(getAssignmentOperator(true)) + getAckCheck(identifier(w.getName() + getSignalWriteStrobeName()))
							+ RaRtlLang.SEMICOLON));
			cases.append(NEW_LINE + getCaseItem(level + 2, "", err + padded(getAssignmentOperator(true))
					+ identifier(w.getName() + getSignalWriteAddrErrName()) + RaRtlLang.SEMICOLON));
		}
		// Any other address copies the block's own internal acknowledge and error to the outputs.
		cases.append(NEW_LINE + indent(level + 2) + getCaseItemBlock(getDefaultCaseKeyword(),
				getAssignmentCode(0, ack, ack + SUFFIX_INTERNAL, true) + NEW_LINE
						+ getAssignmentCode(0, err, err + SUFFIX_INTERNAL, true)));
		cases.append(NEW_LINE + indent(level + 1) + getCaseEnd());
		List<String> body = Collections.singletonList(cases.toString());
		String sensitivity = getSubBlockReadMux(false, getSubBlockStrobe(false, getSignalWriteStrobeName(),
				getSignalWriteAddrName(), getSignalReadAddrName()), getSignalWriteStrobeName(), getSignalWriteAddrErrName(),
				getSignalWriteAckName(), level);
		// The case is wrapped in a condition on the write strobe, and the sensitivity text comes
		// from the language hooks.
		writeBlock(sensitivity, getLabel(""), NEW_LINE + getConditionalBlock(getSignalWriteStrobeName(), body, level + 1), level);
	}

	/** One clocked block for each field: reset, software logic, hardware logic. */
	void generateFieldsLogic(List<RtlInstWrapper> list, int level) {
		// Each non-constant field gets one clocked block, built as begin, reset, optional
		// set/reset conditions, software logic, hardware logic, write logic and end.
		StringBuffer code = new StringBuffer();
		for (RtlInstWrapper w : list) {
			RARegister reg = getRegister(w);
			if (reg == null)
				continue;
			RARegisterInstance inst = (RARegisterInstance) w.getInst();
			for (RAField f : getFields(reg)) {
				// A constant field needs no block; it only drives its output port from the named
				// constant when hardware reads it.
				if (!getFieldConstantValue(w, reg, f).isEmpty()) {
					if (isFieldOutputPortNeeded(f))
						appendCode(code, getCodeAssignment(level + 1, identifier(getFieldOutputName(f, w)),
								formatConstantName(getFieldInstanceName(f, w)), f.getDescription()));
					continue;
				}
				code.append(NEW_LINE + getCodeFieldBlockBegin(inst, w, reg, f, false, level + 1));
				code.append(getCodeFieldReset(inst, reg, f, w, false, level + 2));
				List<RAField.RAFieldConditionalLogic> logic = f.getConditionalLogicList();
				boolean userLogic = logic != null && !logic.isEmpty();
				// Set/reset conditions go before the software logic so that they take priority in
				// the if-chain.
				if (userLogic && f.hasSrConditionalLogic())
					code.append(getFieldConditionalLogic(reg, f, w, level + 2));
				code.append(getCodeFieldSwLogic(w, reg, f, level + 2));
				// the set/reset conditions and the software reads and writes open an if-chain; the hardware logic continues it
				boolean open = userLogic && f.hasSrConditionalLogic() || hasSoftwareAccess(f)
						&& (!getReadActions(reg, f).isEmpty() || !getWriteActions(w, reg, f).isEmpty());
				// When the user logic is not of the set/reset kind, it replaces the default
				// hardware logic. The chain stays open only if every entry has a blank condition;
				// for example, one entry with a condition closes it.
				if (userLogic && !f.hasSrConditionalLogic()) {
					code.append(getCodeFieldHwLogicUser(f, reg, w, true, open, level + 2));
					for (RAField.RAFieldConditionalLogic l : logic)
						open &= !StringUtility.isValidNonWhiteString(l.getCondition());
				} else {
					// The default hardware logic learns whether a branch came before it; a
					// hardware write-once field that produced code leaves a chain open as well.
					String hw = getCodeFieldHwLogicDefault(f, reg, w, !open, level + 2);
					code.append(hw);
					open |= RaRtlUtils.isAccessWriteOnce(f.getHwAccess()) && !hw.isEmpty();
				}
				if (isFieldOutputTempNeeded(f) && hasSoftwareAccess(f)) {
					// a process-style update starts a chain of its own unless it continues the set/reset conditions
					if (open && usesProcessBlocks() && !(userLogic && f.hasSrConditionalLogic()))
						code.append(NEW_LINE + indent(level + 3) + getIfEnd());
					// After the write logic a branch is always open, so the end of the block
					// closes it.
					code.append(getCodeFieldWriteLogic(w, f, level + 2));
					open = true;
				}
				code.append(getCodeFieldBlockEnd(w, reg, f, false, open, level + 1));
				// Process-style languages add extra logic after each field block.
				if (usesProcessBlocks())
					code.append(getCodeFieldExtraLogic(w, f, level + 1));
			}
		}
		outputFile.write(code + NEW_LINE);
	}

	/** The field's conditional logic as set/reset conditions ahead of its software logic. */
	private String getFieldConditionalLogic(RARegister reg, RAField f, RtlInstWrapper w, int level) {
		// The first entry opens the chain and every later one is an else branch; each action
		// assigns the translated expression to the field's flip-flop.
		StringBuilder b = new StringBuilder();
		boolean first = true;
		for (RAField.RAFieldConditionalLogic l : f.getConditionalLogicList()) {
			String action = getAssignmentCode(level + 1, identifier(getFieldRegisterName(f, w, true)),
					translateExpression(l.getAction(), f, reg, w), true);
			b.append(getCodeConditionalLogic(reg, l, first, translateExpression(l.getCondition(), f, reg, w), action, level));
			first = false;
		}
		return b.toString();
	}

	/** The read data and address error, selected by the read address; through the read pipeline when it is on. */
	void generateReadDecode(List<RtlInstWrapper> list, int level, PipelineReport report) {
		RARegisterBlock block = blockStack.peek();
		List<String> values = new ArrayList<String>();
		// Values are collected per wrapper and then per readable field, which is the order in
		// which writeReadMux consumes them.
		for (RtlInstWrapper w : list) {
			RARegister reg = getRegister(w);
			if (reg != null)
				for (RAField f : getFields(reg))
					if (isReadable(f.getAccess()))
						values.add(getFieldReadValue(w, reg, f));
		}
		// With the read pipeline off, the mux drives the read data and error outputs directly.
		if (!isReadPipelineEnabled(block)) {
			writeReadMux(list, values, 0, list.size(), getSignalReadDataName(), getSignalReadAddrErrName(), level);
			return;
		}
		int levels = RaRtlPipelineUtils.getNumFlipFlopLevels(block, false);
		// With the pipeline on, the mux writes level 0 of the mux data and the error signal, and
		// the stages delay them by the configured number of levels.
		getCodeDataMux(list, values, 0, list.size(), false);
		// level 0 of each signal is the signal itself: the decoded read enables and the mux's address error
		List<String> stages = getReadStageNames(list);
		writeFlipFlopStages(stages, stages, getReadMuxName(), levels, false, level);
		// The outputs take the last stage of the mux data and the error.
		outputFile.write(NEW_LINE + getCodeAssignment(level, getSignalReadDataName(), getSignalNameAfterFFLevel(getReadMuxName(), levels), "")
				+ NEW_LINE + getCodeAssignment(level, getSignalReadAddrErrName(), getSignalNameAfterFFLevel(getReadErrorName(), levels), ""));
		// When the mux sizes cannot cover every wrapper, a note proposing sizes is recorded.
		if (RaRtlPipelineUtils.getMuxSizesProduct(block, false) < list.size())
			report.add(RaRtlPipelineUtils.getProposedMuxSizesStr(list.size()));
	}

	void generateReadLogic(List<RtlInstWrapper> list, int level, PipelineReport report) {
		generateReadDecode(list, level, report);
	}

	private String getFieldReadValue(RtlInstWrapper w, RARegister reg, RAField f) {
		String constant = getFieldConstantValue(w, reg, f);
		// Constant fields read their named constant, and every other field reads its flip-flop.
		return constant.isEmpty() ? identifier(getFieldRegisterName(f, w, true)) : formatConstantName(getFieldInstanceName(f, w));
	}

	/**
	 * Writes the read-data mux of the wrappers start..start+count-1 into level 0 of the read pipeline.
	 * @param values the readable fields' values, in the order of the wrappers and their fields
	 * @return the code written
	 */
	String getCodeDataMux(List<RtlInstWrapper> list, List<String> values, int start, int count, boolean isWrite) {
		// Always targets level 0 of the pipeline's mux data at indentation level 1.
		return writeReadMux(list, values, start, count, getSignalNameAfterFFLevel(getReadMuxName(), 0), getReadErrorName(), 1);
	}

	private String writeReadMux(List<RtlInstWrapper> list, List<String> values, int start, int count, String data,
			String err, int level) {
		// Uses the default-read parameter's name when it is needed, otherwise a zero literal as
		// wide as the data bus.
		String defaultReadValue = isDefaultReadNeeded(list) ? getParameterBusDefaultReadName() : getDefaultChoice(true);
		StringBuilder cases = new StringBuilder(getGuardBegin(getSignalReadAddrName(), ""));
		// next advances for every readable field of every register, even outside the start..count
		// window, so values stays aligned when an item is dropped.
		int next = 0;
		for (int i = 0; i < list.size(); i++) {
			RtlInstWrapper w = list.get(i);
			RARegister reg = getRegister(w);
			StringBuilder body = new StringBuilder();
			// The whole bus first gets the default, then each readable field's slice is
			// overwritten. With an 8-bit bus and a readable field at [3:0], bits 7..4 keep the
			// default.
			if (reg != null) {
				body.append(getAssignmentCode(0, data, defaultReadValue, true));
				for (RAField f : getFields(reg))
					if (isReadable(f.getAccess()))
						body.append(NEW_LINE + getAssignmentCode(0, fieldSlice(data, reg, f), values.get(next++), true));
			} else if (hasSubBlocks && !flatAddressing) {
				body.append(getAssignmentCode(0, data, identifier(w.getName() + getSignalReadDataName()), true) + NEW_LINE
						+ getAssignmentCode(0, err, identifier(w.getName() + getSignalReadAddrErrName()), true));
			}
			// Only wrappers inside the window that produced a body get a case item.
			if (body.length() > 0 && i >= start && i < start + count)
				cases.append(NEW_LINE + getCaseItemBlock(getAddressConstantName(getParameterAddressName(w)), body.toString()));
		}
		// An address that matches no item returns the default value and raises the error.
		cases.append(NEW_LINE + getCaseItemBlock(getDefaultCaseKeyword(), getAssignmentCode(0, data, defaultReadValue, true) + NEW_LINE
				+ getAssignmentCode(0, err, getSingleBitValue("1"), true)));
		cases.append(NEW_LINE + getCaseEnd());
		AssignmentsPrintInfo reset = new AssignmentsPrintInfo();
		reset.add(data, getInitialValue(getDataBusSize(), false));
		reset.add(err, getResetLiteral(true));
		AssignmentsPrintInfo clock = new AssignmentsPrintInfo();
		// With the read strobe active the case runs; otherwise the error is cleared and the data
		// keeps its value.
		clock.addCode(getIfBegin(getLevelCondition(getSignalReadStrobeName(), true), "") + NEW_LINE
				+ indentLines(1, cases.toString()) + NEW_LINE + getElseKeyword() + NEW_LINE
				+ getAssignmentCode(1, err, getSingleBitValue("0"), true) + NEW_LINE + getIfEnd());
		String code = NEW_LINE + getCodeFlipFlop(reset, clock, level + 1);
		writeBlock(getClockSensitivity(), getLabel(""), code, level);
		return code;
	}

	// ----------------------------------------------------------------------------------------------------
	// Hooks the languages fill in; a hook that one language alone fills in has a plain default here,
	// most of them handing on to the other language's hook of the same meaning.

	public abstract String[] getLanguageKeywords();

	/**
	 * Used both for the keyword check in identifier and for matching sub-block inputs to parent
	 * signals.
	 */
	public abstract boolean namesEqual(String name1, String name2);

	/**
	 * Written between declaration rows and stored as the association terminator.
	 */
	public abstract String getLanguagePortsSeparator();

	public abstract void generateInterfaceSignal(RABlockInterfaceSignal signal, String extra);

	public abstract void generateInterfaceSignal(String name, RABlockInterfaceSignal signal, String extra);

	public abstract void generateInternalSignalsExtra(List<RtlInstWrapper> list, int level);

	public abstract void generateBusAddressFinals(List<RtlInstWrapper> list, int level);

	public abstract void generateSubBlocksBusAddressFinals(List<RtlInstWrapper> list, int level);

	public abstract String getDirectionOutput();

	/**
	 * tied marks a port driven by a constant, and pulse marks a register's strobe output.
	 */
	public abstract void addOutputPortToPrintQueue(String name, int width, String comment, boolean tied, boolean pulse);

	public abstract void addInputPortToPrintQueue(String name, int width, String comment);

	protected abstract void addDataSignalToPrintQueue(String name);

	protected abstract void addSubBlockAddressSignalToPrintQueue(String name);

	protected abstract void addSubBlockDataSignalToPrintQueue(String name);

	public abstract void addLocalSignal(String name, int width, String comment, boolean tied);

	public abstract void addLocalFieldOutput(String name, int width, String comment, RAField f);

	protected abstract String formatValue(String value);

	/**
	 * Formats a value as a literal of the given width; all the reset values, read actions and
	 * constants pass through it.
	 */
	abstract String getBasedNumber(String value, int width);

	abstract String getFieldRange(RAField f);

	public abstract String getCodeFieldAccessOperator(RAAccessType access);

	abstract String getCodeFieldAccessOperatorEnd(RAAccessType access);

	public abstract String getCodeFieldBlockBegin(RARegisterInstance inst, RtlInstWrapper w, RARegister reg, RAField f,
			boolean onlyFormat, int level);

	public abstract String getCodeFieldBlockEnd(RtlInstWrapper w, RARegister reg, RAField f, boolean singleLine,
			boolean closeBranches, int level);

	public abstract String getCodeFieldReset(RARegisterInstance inst, RARegister reg, RAField f, RtlInstWrapper w,
			boolean registerLevel, int level);

	public abstract String getCodeFieldSwLogic(RtlInstWrapper w, RARegister reg, RAField f, int level);

	public abstract String getCodeFieldHwLogicDefault(RAField f, RARegister reg, RtlInstWrapper w, boolean noBranchBefore,
			int level);

	public abstract String getCodeFieldHwLogicUser(RAField f, RARegister reg, RtlInstWrapper w, boolean isLastList,
			boolean hasSwAccess, int level);

	/**
	 * Combines the reset and clock-edge assignments into one flip-flop body; used by
	 * writeFlipFlopStages and writeReadMux.
	 */
	public abstract String getCodeFlipFlop(AssignmentsPrintInfo resetInfo, AssignmentsPrintInfo clockInfo, int level);

	/**
	 * Written at the very start of each file, before generateBlockCore runs.
	 */
	String getImportsHeader() {
		return "";
	}

	String getCommentPrefix() {
		return "";
	}

	String commentMarker() {
		return getCommentPrefix();
	}

	/**
	 * Languages return the sequential operator when the flag is true and the concurrent one when
	 * it is false.
	 */
	String getAssignmentOperator(boolean sequential) {
		return "";
	}

	protected String getSeparator() {
		return separator;
	}

	protected String alignText(int width, String text) {
		// Pads text on the right to the given width, so width 6 with "abc" gives "abc   ".
		return text + RAUtils.spaces(width - text.length());
	}

	// types

	String getBitType() {
		// Wire types map to the input types, register types to the output types, and flags use the
		// scalar register type.
		return param(RaRtlParams.PARAM_DEFAULT_SCALAR_INPUT_TYPE_NAME);
	}

	String getVectorType() {
		return param(RaRtlParams.PARAM_DEFAULT_VECTOR_INPUT_TYPE_NAME);
	}

	String getFieldBitType() {
		return param(RaRtlParams.PARAM_DEFAULT_SCALAR_OUTPUT_TYPE_NAME);
	}

	String getFieldVectorType() {
		return param(RaRtlParams.PARAM_DEFAULT_VECTOR_OUTPUT_TYPE_NAME);
	}

	String getWireType() {
		return getBitType();
	}

	String getWireVectorType() {
		return getVectorType();
	}

	String getRegType() {
		return getFieldBitType();
	}

	String getRegVectorType() {
		return getFieldVectorType();
	}

	String getFlagType() {
		return getRegType();
	}

	String packedKeyword(boolean packed) {
		return "";
	}

	protected String mapSignalType(String type) {
		return type;
	}

	protected String getSignalTypePrefix(RABlockInterfaceSignal signal) {
		return "";
	}

	protected String getPackageReference(String type) {
		return type;
	}

	// dimensions and ranges

	String getSignalDimensions(RABlockInterfaceSignal signal) {
		// This chain ends in formatDimensions, so a language that overrides it changes every
		// dimension text produced through these methods.
		return getSignalDimensionsString(signal, true);
	}

	protected String getSignalDimensionsString(RABlockInterfaceSignal signal, boolean finalIndex) {
		return formatSignalDimensions(signal, true);
	}

	protected String formatSignalDimensions(RABlockInterfaceSignal signal, boolean packed) {
		return getDimensionsString(packed ? signal.getPackedDimensions() : signal.getUnPackedDimensions());
	}

	protected String getDimensionsString(List<RABlockInterfaceSignal.Dimension> dimensions) {
		return formatDimensions(dimensions);
	}

	protected String formatDimensions(List<RABlockInterfaceSignal.Dimension> dimensions) {
		return "";
	}

	protected String getDeclarationDimensions(RABlockInterfaceSignal signal) {
		return formatSignalDimensions(signal, true);
	}

	protected String getUnpackedDimension(RABlockInterfaceSignal signal) {
		return "";
	}

	protected String getBusPackedDimension(RABlockInterfaceSignal signal) {
		return "";
	}

	protected int getDimensionCount(RABlockInterfaceSignal signal) {
		// Counts the non-empty dimension lists, giving 0, 1 or 2; a signal with both kinds gives 2
		// and is connected element by element.
		return (signal.getPackedDimensions().isEmpty() ? 0 : 1) + (signal.getUnPackedDimensions().isEmpty() ? 0 : 1);
	}

	protected int getUnpackedSize(RABlockInterfaceSignal signal) {
		List<RABlockInterfaceSignal.Dimension> dims = signal.getUnPackedDimensions();
		// Only the first unpacked dimension counts; [0:7] gives 8, and no unpacked dimension gives
		// 0.
		return dims.isEmpty() ? 0 : Math.abs(dims.get(0).getLeft() - dims.get(0).getRight()) + 1;
	}

	protected String formatIndex(int i, String text) {
		return RaRtlLang.OPEN_BRACKET + i + RaRtlLang.CLOSE_BRACKET + text;
	}

	protected String getDimensionPrefix() {
		return "";
	}

	String getDimensionOpen() {
		return "";
	}

	String getDimensionClose() {
		return "";
	}

	String getRangeOpen() {
		return RaRtlLang.OPEN_BRACKET;
	}

	String getRangeClose() {
		return RaRtlLang.CLOSE_BRACKET;
	}

	String getRangeSeparator() {
		return RaRtlLang.COLON;
	}

	String getRangeDirection() {
		return getRangeSeparator();
	}

	boolean usesBracketIndexing() {
		return isVerilogSyntax();
	}

	boolean isVerilogSyntax() {
		return false;
	}

	String getRange(int width) {
		return getRangeForWidth(width);
	}

	String getRangeForWidth(int width) {
		// A width of 8 gives open, 7, separator, 0, close; a width of 1 or less gives no range, so
		// the signal is scalar.
		return width > 1 ? getRangeOpen() + (width - 1) + getRangeSeparator() + 0 + getRangeClose() : "";
	}

	String getDataRange() {
		return getDataDimension();
	}

	/**
	 * The range of the data bus, for example 7 down to 0 for an 8-bit bus.
	 */
	String getDataDimension() {
		return getRange(getDataBusSize());
	}

	// declarations

	void addWireSignal(String name, String type, String range) {
		addTypedLocalSignal(name, type, range);
	}

	void addTypedSignal(String name, String type, String range) {
		addTypedLocalSignal(name, type, range);
	}

	void addTypedLocalSignal(String name, String type, String range) {
		// Rows added here have an empty first column and no comment.
		addToPrintQueue("", type, range, name, "", "");
	}

	void addPrefixedSignal(String name, String type, String range) {
		addBusSignal(name, type, range);
	}

	void addBusSignal(String name, String type, String range) {
		// The name is formatted as an identifier here, whereas addTypedLocalSignal queues it as
		// given.
		addTypedLocalSignal(identifier(name), type, range);
	}

	void addFakeSignal(String name) {
		addLocalBitSignal(name);
	}

	void addLocalBitSignal(String name) {
		addLocalSignal(identifier(name), 1, "", false);
	}

	void addInputSignal(String name, String type, String value) {
		// The third argument becomes the comment of a one-bit input port.
		addInputPortToPrintQueue(getPortName(name), 1, value);
	}

	void addAddressParameter(String name, String type, int value, String range, boolean isAddress) {
		// The value is placed in the extra column as a based number.
		addToPrintQueue("", type, range, name, "", getBasedNumber(Integer.toString(value), 1));
	}

	void addConstantToPrintQueue(String name, String type, int width, String value, boolean isAddress) {
		addToPrintQueue("", type, "", name, "", value);
	}

	void generateAuxiliarySignals(List<RtlInstWrapper> list, int level) {
	}

	/**
	 * Returns an empty list here, so by default every field's flip-flop is declared.
	 */
	public List<String> getFieldAuxilarySignals(List<RtlInstWrapper> list) {
		return new ArrayList<String>();
	}

	void generateTypeDeclaration(int level, String blockName, String instanceName) {
		// Association rows are moved into the print queue and written under the block name with
		// the instance name.
		queueDeclarations();
		writeQueuedBlock(level, blockName, instanceName);
	}

	boolean usesInlineDeclarations() {
		// True here, so declareBit defers the pipeline bits until writePendingSignals.
		return true;
	}

	boolean usesProcessBlocks() {
		// False here, so generateFieldsLogic adds no process-style chain ends and no extra logic.
		return false;
	}

	String formatConstantName(String name) {
		return constantName(name);
	}

	protected String formatAddressName(String name) {
		return constantName(name);
	}

	String getAddressConstantName(String name) {
		return formatAddressName(name);
	}

	protected String getPortName(String name) {
		return identifier(name);
	}

	String getTieValue(boolean tied) {
		return "";
	}

	protected String getInoutKeyword() {
		return "";
	}

	protected String getInoutDelimiter() {
		return "";
	}

	protected String getCodeIntegerAssignment(int value, String comment, boolean doGenerate) {
		return "";
	}

	// values

	protected String formatResetValue(String resetValue) {
		return resetValue;
	}

	protected String getBinaryLiteral(int width, boolean allOnes) {
		// All ones is written in hex as 2^width-1, so width 8 gives hexFormat(255, 0).
		return getBasedNumber(allOnes ? StringUtility.hexFormat((1L << width) - 1, 0) : "0", width);
	}

	protected String getDefaultChoice(boolean aggregate) {
		return getBinaryLiteral(getDataBusSize(), false);
	}

	String getInitialValue(int width, boolean present) {
		return getBinaryLiteral(width, present);
	}

	protected String getSingleBitValue(String value) {
		return getOneBitNumber(value);
	}

	protected String getOneBitNumber(String value) {
		return getBasedNumber(value, 1);
	}

	protected String getResetLiteral(boolean isReset) {
		return getSingleBitValue("");
	}

	String getLevelCondition(String value, boolean active) {
		// An active condition is the value itself; an inactive one is the value preceded by the
		// unary operator.
		return active ? value : getUnaryOperator() + value;
	}

	String getLevelValue(boolean active) {
		return getSingleBitValue(active ? "1" : "0");
	}

	protected String getUnaryOperator() {
		return RaRtlLang.OPERATOR_VLOG_NOT;
	}

	protected String getConjunctionOperator() {
		return RaRtlLang.OPERATOR_VLOG_LOGICAL_AND;
	}

	boolean startANDatOnce() {
		// False here, so conjunction wraps each term in the expression delimiters.
		return false;
	}

	String getConditionPrefix() {
		return RaRtlLang.OPEN_BRACKET;
	}

	String getConditionSuffix() {
		return RaRtlLang.CLOSE_BRACKET;
	}

	String getExpressionPrefix() {
		return getConditionPrefix();
	}

	String getExpressionSuffix() {
		return getConditionSuffix();
	}

	String formatCondition(String value, boolean assignment) {
		return value;
	}

	// statements

	String getCodeAssignment(int level, String target, String value, String comment) {
		// A concurrent assignment followed by an aligned comment, if there is one.
		return getAssignmentLine(level, target, value, comment);
	}

	String getAssignmentLine(int level, String target, String value, String comment) {
		String line = getAssignmentCode(level, target, value, false);
		return line + getAlignedComment(comment, line.length(), 1, 1);
	}

	protected void writeBlock(String sensitivity, String label, String body, int level) {
		writeProcess(sensitivity, label, body, level);
	}

	protected void writeProcess(String sensitivity, String label, String body, int level) {
		// Writes a newline, the indent, the label, a separator, the sensitivity, the body and a
		// final newline.
		outputFile.write(NEW_LINE + indent(level) + label + separator + sensitivity + body + NEW_LINE);
	}

	protected String getClockSensitivity() {
		return getDecodeSensitivity();
	}

	protected String getDecodeSensitivity() {
		return getSignalClockName();
	}

	protected String getReadStrobeSelect(int level, String select, boolean decoded) {
		// The select text already starts with the padded conjunction, so it follows the strobe
		// name directly.
		return getSignalReadStrobeName() + select;
	}

	protected String getSubBlockStrobe(boolean synchronousReset, String strobe, String writeLogic, String readAddress) {
		return strobe;
	}

	protected String getSubBlockReadMux(boolean synchronousReset, String lineStart, String strobe, String writeLogic,
			String readAddress, int level) {
		return lineStart;
	}

	protected String getValidCheck(String name) {
		return name;
	}

	protected String getAckCheck(String name) {
		return name;
	}

	String clockEdge() {
		// NEGATIVE, ignoring case, selects the negative edge; any other value selects the positive
		// edge.
		return param(RaRtlParams.PARAM_CLOCK_EDGE_NAME).equalsIgnoreCase(
				com.raltetor.regassist.dm.RARegisterBlock.EdgeSensitivity.NEGATIVE.toString())
						? RaRtlLang.KEYWORD_VLOG_NEGEDGE : RaRtlLang.KEYWORD_VLOG_POSEDGE;
	}

	String resetEdge() {
		return isResetPositive(null) ? RaRtlLang.KEYWORD_VLOG_POSEDGE : RaRtlLang.KEYWORD_VLOG_NEGEDGE;
	}

	String getCodeBeginEndBlock(int level, String name, String value) {
		return indent(level) + name + value;
	}

	protected String getCodeAssignmentStatement(String action, String comment) {
		return action + getAlignedComment(comment, action.length(), 1, 1);
	}

	protected String getCodeMemory(boolean flipFlop, String addressFormat, String data, String readCallback) {
		return "";
	}

	protected String getCodeMemoryAccess(boolean flipFlop, String addressFormat, String data, String readCallback,
			String writeCallback, int level) {
		return "";
	}

	String getCodeFieldWriteLogic(RtlInstWrapper w, RAField f, int level) {
		return getFieldUpdateCode(w, f, level);
	}

	String getFieldUpdateCode(RtlInstWrapper w, RAField f, int level) {
		return "";
	}

	public String getCodeFieldExtraLogic(RtlInstWrapper w, RAField f, int level) {
		return "";
	}

	String getCodeConditionalLogic(RARegister reg, RAField.RAFieldConditionalLogic logic, boolean first, String condition,
			String action, int level) {
		return getConditionalLogicCode(reg, logic, first, condition, action, level);
	}

	String getConditionalLogicCode(RARegister reg, RAField.RAFieldConditionalLogic logic, boolean first, String condition,
			String action, int level) {
		// Begins a condition, as an else branch when not first, followed by the action on the next
		// line.
		return NEW_LINE + indent(level) + getConditionBegin(condition, logic.getComment(), !first) + NEW_LINE + action;
	}

	String getConditionalBlock(String condition, List<String> lines, int level) {
		return getCodeFrameList(condition, lines, level);
	}

	String getCodeFrameList(String condition, List<String> lines, int level) {
		// Wraps the lines in an if frame at the given level; the lines carry their own
		// indentation.
		StringBuilder b = new StringBuilder(indent(level) + getIfBegin(condition, ""));
		for (String line : lines)
			b.append(NEW_LINE + line);
		return b + NEW_LINE + indent(level) + getIfEnd();
	}

	protected String getIfBegin(String condition, String comment) {
		return getCodeIfBegin(condition, comment);
	}

	protected String getCodeIfBegin(String condition, String comment) {
		return condition;
	}

	protected String getConditionBegin(String condition, String comment, boolean elseBranch) {
		return getCodeCondition(condition, comment, elseBranch);
	}

	protected String getCodeCondition(String condition, String comment, boolean elseBranch) {
		return condition;
	}

	protected String getElseKeyword() {
		return getCodeElse();
	}

	protected String getCodeElse() {
		return "";
	}

	protected String getIfEnd() {
		return getCodeEnd();
	}

	protected String getConditionEnd() {
		// Closes the condition and then any else part.
		return getCodeEnd() + getCodeElseEnd();
	}

	protected String getCodeEnd() {
		return "";
	}

	protected String getCodeElseEnd() {
		return "";
	}

	protected String getGuardBegin(String selector, String comment) {
		// The case keyword, a separator and the selector.
		return getCodeCaseKeyword() + separator + selector;
	}

	protected String getCodeCaseKeyword() {
		return "";
	}

	String getCaseItem(int level, String choice, String code) {
		return indent(level) + getCodeCaseItem(choice, code);
	}

	protected String getCaseItemBlock(String choice, String code) {
		return getCodeCaseItem(choice, code);
	}

	protected String getCodeCaseItem(String choice, String code) {
		// The choice on one line, followed by the code indented by one level.
		return choice + NEW_LINE + indentLines(1, code);
	}

	protected String getDefaultCaseKeyword() {
		return RaRtlLang.KEYWORD_VLOG_DEFAULT;
	}

	protected String getCaseEnd() {
		return getCodeCaseEndKeyword();
	}

	protected String getCodeCaseEndKeyword() {
		return "";
	}
}
