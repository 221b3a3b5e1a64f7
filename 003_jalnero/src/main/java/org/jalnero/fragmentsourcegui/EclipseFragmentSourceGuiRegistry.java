/*
 * Reads the fragment-source GUIs declared on their extension point into a map keyed by each
 * element's id attribute when constructed. Each GUI class is created only when it is first asked
 * for. Later requests for the same id return the same instance, and an unknown id returns null.
 */
package org.jalnero.fragmentsourcegui;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

// TODO Write mock-up, test it, write JavaDoc.
public class EclipseFragmentSourceGuiRegistry implements FragmentSourceGuiRegistry {

	private static final String FRAGMENTSOURCEGUI_EXTENSION_POINT_NAME = "org.jalnero.fragmentsourcegui";
	private Map<String, FragmentSourceGuiConfig> registeredConfigs;

	public EclipseFragmentSourceGuiRegistry() {
		registeredConfigs = new HashMap<String, FragmentSourceGuiConfig>();
		getAndCacheRegisteredEditors();
	}

	private void getAndCacheRegisteredEditors() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(FRAGMENTSOURCEGUI_EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements()) {
			FragmentSourceGuiConfig config = new FragmentSourceGuiConfig(ce);
			// A later element with the same id replaces the earlier entry.
			registeredConfigs.put(config.getId(), config);
		}
	}

	@Override
	public FragmentSourceGui getFragmentSourceGui(String fragmentSourceGuiId) {
		FragmentSourceGuiConfig config = registeredConfigs.get(fragmentSourceGuiId);
		if (config != null) {
			FragmentSourceGui gui = config.getFragmentSourceGui();
			return gui;
		} else
			return null;
	}
	
	@Override
	public List<String> getFragmentSourceGuiIds() {
		// Returned as a fresh list in the map's unspecified key order.
		List<String> guiIds = new LinkedList<String>(registeredConfigs.keySet());
		return guiIds;
	}
	
	private class FragmentSourceGuiConfig {
		private IConfigurationElement ce;
		private FragmentSourceGui fragmentSourceGui;

		public FragmentSourceGuiConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}
		
		/**
		 * A failed creation prints the error and yields null; since the field stays null, the next
		 * call tries to create the class again.
		 */
		public FragmentSourceGui getFragmentSourceGui() {
			if (fragmentSourceGui == null) {
				try {
					fragmentSourceGui = (FragmentSourceGui) ce.createExecutableExtension("class");
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return fragmentSourceGui;
		}
		
	}
}
