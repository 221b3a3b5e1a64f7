/*
 * Describes the Ecore diagram artifact type: it returns a fixed id and display name, and hands out
 * one validator.
 */
package org.jalnero.repository.artifacttype.ecorediag;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.Validator;

public class EcoreDiagramArtifactType implements ArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.ecorediag";

	/**
	 * Static, so every instance of this type hands out the same validator object.
	 */
	private static Validator validator = new EcoreDiagramValidator();

	@Override
	public String getTypeId() {
		return ID;
	}

	@Override
	public String getArtifactTypeName() {
		return "Ecore Diagram";
	}
	
	@Override
	public Validator getValidator() {
		return validator;
	}

}
