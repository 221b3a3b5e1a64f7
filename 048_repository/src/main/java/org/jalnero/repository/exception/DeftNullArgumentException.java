package org.jalnero.repository.exception;

/**
 * Unchecked exception whose message names the argument that must not be null.
 */
public class DeftNullArgumentException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftNullArgumentException(String argName) {
		super("The argument " + argName + " must not be null.");
	}
}
