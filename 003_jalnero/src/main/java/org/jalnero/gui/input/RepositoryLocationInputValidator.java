package org.jalnero.gui.input;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;

public class RepositoryLocationInputValidator implements IInputValidator
{

	public RepositoryLocationInputValidator()
	{
		
	}
	
	public String isValid(String newText)
	{
		if (isEmpty(newText))
		{
			return "No directory selected.";
		}
		else if (doesNotExist(newText))
		{
			return "Directory does not exist.";
		}
		else if(isNotDirectory(newText))
		{
			return "This is not a directory.";
		}

		return null;
	}

	/**
	 * Check if the new text is <tt>null</tt> or the empty string. Null or empty
	 * texts are forbidden.
	 * 
	 * @param text
	 *            - the text
	 * @return <tt>true</tt>, if the text is empty, <tt>false</tt> otherwise
	 */
	private boolean isEmpty(String text)
	{
		if (text == null || text.equals(""))
		{
			return true;
		}

		return false;
	}
	
	
	private boolean doesNotExist(String text)
	{
		IPath path = new Path(text);
		return !path.toFile().exists();
	}
	
	private boolean isNotDirectory(String text)
	{
		IPath path = new Path(text);
		return !path.toFile().isDirectory();
	}

}
