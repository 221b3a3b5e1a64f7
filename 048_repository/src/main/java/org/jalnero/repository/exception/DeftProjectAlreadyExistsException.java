package org.jalnero.repository.exception;

/**
 * Unchecked exception whose message reports that a project of the given name already exists.
 */
public class DeftProjectAlreadyExistsException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftProjectAlreadyExistsException(String name) {
		super("Project " + name + " already exists.");
	}
}
