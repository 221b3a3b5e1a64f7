/*
 * Plugin lifecycle hook: start publishes the running instance for getDefault, and stop clears it,
 * then empties the workspace through the manager, but only if that manager already exists.
 */
package org.jalnero.repository.workspaceresources;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {

	public static final String PLUGIN_ID = "org.jalnero.repository.workspaceresources";
	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		System.err.println("######### STARTING org.jalnero.repository.workspaceresources #########");
		// The base plugin starts before the instance is published, so getDefault returns null
		// until then.
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		System.err.println("######### STOPPING org.jalnero.repository.workspaceresources #########");
		plugin = null;
		stopWorkspaceManager();
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
	
	private void stopWorkspaceManager() {
		// A manager never used in this session is not created now: the workspace may be gone already.
		if (WorkspaceManager.hasInstance())
			WorkspaceManager.instance().clearWorkspace();
	}

}
