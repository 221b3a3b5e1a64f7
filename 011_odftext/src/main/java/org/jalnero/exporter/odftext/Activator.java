/*
 * Bundle activator that keeps a static reference to the running plug-in, so the wizard page can
 * reach its dialog settings through getDefault.
 */
package org.jalnero.exporter.odftext;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.jalnero.exporter.odftext";

	// The shared instance
	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		System.err.println("######### STARTING " + PLUGIN_ID + " #########");
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		System.err.println("######### STOPPING " + PLUGIN_ID + " #########");

		// Cleared on stop, so getDefault returns null once the bundle has stopped.
		plugin = null;

		super.stop(context);
	

	}

	public static Activator getDefault() {
		return plugin;
	}

}
