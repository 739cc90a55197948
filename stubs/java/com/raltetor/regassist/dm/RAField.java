/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import com.raltetor.regassist.apis2.dm.RAObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class RAField extends RAObjectImpl {
	private final int bitWidth;
	private final RAAccessType access;
	private final RAAccessType hwAccess;
	private final String resetValue;
	private final List<RAFieldConditionalLogic> conditionalLogicList = new ArrayList<RAFieldConditionalLogic>();
	private boolean srConditionalLogic;

	public RAField(RAProject project, String name, int bitWidth, RAAccessType access, RAAccessType hwAccess, String resetValue) {
		super(project, RAObjectType.FIELD, name);
		this.bitWidth = bitWidth;
		this.access = access;
		this.hwAccess = hwAccess;
		this.resetValue = resetValue;
	}

	/** One entry of the field's hardware logic: the action applies when the condition holds (always when blank). */
	public static class RAFieldConditionalLogic {
		private final String condition;
		private final String action;
		private final String comment;

		public RAFieldConditionalLogic(String condition, String action, String comment) {
			this.condition = condition;
			this.action = action;
			this.comment = comment;
		}

		public String getCondition() {
			return condition;
		}

		public String getAction() {
			return action;
		}

		public String getComment() {
			return comment;
		}
	}

	public int getBitWidth() {
		return bitWidth;
	}

	public RAAccessType getAccess() {
		return access;
	}

	public RAAccessType getHwAccess() {
		return hwAccess;
	}

	public String getResetValue() {
		return resetValue;
	}

	public List<RAFieldConditionalLogic> getConditionalLogicList() {
		return conditionalLogicList;
	}

	/** True when the field's set/reset conditional logic comes before its software logic. */
	public boolean hasSrConditionalLogic() {
		return srConditionalLogic;
	}

	public void setSrConditionalLogic(boolean srConditionalLogic) {
		this.srConditionalLogic = srConditionalLogic;
	}
}
