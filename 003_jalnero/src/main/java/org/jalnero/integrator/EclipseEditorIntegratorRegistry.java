/*
 * Reads every contribution to the editor-integrator extension point once, at construction, into a
 * map keyed by each element's id attribute. Integrator objects are created from the element's
 * class attribute on first request and then reused. Each lookup resets the integrator's
 * configuration before returning it.
 */
package org.jalnero.integrator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseEditorIntegratorRegistry implements EditorIntegratorRegistry {

	private static final String EXTENSION_POINT_NAME = "org.jalnero.editorintegrator";

	private Map<String, IntegratorConfig> registeredIntegrators = new HashMap<String, IntegratorConfig>();

	public EclipseEditorIntegratorRegistry() {
		getAndCacheRegisteredIntegrators();
	}

	private void getAndCacheRegisteredIntegrators() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);

		for (IConfigurationElement ce : point.getConfigurationElements()) {

			IntegratorConfig config = new IntegratorConfig(ce);
			// When two contributions share an id, the later one replaces the earlier.
			registeredIntegrators.put(config.getId(), config);
		}
	}

	@Override
	public EditorIntegrator getIntegrator(String integratorId) {
		IntegratorConfig config = registeredIntegrators.get(integratorId);

		if (config == null) {
			return null;
		}

		// If creation failed, the stack trace was printed and null comes back. The cached field
		// stays null, so the next call tries again.
		EditorIntegrator integrator = config.getIntegrator();
		if (integrator == null) {
			return null;
		}
		integrator.resetIntegratorConfiguration();

		return integrator;
	}

	@Override
	public List<String> getIntegratorIds() {
		// A copy of the key set, in HashMap order, which is unspecified.
		List<String> integratorIds = new LinkedList<String>(registeredIntegrators.keySet());
		return integratorIds;
	}

	@Override
	public List<EditorIntegrator> getIntegrators() {
		List<EditorIntegrator> integrators = new LinkedList<EditorIntegrator>();
		for (String integratorId : getIntegratorIds()) {
			// An entry can be null when its integrator could not be created.
			integrators.add(getIntegrator(integratorId));
		}

		return integrators;
	}
	
	private class IntegratorConfig {
		private IConfigurationElement ce;
		private EditorIntegrator integrator;

		public IntegratorConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}

		public EditorIntegrator getIntegrator() {
			if (integrator == null) {
				try {
					final String integratorPropertyInExtensionPoint = "class";

					integrator = (EditorIntegrator) ce.createExecutableExtension(integratorPropertyInExtensionPoint);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}

			return integrator;
		}
	}
}
