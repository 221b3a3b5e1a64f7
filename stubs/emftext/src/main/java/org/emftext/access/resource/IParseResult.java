// Replacement for EMFText's access layer (not served by Maven Central): the outcome of a parse.
package org.emftext.access.resource;

import org.eclipse.emf.ecore.EObject;

public interface IParseResult {

	/** @return the model root, or null if the text could not be parsed */
	EObject getRoot();
}
