/*
 * Caches the connectors contributed to the org.jalnero.artifactviewer extension point, keyed by each
 * contribution's "id" attribute. The constructor reads all contributions once, so later lookups
 * see only what was registered then. Each connector class is instantiated on its first
 * getConnector call and then reused.
 */
package org.jalnero.artifactviewer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseArtifactViewerConnectorRegistry implements ArtifactViewerConnectorRegistry {
	
	private static final String EXTENSION_POINT_NAME = "org.jalnero.artifactviewer";
	private Map<String, ConnectorConfig> registeredConnectors = new HashMap<String, ConnectorConfig>();
		
	
	public EclipseArtifactViewerConnectorRegistry() {
		getAndCacheRegisteredViewers();
	}


	private void getAndCacheRegisteredViewers() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);
		for(IConfigurationElement ce : point.getConfigurationElements()) {
			ConnectorConfig config = new ConnectorConfig(ce);
			// When contributions share an id, the one read last replaces the earlier ones.
			this.registeredConnectors.put(config.getId(), config);
		}	
	}
	
	
	public ArtifactViewerConnector getConnector(String artifactViewerId) {
		ArtifactViewerConnector connector = null;
		// An unknown id yields null.
		ConnectorConfig config = this.registeredConnectors.get(artifactViewerId);
		if(config != null) {
			connector = config.getConnector();			
		}
		return connector;
	}
	
	public List<String> getEditorIds() {
		// A new list on each call, so callers may change it; its order follows the HashMap and is
		// unspecified.
		List<String> ids = new LinkedList<String>(this.registeredConnectors.keySet());
		return ids;
	}


	private class ConnectorConfig {

		private IConfigurationElement ce;
		private ArtifactViewerConnector connector;
		
		public ConnectorConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}
		
		/**
		 * Creates the object named by the "class" attribute once; if creation fails the stack
		 * trace is printed, null is returned and the next call tries again.
		 */
		public ArtifactViewerConnector getConnector() {
			if(connector == null) {
				try {
					connector = (ArtifactViewerConnector) ce.createExecutableExtension("class");
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return connector;
		}
		
	}
	
}
