/*
 * Contract for a fragment source: builds a location object from a string, checks whether it
 * exists, opens its content, names its artifact types and finds dependent fragments.
 */
package org.jalnero.repository.fragmentsource;

import java.io.InputStream;
import java.util.List;

public interface FragmentSource {

	public String getId();

	public InputStream getInputStream(OriginalFragmentLocation location);

	public boolean doesLocationExist(OriginalFragmentLocation location);

	public OriginalFragmentLocation createLocationObject(String fullLocation);

	public List<String> getArtifactTypeIds(OriginalFragmentLocation location);

	public List<OriginalFragmentLocation> getLocationsOfDependentFragments(OriginalFragmentLocation location);

}
