/*
 * Adds a duplicate check to the base validator: a name the repository reports as an existing
 * project gives an error, otherwise null, which means valid.
 */
package org.jalnero.gui.input;

import org.jalnero.RepositoryFacade;

public class ProjectNameInputValidator extends AbstractNameInputValidator
{
	public String getSpecialErrorMessage(String newText)
	{
		if (projectExists(newText))
		{
			return "Project " + newText + " already exists";
		}
		
		return null;
	}
	
	
	private boolean projectExists(String text)
	{
		boolean exists = RepositoryFacade.instance().projectExists(text);
		return exists;
	}

}
