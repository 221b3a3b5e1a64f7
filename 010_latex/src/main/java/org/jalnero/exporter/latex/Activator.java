/*
 * Plug-in activator that records the live instance in a static field at construction, so
 * getDefault gives other classes its dialog settings.
 */
package org.jalnero.exporter.latex;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "org.jalnero.exporter.latex";
	private static Activator plugin;
	
	public Activator() {
		plugin = this;
	}
	@Override
	public void start(BundleContext context) throws Exception {
		System.err.println("######### STARTING " + PLUGIN_ID + " #########");
		super.start(context);
	}
	
	@Override
    public void stop(BundleContext context) throws Exception {
		System.err.println("######### STOPPING " + PLUGIN_ID + " #########");
		// Cleared on stop, so getDefault returns null after shutdown.
		plugin = null;
		super.stop(context);
    }
	
	public static Activator getDefault() {
		return plugin;
	}
}
