/*
 * Reads each configuration element of the fragment-source extension point once, in the
 * constructor, and caches it in a map keyed by its "id" attribute. A lookup by id returns null for
 * an unknown id. Otherwise it creates the object named by the element's "class" attribute on first
 * request and reuses it on later calls.
 */
package org.jalnero.repository.fragmentsource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseFragmentSourceRegistry implements
		FragmentSourceRegistry {

	private static final String FRAGMENTSOURCE_EXTENSION_POINT_NAME = "org.jalnero.repository.fragmentsource";

	/**
	 * Filled by put, so when two elements share an id the one read later replaces the earlier.
	 */
	private Map<String, FragmentSourceConfig> registeredSources = new HashMap<String, EclipseFragmentSourceRegistry.FragmentSourceConfig>();

	public EclipseFragmentSourceRegistry() {
		getAndCacheRegisteredSources();
	}

	private void getAndCacheRegisteredSources() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry
				.getExtensionPoint(FRAGMENTSOURCE_EXTENSION_POINT_NAME);

		for (IConfigurationElement ce : point.getConfigurationElements()) {
			FragmentSourceConfig config = new FragmentSourceConfig(ce);
			registeredSources.put(config.getId(), config);
		}
	}

	@Override
	public FragmentSource getFragmentSource(String fragmentSourceId) {
		FragmentSourceConfig config = registeredSources.get(fragmentSourceId);
		if (config == null) {
			return null;
		}
		FragmentSource source = config.getFragmentSource();
		return source;
	}

	/**
	 * Returns a new list, so changing it leaves the registry unchanged; the order follows the
	 * HashMap and is not fixed.
	 */
	public List<String> getFragmentSourceIds() {
		List<String> sourceIds = new LinkedList<String>(registeredSources.keySet());
		return sourceIds;
	}

	private class FragmentSourceConfig {

		private IConfigurationElement ce;
		private FragmentSource fragmentSource;

		public FragmentSourceConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}

		public FragmentSource getFragmentSource() {
			// If creation throws, the field stays null, so this call returns null and the next
			// call tries again.
			if (fragmentSource == null) {
				try {
					String fragmentSourcePropertyInExtensionPoint = "class";
					fragmentSource = (FragmentSource) ce
							.createExecutableExtension(fragmentSourcePropertyInExtensionPoint);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return fragmentSource;
		}

	}

}
