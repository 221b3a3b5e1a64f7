/*
 * Looks up a fragment source by its id.
 */
package org.jalnero.repository.fragmentsource;

public interface FragmentSourceRegistry {

	public FragmentSource getFragmentSource(String fragmentSourceId);

}
