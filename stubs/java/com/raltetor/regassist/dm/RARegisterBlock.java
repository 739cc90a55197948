/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

public interface RARegisterBlock {

	enum ActiveLevel { HIGH, LOW }

	enum EdgeSensitivity { POSITIVE, NEGATIVE }
}
