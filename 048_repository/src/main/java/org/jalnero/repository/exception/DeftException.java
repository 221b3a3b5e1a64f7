/*
 * Abstract unchecked base of the repository's exceptions; its three constructors pass message and
 * cause straight to RuntimeException.
 */
package org.jalnero.repository.exception;

public abstract class DeftException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DeftException(String string, Throwable cause) {
		super(string, cause);
	}

	public DeftException(String string) {
		super(string);
	}

	public DeftException() {
		super();
	}
}
