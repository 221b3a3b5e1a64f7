package org.jalnero.repository.check;

import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Class representing an error where a fragment is an invalid artifact of its
 * artifact type.
 *
 */
public class InvalidArtifactError extends DeftError {

	private String artifactTypeId;
	private OriginalFragmentLocation location;
	private DeftParseException parseException;

	/**
	 * Constructs an invalid artifact error.
	 *
	 * @param artifactTypeId
	 *            the type id of the artifact.
	 * @param location
	 *            the location where the error occurred.
	 * @param parseException
	 *            the parse exception that resulted from this error.
	 */
	public InvalidArtifactError(String artifactTypeId,
			OriginalFragmentLocation location, DeftParseException parseException) {
		this.artifactTypeId = artifactTypeId;
		this.location = location;
		this.parseException = parseException;

	}

	@Override
	public String getErrorMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append("Fragment at location ");
		sb.append(location.getFullLocation());
		sb.append(" is not a valid artifact of type ");
		sb.append(artifactTypeId);
		return sb.toString();
	}

	/**
	 * @return the parse exception that resulted from the error.
	 */
	public DeftParseException getParseException() {
		return parseException;
	}
}
