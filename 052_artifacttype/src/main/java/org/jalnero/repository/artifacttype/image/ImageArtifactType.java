/*
 * Artifact type for images under a fixed id. Every instance returns one shared EmptyValidator, so
 * image artifacts contribute no dependencies.
 */
package org.jalnero.repository.artifacttype.image;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.EmptyValidator;
import org.jalnero.repository.artifacttype.Validator;

/**
 * Image file (PNG, JPEG, GIF); it depends on no other file.
 */
public class ImageArtifactType implements ArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.image";

	/**
	 * Created once when the class loads; every instance returns this same validator.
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
		return "Image";
	}

}
