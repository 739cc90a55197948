/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

public class RACustomDataFactory {

	public enum RACustomDataType { STRING, LIST, BOOLEAN, INTEGER, INTEGER_POSITIVE, ENG_NUMBER }

	public static RACustomDataDefinition defineCustomData(RAObject.RAObjectType[] applicableTypes, RACustomDataType type,
			String id, String displayName, String[] supportedValues, boolean hidden) {
		return new RACustomDataDefinition(applicableTypes, type, supportedValues);
	}
}
