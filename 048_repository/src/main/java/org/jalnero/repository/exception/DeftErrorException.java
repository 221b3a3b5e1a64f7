/*
 * Unchecked exception that carries a list of DeftError items instead of a message, so getMessage
 * returns null.
 */
package org.jalnero.repository.exception;

import java.util.List;

import org.jalnero.repository.check.DeftError;

public class DeftErrorException extends DeftException {
	private static final long serialVersionUID = 1L;
	private List<DeftError> errors;

	public DeftErrorException(List<DeftError> errors) {
		// The list is kept as given, so later changes to it show through getErrors.
		this.errors = errors;
	}

	public List<DeftError> getErrors() {
		return errors;
	}
}
