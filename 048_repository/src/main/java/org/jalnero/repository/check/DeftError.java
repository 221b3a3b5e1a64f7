package org.jalnero.repository.check;

/**
 * Contains error information.
 */
public abstract class DeftError {
	public abstract String getErrorMessage();
}
