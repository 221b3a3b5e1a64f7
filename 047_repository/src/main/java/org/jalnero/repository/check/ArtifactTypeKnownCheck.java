package org.jalnero.repository.check;

import java.util.List;

import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Performs a check whether the type of an artifact is known. This is a fairly
 * simple check since the type ids at a given location are retrieved from a
 * fragment source. The only check that is performed, is therefore whether the
 * list of type ids is empty.
 *
 */
public class ArtifactTypeKnownCheck extends DeftCheck {

	private OriginalFragmentLocation location;
	private FragmentSource fragmentSource;

	/**
	 * Constructs a new check object.
	 *
	 * @param fragmentSource
	 *            the fragment source that is consulted to determine the
	 *            artifact type ids.
	 * @param location
	 *            the artifact type ids of the file at this location are
	 *            retrieved from the fragment source.
	 */
	public ArtifactTypeKnownCheck(FragmentSource fragmentSource,
			OriginalFragmentLocation location) {
		this.fragmentSource = fragmentSource;
		this.location = location;

	}

	public void perform() {
		this.clearErrors();
		if (isFileExtensionUnknown()) {
			UnknownArtifactTypeError error = new UnknownArtifactTypeError(
					location);
			this.addError(error);

		}
	}

	/**
	 * Query fragment source for the artifact type ids of the fragment.
	 *
	 * @return true if no artifact type id is known for the fragment, false
	 *         otherwise.
	 */
	private boolean isFileExtensionUnknown() {
		List<String> artifactTypeIds = fragmentSource.getArtifactTypeIds(location);
		return artifactTypeIds.isEmpty();
	}

}
