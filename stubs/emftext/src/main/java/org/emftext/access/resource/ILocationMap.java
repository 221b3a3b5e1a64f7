// Replacement for EMFText's access layer (not served by Maven Central): where model elements stand in the text.
package org.emftext.access.resource;

import org.eclipse.emf.ecore.EObject;

public interface ILocationMap {

	/** @return offset of the element's first character, -1 if unknown */
	int getCharStart(EObject element);

	/** @return offset of the element's last character (inclusive), -1 if unknown */
	int getCharEnd(EObject element);
}
