/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

/** Software or hardware access of a field. */
public enum RAAccessType {
	NONE, RO, RW, WO, RC, RS, WRC, WRS, W1C, W1S, W1T, W0C, W0S, W0T, W1, WO1
}
