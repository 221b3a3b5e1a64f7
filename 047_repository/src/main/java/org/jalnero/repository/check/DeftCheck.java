package org.jalnero.repository.check;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract class representing a check performed on an underlying system where
 * fragments are stored. If the check should fail, the error should be
 * represented in terms of a DeftError object.
 *
 * @see DeftError
 *
 */
public abstract class DeftCheck {

	private List<DeftError> errors = new LinkedList<DeftError>();

	/**
	 * Performs this check. If something goes wrong, the list of errors is
	 * adjusted so as to reflect the component of the system that does not
	 * behave according to the expectation of the check.
	 */
	public abstract void perform();

	/**
	 * Clears the list of errors
	 */
	protected void clearErrors() {
		this.errors.clear();
	}

	/**
	 * Adds an error to the list of errors. This list keeps track of all errors
	 * encountered during the performance of this check.
	 *
	 * @param error
	 *            the error that is to be added to the error list.
	 */
	protected void addError(DeftError error) {
		this.errors.add(error);
	}

	/**
	 * @return a list of DeftError objects representing the errors that take
	 *         place.
	 */
	public List<DeftError> getErrors() {
		return errors;
	}

}
