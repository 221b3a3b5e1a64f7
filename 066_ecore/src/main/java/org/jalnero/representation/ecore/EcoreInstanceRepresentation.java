/*
 * Wraps one EMF root object as an artifact representation, handing it back unchanged and always
 * reporting the same type identifier.
 */
package org.jalnero.representation.ecore;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.emf.ecore.EObject;

/**
 * Deft representation for an Ecore model for an Ecore artifact.
 */
public class EcoreInstanceRepresentation implements ArtifactRepresentation {
	
	private EObject root;
	
	/**
	 * Returned by getType for every instance, whatever root it holds.
	 */
	public static final String TYPE = "org.jalnero.representation.ecoreinstance";
	
	public EcoreInstanceRepresentation(EObject modelRoot) {
		// Stores the root as given, with no null check.
		this.root = modelRoot;
	}
	
	public EObject getModelRoot() {
		return root;
	}

	@Override
	public String getType() {
		return TYPE;
	}

}
