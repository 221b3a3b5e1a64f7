package org.jalnero.repository.check;

import java.io.IOException;
import java.io.InputStream;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Performs a check whether or not an artifact is valid. Validation is
 * performed using the validator of the given artifact type.
 *
 */
public class ArtifactValidCheck extends DeftCheck {

	private ArtifactType artifactType;
	private FragmentSource fragmentSource;
	private OriginalFragmentLocation location;
	private DeftParseException parseException;

	/**
	 * Constructs a check object.
	 *
	 * @param artifactType
	 *            the artifact type of the file to be validated. Must be
	 *            non-null.
	 * @param fragmentSource
	 *            the fragment source offering access to the underlying fragment.
	 * @param location
	 *            the location of the fragment that is to be validated.
	 */
	public ArtifactValidCheck(ArtifactType artifactType,
			FragmentSource fragmentSource, OriginalFragmentLocation location) {
		this.artifactType = artifactType;
		this.fragmentSource = fragmentSource;
		this.location = location;

	}

	public void perform() {
		this.clearErrors();
		this.parseException = null;

		if (!isFragmentValid()) {
			InvalidArtifactError error = new InvalidArtifactError(artifactType.getTypeId(),
					location, parseException);
			this.addError(error);
		}
	}

	/**
	 * Validates the contents of the fragment, using the validator of the
	 * artifact type.
	 *
	 * @return true if the fragment is a valid artifact with respect to the
	 *         artifact type; false if not.
	 */
	private boolean isFragmentValid() {
		Validator validator = artifactType.getValidator();
		InputStream is = fragmentSource.getInputStream(location);

		try {
			validator.validate(is);
			return true;
		} catch (DeftParseException dpe) {
			this.parseException = dpe;
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// ignore failure on close
				}
			}
		}
	}

}
