/*
 * Artifact type for Ecore models under a fixed id. getValidator returns one static EcoreValidator
 * that every instance shares, including subclasses that override only the id and name.
 */
package org.jalnero.repository.artifacttype.ecore;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.Validator;

/**
 * Ecore model (.ecore); the validator finds the models it references.
 */
public class EcoreArtifactType implements ArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.ecore";

	/**
	 * Created once when the class loads and returned by every instance, so any state it holds is
	 * shared.
	 */
	private static Validator validator = new EcoreValidator();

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
		return "Ecore Model";
	}

}
