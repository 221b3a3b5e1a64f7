// Replacement for EMFText's access layer (not served by Maven Central): a text resource holding a parsed model.
package org.emftext.access.resource;

import org.eclipse.emf.ecore.EObject;

public interface IResource {

	ILocationMap getLocationMap();

	EObject getEObject(String uriFragment);
}
