/*
 * Checks that a text value names an existing directory, returning null when it does or a message
 * prefixed with the field's inputName.
 */
package org.jalnero.exporter.odftext;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;

public class DirectoryInputValidator implements IInputValidator {

	private String inputName;

	private boolean canBeEmpty;
	
	public DirectoryInputValidator(boolean canBeEmpty, String inputName) {
		this.canBeEmpty = canBeEmpty;
		this.inputName = inputName;
	}
	
	@Override
	public String isValid(String text) {

		// Null or empty text passes only when the validator was built to allow it; otherwise it
		// goes on to the checks below.
		if(canBeEmpty && (text==null || text.isEmpty())) {
			return null;
		}
		
		IPath path = new Path(text);
		if (!path.toFile().exists())
			return inputName+ ": The given path does not exist!";
		if (!path.toFile().isDirectory())
			return inputName + ": The given path is not a directory";

		return null;
	}

}
