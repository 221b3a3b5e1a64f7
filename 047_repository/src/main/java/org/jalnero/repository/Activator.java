/*
 * Ties the plug-in's life cycle to a static reference. The constructor publishes the instance,
 * start and stop log to standard error and then defer to the superclass, and stop clears the
 * reference.
 */
package org.jalnero.repository;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "org.jalnero.repository";

	// The shared instance
	private static Activator plugin;

	/**
	 * The constructor
	 */
	public Activator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		System.err.println("######### STARTING org.jalnero.repository #########");
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		System.err.println("######### STOPPING org.jalnero.repository #########");
		// After stop, getDefault returns null until a new instance is constructed.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
