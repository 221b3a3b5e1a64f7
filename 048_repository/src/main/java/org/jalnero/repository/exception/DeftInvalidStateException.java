package org.jalnero.repository.exception;

/**
 * Unchecked exception carrying only a caller-supplied message about an invalid state.
 */
public class DeftInvalidStateException extends DeftException {
	public DeftInvalidStateException(String msg) {
		super(msg);
	}
}
