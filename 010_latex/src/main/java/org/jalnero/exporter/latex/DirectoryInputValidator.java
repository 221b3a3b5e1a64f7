/*
 * Validates a text field holding a directory path, returning null when valid and otherwise an
 * error message prefixed by the field's display name.
 */
package org.jalnero.exporter.latex;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;

public class DirectoryInputValidator implements IInputValidator {

	private String inputName;
	private boolean canBeEmpty;
	
	public DirectoryInputValidator(boolean canBeEmpty,String inputName) {
		this.canBeEmpty = canBeEmpty;
		this.inputName = inputName;
	}
	@Override
	public String isValid(String text) {
		// With canBeEmpty, null or empty text passes before any path is built.
		if (canBeEmpty && (text==null || text.isEmpty())) return null;
		IPath path = new Path(text);
    	if (!path.toFile().exists()){
    		return inputName+": The given path does not exist!";
    	} else if (!path.toFile().isDirectory()){
    		return inputName+": The given path is not a directory";
    	}
    	return null;
	}
	

}
