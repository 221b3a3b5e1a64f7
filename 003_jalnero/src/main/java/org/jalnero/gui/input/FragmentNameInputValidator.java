/*
 * Checks that a proposed fragment name is not already taken, after the base class has rejected
 * empty names and forbidden characters. The constructor decides which repository lookup runs: a
 * project and fragment type mean the fragment sits at that project's root, while a folder means it
 * sits inside that folder.
 */
package org.jalnero.gui.input;

import org.jalnero.RepositoryFacade;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;

public class FragmentNameInputValidator extends AbstractNameInputValidator
{
	private Project project;
	private FragmentType fragType;
	
	private Folder parentFolder;
	
	private RepositoryFacade repository = RepositoryFacade.instance();
	
	public FragmentNameInputValidator(Project project, FragmentType fragType)
	{
		this.project = project;
		this.fragType = fragType;
	}
	
	public FragmentNameInputValidator(Folder parentFolder)
	{
		this.parentFolder = parentFolder;
	}
	
	public String getSpecialErrorMessage(String newText)
	{
		if(isParentRoot())
		{
			if (repository.containsFragmentNameAtRoot(project, fragType, newText))
				return "The name \"" + newText + "\" is already used.";
		}
		else
		{	
			if (repository.containsFragmentName(parentFolder, newText))
				return "The name \"" + newText + "\" is already used.";
		}

		return null;
	}
	
	/**
	 * Root placement is inferred only from whether a project was given; the folder constructor
	 * leaves project null, so this returns false for it.
	 */
	private boolean isParentRoot()
	{
		if(project != null)
			return true;
		else
			return false;
	}

}
