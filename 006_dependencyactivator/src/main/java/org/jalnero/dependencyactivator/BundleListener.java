/*
 * Runs startup classes, registered through the activation extension point, once the bundle named
 * in their bundle_id attribute is active. The constructor groups all entries by bundle_id before
 * handling any bundle. Both bundles already active then and later STARTED events go through
 * handleStartedBundle. Class names already run are remembered so that they are not run again.
 */
package org.jalnero.dependencyactivator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jalnero.dependencyactivator.activation.IActivationStartup;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;

public class BundleListener implements org.osgi.framework.BundleListener {
	/**
	 * Maps a bundle symbolic name to the startup entries naming it; filled only by loadExtensions.
	 */
	private Map<String, List<IConfigurationElement>> activationMap = new HashMap<>();
	/**
	 * Holds startup class names whose extension was created and cast successfully.
	 */
	private List<String> alreadyStartedBundles = new ArrayList<>();
	private static final Logger logger = Logger
			.getLogger("org.jalnero.dependencyactivator");

	public BundleListener(BundleContext context) {
		loadExtensions();

		// Bundles already active before registration send no STARTED event, so they are handled
		// here.
		for (Bundle bundle : context.getBundles()) {
			if (bundle.getState() == Bundle.ACTIVE) {
				handleStartedBundle(bundle.getSymbolicName());
			}
		}
	}

	@Override
	public void bundleChanged(BundleEvent event) {
		if (event.getType() != BundleEvent.STARTED) {
			return;
		}
		String startedBundle = event.getBundle().getSymbolicName();
		handleStartedBundle(startedBundle);
	}

	/** If a bundle is started, we have to try to start some bundles as well. */
	private void handleStartedBundle(String bundle) {
		List<IConfigurationElement> bundlesToStart = activationMap.get(bundle);
		startBundles(bundlesToStart, bundle);
	}

	/** Try to start these bundles. */
	private void startBundles(List<IConfigurationElement> bundlesToStart, String dependencyBundle) {
		if (bundlesToStart == null) {
			return;
		}

		for (IConfigurationElement element : bundlesToStart) {
			try {
				String clazz = element.getAttribute("startup");
				// Keyed by class name, so a class listed under two bundle_id values runs only for
				// the first bundle to start.
				if (alreadyStartedBundles.contains(clazz)) {
					continue;
				}
				Object plugin = element.createExecutableExtension("startup");

				IActivationStartup startup = (IActivationStartup) plugin;
				// If creation throws CoreException, nothing is recorded, so a later start of the
				// bundle retries the entry.
				alreadyStartedBundles.add(clazz);
				logger.info("activate bundle by '" + clazz + "' because of the activation of '" + dependencyBundle + "'");
				
				startup.startup();
			} catch (CoreException e) {
				logger.log(Level.SEVERE, "could not create startup '" + element.getAttribute("startup")
						+ "' for the activation of '" + dependencyBundle + "'", e);
			}
		}
	}

	/**
	 * Read the startup extension point. For a quicker access, store data in a
	 * map.
	 */
	private void loadExtensions() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		for (IConfigurationElement element : extensionRegistry
				.getConfigurationElementsFor(IActivationStartup.POINT_ID)) {
			String bundleID = element.getAttribute("bundle_id");
			List<IConfigurationElement> bundleStartups = activationMap
					.get(bundleID);
			// The first entry for a bundle_id creates its list: two entries with bundle_id "a"
			// give a -> [e1, e2].
			if (bundleStartups == null) {
				bundleStartups = new ArrayList<>();
				activationMap.put(bundleID, bundleStartups);
			}
			bundleStartups.add(element);
		}
	}
}
