/*
 * Maps renderer ids to artifact viewer connector ids declared as extensions of a fixed extension
 * point. The constructor reads every configuration element once into a map keyed by its
 * renderer_id attribute. Lookups then use only that map, and each lookup reads the connector id
 * from the element's first child.
 */
package org.jalnero.representationrenderer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseRepresentationRendererId2ArtifactViewerConnectorIdMappingRegistry implements RepresentationRendererId2ArtifactViewerConnectorIdMappingRegistry {
	private final static String EXTENSION_POINT_NAME = "org.jalnero.rendererid2artifactviewerconnectoridmapping";
	/**
	 * Filled only by the constructor; a later element with the same renderer_id replaces an
	 * earlier one.
	 */
	private Map<String, MappingConfig> registeredMappings = new HashMap<String, MappingConfig>();
	
	public EclipseRepresentationRendererId2ArtifactViewerConnectorIdMappingRegistry() {
		getAndCacheRegisteredViewers();
	}

	private void getAndCacheRegisteredViewers() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point must be declared, since its result is used without a null check.
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);
		for (IConfigurationElement ce: point.getConfigurationElements()) {
			MappingConfig config = new MappingConfig(ce);
			registeredMappings.put(config.getRendererId(), config);
		}
	}

	@Override
	public String getArtifactViewerId(String rendererId) {
		MappingConfig config = registeredMappings.get(rendererId);
		if (config != null) {
			String viewerId = config.getViewerId();
			return viewerId;
		} else {
			return null;
		}
	}

	private class MappingConfig {
		private IConfigurationElement ce;
		
		public MappingConfig(IConfigurationElement ce) {
			this.ce = ce;
		}
		
		public String getRendererId() {
			String id= ce.getAttribute("renderer_id");
			return id;
	    }
		
		public String getViewerId() {
			IConfigurationElement [] artifactViewerIdConfigElements = ce.getChildren();
			// Only the first child counts; with children A and B, A's artifactviewerconnector_id
			// is returned and B is ignored.
			if (artifactViewerIdConfigElements.length != 0) {
				IConfigurationElement artifactViewerConfigElement = artifactViewerIdConfigElements[0];
				String id = artifactViewerConfigElement.getAttribute("artifactviewerconnector_id");
				return id;
			} else {
				return null;
			}
	    }
	}
}
