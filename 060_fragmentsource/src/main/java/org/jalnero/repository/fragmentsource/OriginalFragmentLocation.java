/*
 * A fragment's location, given by its full location string and name.
 */
package org.jalnero.repository.fragmentsource;

public interface OriginalFragmentLocation {

	public String getFullLocation();

	public String getName();

	@Override
	public int hashCode();

}
