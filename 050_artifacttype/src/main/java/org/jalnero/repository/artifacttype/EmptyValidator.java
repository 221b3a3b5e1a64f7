/*
 * Implements a validator that accepts any input and reports no dependencies.
 */
package org.jalnero.repository.artifacttype;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public class EmptyValidator implements Validator {

	@Override
	public void validate(InputStream is) {
		// do nothing

	}

	@Override
	public List<OriginalFragmentLocation> getDependencyLocations(FragmentSource source,
			OriginalFragmentLocation location) {
		// do nothing
		return Collections.emptyList();
	}

	/**
	 * The result holds only the given location as its root, with no children, so callers see an
	 * artifact with no dependent locations.
	 */
	@Override
	public MultiArtifactDependencies getMultiArtifactDependencies(FragmentSource source,
			OriginalFragmentLocation location) {
		// do nothing
		return new MultiArtifactDependencies(location);
	}

}
