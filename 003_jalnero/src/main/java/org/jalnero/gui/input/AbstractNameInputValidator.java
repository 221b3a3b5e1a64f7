package org.jalnero.gui.input;

import org.eclipse.jface.dialogs.IInputValidator;

public abstract class AbstractNameInputValidator implements IInputValidator
{
	private String[] forbiddenCharacters = { "*", "~", "{", "}", "|", ";",
			"!", "[", "]", "/", ":", "\\", "<", ">", "?" };

	public String isValid(String newText)
	{
		if (isEmpty(newText))
		{
			return "An empty name is not allowed.";
		}

		if (containsForbiddenCharacter(newText))
		{
			String forbidden = getForbiddenCharacter(newText);
			return "The character '" + forbidden
					+ "' is not allowed here.";
		}

		String errorMessage = getSpecialErrorMessage(newText);
		return errorMessage;
	}
	
	public abstract String getSpecialErrorMessage(String newText);
	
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

	/**
	 * Checks, whether the new text contains a forbidden character.
	 * 
	 * @param newText
	 *            - the text
	 * @return true, if the text contains a forbidden character, false otherwise
	 */
	private boolean containsForbiddenCharacter(String newText)
	{
		for (String forbiddenCharacter : forbiddenCharacters)
		{
			if (newText.contains(forbiddenCharacter))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Return the forbidden character within the text.
	 * 
	 * @param newText
	 *            - the new text
	 * @return the first forbidden character within the new text
	 */
	private String getForbiddenCharacter(String newText)
	{
		for (String forbiddenCharacter : forbiddenCharacters)
		{
			if (newText.contains(forbiddenCharacter))
			{
				return forbiddenCharacter;
			}
		}

		return null;
	}

}
