/*
 * Maps artifact type ids to file extensions using the Eclipse extension registry. The constructor
 * caches one wrapper per configuration element of the mapping extension point, keyed by its
 * artifact type id. Each wrapper reads the extension names from its element's children whenever
 * asked. Lookups in both directions go through that cache and return new lists the caller may
 * change.
 */
package org.jalnero.repository.artifacttype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseFileExtensionToArtifactTypeMappingRegistry implements FileExtensionToArtifactTypeMappingRegistry {
	private static final String MAPPING_EXTENSION_POINT_NAME = "org.jalnero.repository.artifacttype.fileextensionmapping"; //$NON-NLS-1$

	/**
	 * A later element with the same artifact type id replaces an earlier one, so only the last
	 * element's extensions are kept for that id.
	 */
	private Map<String, FileExtensionMappingConfig> registeredMappings = new HashMap<String, FileExtensionMappingConfig>();

	public EclipseFileExtensionToArtifactTypeMappingRegistry() {
		getAndCacheRegisteredEditors();
	}

	private void getAndCacheRegisteredEditors() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(MAPPING_EXTENSION_POINT_NAME);
		IConfigurationElement[] configurationElements = point.getConfigurationElements();
		for (IConfigurationElement ce : configurationElements) {
			FileExtensionMappingConfig config = new FileExtensionMappingConfig(ce);
			registeredMappings.put(config.getArtifactTypeId(), config);
		}
	}

	@Override
	public List<String> getFileExtensions(String artifactTypeId) {
		List<String> fileExtensions = new LinkedList<String>();
		FileExtensionMappingConfig config = registeredMappings.get(artifactTypeId);
		if (config != null) {
			fileExtensions.addAll(config.getFileExtensions());
		}
		return fileExtensions;
	}

	@Override
	public List<String> getArtifactTypeIds(String fileExtension) {
		List<String> artifactTypeIds = new LinkedList<String>();
		for (FileExtensionMappingConfig config : registeredMappings.values()) {
			List<String> fileExtensions = config.getFileExtensions();
			if(fileExtensions.contains(fileExtension)){
				artifactTypeIds.add(config.getArtifactTypeId());
			}
		}
		return artifactTypeIds;
	}

	private class FileExtensionMappingConfig {
		private IConfigurationElement ce;

		public FileExtensionMappingConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getArtifactTypeId() {
			String id = ce.getAttribute("artifacttype_id"); //$NON-NLS-1$
			return id;
		}

		/**
		 * Child order is kept and duplicates are not removed.
		 */
		public List<String> getFileExtensions() {
			List<String> fileExtensions = new LinkedList<String>();
			IConfigurationElement[] artifactTypeFileExtensionConfigElements = ce.getChildren();
			for (IConfigurationElement fileExtensionCe : artifactTypeFileExtensionConfigElements) {
				String fileExtension = fileExtensionCe.getAttribute("extensionname"); //$NON-NLS-1$
				fileExtensions.add(fileExtension);
			}
			return fileExtensions;
		}

	}
}
