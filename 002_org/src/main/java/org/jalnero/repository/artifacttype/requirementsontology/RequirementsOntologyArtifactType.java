/*
 * Identifies requirements ontology artifacts by a fixed id and display name; the operation chains
 * accept an artifact type only when it is an instance of this class.
 */
package org.jalnero.repository.artifacttype.requirementsontology;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.EmptyValidator;
import org.jalnero.repository.artifacttype.Validator;

public class RequirementsOntologyArtifactType implements ArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.requirementsontology";

	/**
	 * Static, so every instance of this type shares one validator.
	 */
	private static Validator validator = new EmptyValidator();

	public String getTypeId() {
		return ID;
	}

	public Validator getValidator() {
		return validator;
	}

	public String getArtifactTypeName() {
		return "Requirements Ontology";
	}
}
