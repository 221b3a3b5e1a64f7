package org.jalnero.gui.view.project;

import org.eclipse.ui.navigator.CommonNavigator;

/**
 * This class is the main class for the project view. It just contains the ID.
 * The actual work is done in the content provider, label provider, since it
 * is a CommonNavigator.
 */
public class ProjectExplorerView extends CommonNavigator
{
	/**
	 * The id of the project view.
	 */
	public static final String ID = "org.jalnero.gui.view.project";

	/**
	 * Returns the initial input of the project view.
	 */
	public Object getInitialInput()
	{
		return "initial_input";
	}

}
