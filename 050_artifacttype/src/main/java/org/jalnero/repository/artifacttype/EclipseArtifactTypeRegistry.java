/*
 * Builds an artifact type registry from the Eclipse extension registry. The constructor reads
 * every configuration element of the artifact type extension point once and caches a wrapper per
 * id. Each wrapper creates the type object from its element's class attribute only on first
 * request and keeps it. Lookups and listings work only from that cache, so extensions added after
 * construction are not seen.
 */
package org.jalnero.repository.artifacttype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseArtifactTypeRegistry implements ArtifactTypeRegistry {
	private static final String ARTIFACTTYPE_EXTENSION_POINT_NAME = "org.jalnero.repository.artifacttype.artifacttype"; //$NON-NLS-1$
	
	/**
	 * Keyed by the element's id attribute; a later element with the same id replaces an earlier
	 * one.
	 */
	private Map<String, ArtifactTypeConfig> registeredTypes = new HashMap<String, ArtifactTypeConfig>();
	
	public EclipseArtifactTypeRegistry(){
		getAndCacheRegisteredTypes();
	}
	
	private void getAndCacheRegisteredTypes(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(ARTIFACTTYPE_EXTENSION_POINT_NAME);
		IConfigurationElement[] configurationElements = point.getConfigurationElements();
		for (IConfigurationElement ce : configurationElements) {
			ArtifactTypeConfig config = new ArtifactTypeConfig(ce);
			registeredTypes.put(config.getId(), config);
		}
	}
	
	@Override
	public ArtifactType getArtifactType(String artifactTypeId) {
		ArtifactTypeConfig config = registeredTypes.get(artifactTypeId);
		if (config == null){
			return null;
		}
		ArtifactType type = config.getArtifactType();
		return type;
	}

	@Override
	public List<String> getArtifactTypeIds(){
		List<String> typeIds = new LinkedList<String>(registeredTypes.keySet());
		return typeIds;
	}

	@Override
	public List<ArtifactType> getArtifactTypes() {
		// Types whose class could not be instantiated come back as null and are left out, so this
		// list can be shorter than the id list.
		List<ArtifactType> types = new LinkedList<>();
		for (String typeId : getArtifactTypeIds()) {
			ArtifactType type = getArtifactType(typeId);
			if (type != null) {
				types.add(type);
			}
		}
		return types;
	}

	private class ArtifactTypeConfig {
		private IConfigurationElement ce;
		private ArtifactType artifactType;

		public ArtifactTypeConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id"); //$NON-NLS-1$
			return id;
		}
		
		/**
		 * Creation runs only while no instance is cached; on CoreException the stack trace is
		 * printed, null is returned and the next call tries again.
		 */
		public ArtifactType getArtifactType() {
			if (artifactType == null) {
				try {
					String artifactTypePropertyInExtensionPoint = "class"; //$NON-NLS-1$
					artifactType = (ArtifactType) ce.createExecutableExtension(artifactTypePropertyInExtensionPoint);
				} catch (CoreException e) {
					// TODO handle exception gracefully
					e.printStackTrace();
				}
			}
			
			return artifactType;
		}
	}
}
