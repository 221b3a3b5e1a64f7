/*
 * Unchecked exception reporting that a fragment name is already taken; its four constructors build
 * the message from whatever context the caller has, from a bare type and name up to a project and
 * tutorial.
 */
package org.jalnero.repository.exception;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;

public class DeftFragmentAlreadyExistsException extends DeftException {
	private static final long serialVersionUID = 1L;
	
	public DeftFragmentAlreadyExistsException(String fragType, String fragName) {
		super("The " + fragType + " " + fragName + " already exists.");
	}

	/**
	 * Only the fragment's name is used, and a null fragment fails inside the constructor.
	 */
	public DeftFragmentAlreadyExistsException(Fragment fragment) {
		super("Fragment " + fragment.getName() + " already exists.");
	}

	public DeftFragmentAlreadyExistsException(Project project, String fragmentType, String name) {
		super("The " + fragmentType + " " + name + 
				" already exists in project " + project.getName() + ".");	
	}

	/**
	 * Calls the fragment a chapter whatever its type, and names both the tutorial and its project.
	 */
	public DeftFragmentAlreadyExistsException(Project project, Tutorial tutorial,
			String name) {
		super("The chapter " + name + " already exists in tutorial " + tutorial.getName()
				+ " of project " + project.getName() + ".");	
	}
}
