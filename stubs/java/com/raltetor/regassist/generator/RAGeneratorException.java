/* Stand-in for the register-management host application: its generator plug-in API. */
package com.raltetor.regassist.generator;

public class RAGeneratorException extends Exception {
	private static final long serialVersionUID = 1L;

	public RAGeneratorException(String message) {
		super(message);
	}
}
