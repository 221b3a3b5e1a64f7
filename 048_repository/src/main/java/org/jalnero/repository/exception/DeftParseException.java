package org.jalnero.repository.exception;

/**
 * Unchecked exception for parse failures, with an optional underlying cause passed through to
 * DeftException.
 */
public class DeftParseException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftParseException(String string, Throwable cause) {
		super(string, cause);
	}

	public DeftParseException(String string) {
		super(string);
	}
}
