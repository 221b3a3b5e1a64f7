/*
 * Reads every configuration element contributed to the "org.jalnero.repository.fileintegrator"
 * extension point once, in the constructor, and caches it by id in a wrapper that builds the
 * integrator only when first asked for. Lookups by id go through that wrapper, which creates the
 * integrator from the element's "class" attribute and keeps the instance for later calls.
 * getIntegrators walks the cached ids and skips any integrator that could not be created, so its
 * list can be shorter than the one from getIntegratorIds.
 */
package org.jalnero.repository.integrator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseFileIntegratorRegistry implements FileIntegratorRegistry {

	private static final String EXTENSION_POINT_NAME = "org.jalnero.repository.fileintegrator";
	/**
	 * Keyed by the element's "id" attribute; a later element with the same id replaces the earlier
	 * one, since put overwrites.
	 */
	private Map<String, IntegratorConfig> registeredIntegrators;

	public EclipseFileIntegratorRegistry() {
		registeredIntegrators = new HashMap<String, IntegratorConfig>();
		getAndCacheRegisteredIntegrators();
	}

	private void getAndCacheRegisteredIntegrators() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint fileIntegratorExtensionPoint = registry
				.getExtensionPoint(EXTENSION_POINT_NAME);

		for (IConfigurationElement ce : fileIntegratorExtensionPoint
				.getConfigurationElements()) {
			IntegratorConfig config = new IntegratorConfig(ce);
			registeredIntegrators.put(config.getId(), config);
		}
	}

	public FileIntegrator getIntegrator(String integratorId) {

		IntegratorConfig config = registeredIntegrators.get(integratorId);
		if (config == null)
			return null;

		FileIntegrator integrator = config.getIntegrator();
		return integrator;
	}

	public List<String> getIntegratorIds() {

		// The ids are copied into a new list, so callers can change it without touching the map;
		// the order follows the HashMap and is not defined.
		List<String> integratorIds = new LinkedList<String>(registeredIntegrators.keySet());
		return integratorIds;
	}

	public List<FileIntegrator> getIntegrators() {

		List<FileIntegrator> integrators = new LinkedList<FileIntegrator>();

		for (String integratorId : getIntegratorIds()) {
			FileIntegrator integrator = getIntegrator(integratorId);
			if (integrator != null)
				integrators.add(integrator);
		}

		return integrators;
	}

	private class IntegratorConfig {

		private IConfigurationElement ce;
		/**
		 * Stays null until creation succeeds, so after a CoreException the next call tries to
		 * create the integrator again.
		 */
		private FileIntegrator integrator;

		public IntegratorConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {

			String id = ce.getAttribute("id");
			return id;
		}

		public FileIntegrator getIntegrator() {

			// only lazily initialize if one effectively needs it
			if (integrator == null) {
				try {

					String integratorPropertyInExtensionPoint = "class";
					integrator = (FileIntegrator) ce
							.createExecutableExtension(integratorPropertyInExtensionPoint);

				} catch (CoreException e) {
					// The failure is only printed; the method then returns null, and
					// getIntegrators leaves that id out.
					e.printStackTrace();
				}
			}

			return integrator;
		}
	}
}
