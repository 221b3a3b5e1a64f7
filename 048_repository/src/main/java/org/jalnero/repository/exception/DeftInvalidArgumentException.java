/*
 * Unchecked exception for an argument the repository cannot act on: a project or fragment it does
 * not hold, named in the message, or any case given as a free message.
 */
package org.jalnero.repository.exception;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;

public class DeftInvalidArgumentException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftInvalidArgumentException(Project project) {
		super("Project " + project.getName() + " does not exist in the repository. Stale reference?");
	}

	public DeftInvalidArgumentException(Fragment fragment) {
		super("Fragment " + fragment.getName() + " does not exist in the repository. Stale reference?");
	}

	public DeftInvalidArgumentException(String msg) {
		super(msg);
	}
}
