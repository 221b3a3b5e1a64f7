/*
 * Describes the Ecore instance artifact type through a fixed type id, a display name and a
 * validator.
 */
package org.jalnero.repository.artifacttype.ecore;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.EmptyValidator;
import org.jalnero.repository.artifacttype.Validator;

public class EcoreInstanceArtifactType implements ArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.ecoreinstance";
	
	/**
	 * The field is static, so every object of this class shares one validator instance.
	 */
	private static Validator validator = new EmptyValidator();

	@Override
	public String getTypeId() {
		return ID;
	}

	@Override
	public Validator getValidator() {
		return validator;
	}

	@Override
	public String getArtifactTypeName() {
		return "Ecore Instance";
	}

}
