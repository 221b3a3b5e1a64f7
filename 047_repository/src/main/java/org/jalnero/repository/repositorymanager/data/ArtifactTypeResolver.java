/*
 * Declares a single lookup that chooses the artifact type for a fragment found at a given location
 * in a fragment source.
 */
package org.jalnero.repository.repositorymanager.data;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public interface ArtifactTypeResolver {
	public ArtifactType getArtifactType(FragmentSource source, OriginalFragmentLocation location);
}
