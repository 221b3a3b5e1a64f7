/*
 * On early workbench startup, builds a BundleListener from this plugin's bundle context, which
 * handles active bundles, then registers it for later bundle events.
 */
package org.jalnero.dependencyactivator;

import java.util.logging.Logger;

import org.eclipse.ui.IStartup;
import org.osgi.framework.BundleContext;

public class Startup implements IStartup {
	private static final Logger logger = Logger
			.getLogger("org.jalnero.dependencyactivator");

	public Startup() {
	}

	@Override
	public void earlyStartup() {
		logger.info("early startup");
		BundleContext context = Activator.getDefault().getBundle()
				.getBundleContext();
		context.addBundleListener(new BundleListener(context));
	}

}
