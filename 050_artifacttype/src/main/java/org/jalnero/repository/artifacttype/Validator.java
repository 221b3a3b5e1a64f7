/*
 * Checks artifact content from a stream and finds the locations an artifact depends on, either as
 * a flat list or as a nested dependency tree.
 */
package org.jalnero.repository.artifacttype;

import java.io.InputStream;
import java.util.List;

import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public interface Validator {

	public abstract void validate(InputStream is);

	public abstract List<OriginalFragmentLocation> getDependencyLocations(FragmentSource source, OriginalFragmentLocation location);
	
	public abstract MultiArtifactDependencies getMultiArtifactDependencies(FragmentSource source, OriginalFragmentLocation location);
}
