package org.jalnero.repository.artifacttype.ecore.uml;

import org.jalnero.repository.artifacttype.ecore.EcoreArtifactType;

/**
 * Ecore model read as a UML class model (associations, attributes and
 * generalizations of its classes). It is an Ecore model, too.
 */
public class EcoreUmlArtifactType extends EcoreArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.ecore.uml";

	@Override
	public String getTypeId() {
		return ID;
	}

	@Override
	public String getArtifactTypeName() {
		return "Ecore Model (UML)";
	}

}
