/*
 * Declares lookup of fragment-source GUIs: every registered id, and the GUI for an id.
 */
package org.jalnero.fragmentsourcegui;

import java.util.List;

public interface FragmentSourceGuiRegistry {

	public List<String> getFragmentSourceGuiIds();

	public FragmentSourceGui getFragmentSourceGui(String fragmentSourceGuiId);

}
