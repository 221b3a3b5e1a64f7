package org.jalnero.repository.check;

import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Error representing the situation where a fragment at a given location does
 * not have a known artifact type.
 *
 */
public class UnknownArtifactTypeError extends DeftError {

	private OriginalFragmentLocation location;

	/**
	 * Constructs an unknown artifact type error.
	 *
	 * @param location
	 *            the location of the fragment of unknown type.
	 */
	public UnknownArtifactTypeError(OriginalFragmentLocation location) {

		this.location = location;

	}

	@Override
	public String getErrorMessage() {
		return new StringBuilder().append("Type of fragment at location ")
				.append(location.getFullLocation()).append(" is unknown").toString();
	}

}
