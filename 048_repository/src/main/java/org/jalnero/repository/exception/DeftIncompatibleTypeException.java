/*
 * Exception whose message names what was refused: either a folder that cannot hold a given type,
 * or a fragment that cannot be moved to a target fragment. Both messages are built from the names
 * of the objects passed in.
 */
package org.jalnero.repository.exception;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;

public class DeftIncompatibleTypeException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftIncompatibleTypeException(Folder folder, String typeName) {
		super("The folder " + folder.getName() + " cannot contain a " + typeName + ".");
	}

	public DeftIncompatibleTypeException(Fragment target, Fragment fragment) {
		super("Fragment " + fragment.getName() + " cannot be moved to " + target.getName() + ".");
	}
}
