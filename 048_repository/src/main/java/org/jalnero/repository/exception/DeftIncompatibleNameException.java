/*
 * Unchecked exception for a name that cannot be used, either at the root of a project or as a
 * fragment's new name; each message hints at a clash with an existing item of that name.
 */
package org.jalnero.repository.exception;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;

public class DeftIncompatibleNameException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftIncompatibleNameException(Project project, String typeName,
			String name) {
		super("The " + typeName +
				" \"" + name + "\" is not allowed at the root of project "
					+ project.getName() + "." +
					" Maybe there is already a " + typeName + " with that name.");
	}

	/**
	 * The first mention uses type.getName(), while the hint concatenates type itself, so that part
	 * relies on its toString().
	 */
	public DeftIncompatibleNameException(Project project, FragmentType type,
			String name) {
		super("The " + type.getName() +
				" \"" + name + "\" is not allowed at the root of project "
					+ project.getName() + "." +
					" Maybe there is already a " + type + " with that name.");
	}

	public DeftIncompatibleNameException(Fragment fragment, String name) {
		super("Fragment " + fragment.getName() + " cannot be renamed to \"" + name + "\"." +
				" Maybe there is already a fragment with that name.");
	}
}
