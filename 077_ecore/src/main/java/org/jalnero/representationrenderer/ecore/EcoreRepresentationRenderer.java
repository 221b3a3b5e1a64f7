/*
 * Renders artifact representations of the ecore-instance type by returning the root EObject of the
 * model. canRender decides which type strings are accepted, and render then unwraps the root.
 */
package org.jalnero.representationrenderer.ecore;

import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.emf.ecore.EObject;

public class EcoreRepresentationRenderer implements RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.ecore";

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Ecore Tree";
	}

	@Override
	public boolean canRender(String representationType) {
		// The literal is on the left, so a null type yields false instead of throwing.
		boolean canRender = "org.jalnero.representation.ecoreinstance"
				.equals(representationType);
		return canRender;
	}

	@Override
	public EObject render(ArtifactRepresentation representation) {
		// Casting through Object lets this compile, but a representation of another runtime type
		// throws ClassCastException here.
		EcoreInstanceRepresentation ecoreRepr = (EcoreInstanceRepresentation) (Object) representation;
		EObject root = ecoreRepr.getModelRoot();
		return root;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		// Every call throws, because this renderer only produces an object tree.
		throw new UnsupportedOperationException("No input stream available");
	}
}
