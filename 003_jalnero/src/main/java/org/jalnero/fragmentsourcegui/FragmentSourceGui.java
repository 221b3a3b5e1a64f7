/*
 * Declares what a fragment-source GUI supplies: a name, locations for import, a common root
 * location and its FragmentSource.
 */
package org.jalnero.fragmentsourcegui;

import java.util.List;

import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public interface FragmentSourceGui {

	public String getName();
	
	public List<OriginalFragmentLocation> getLocationsForImport();
	
	public OriginalFragmentLocation getCommonRootLocation();
	
	public FragmentSource getFragmentSource();
	
}
