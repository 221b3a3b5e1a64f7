/*
 * Reads the contributions to one Eclipse extension point once, in the constructor, and caches them
 * grouped by chapter type id. Lookup by chapter type is a single map access, while lookup by
 * integrator scans every cached entry. Each entry keeps its configuration element, and the two ids
 * are read from it on each call rather than stored.
 */
package org.jalnero.repository.chaptertype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseChapterType2IntegratorIdMappingRegistry implements
		ChapterType2IntegratorIdMappingRegistry {
	private static final String MAPPING_EXTENSION_POINT_NAME = "org.jalnero.repository.chaptertype2integratoridmapping";

	/**
	 * Maps a chapter type id to its configs in the order the registry returned them. A type
	 * contributed several times gets several entries.
	 */
	private Map<String, List<ChapterType2IntegratorIdMappingConfig>> registeredMappings = new HashMap<String, List<ChapterType2IntegratorIdMappingConfig>>();

	/**
	 * Needs a running Eclipse platform in which this extension point is declared, since
	 * getExtensionPoint returns null otherwise.
	 */
	public EclipseChapterType2IntegratorIdMappingRegistry() {
		getAndCacheRegisteredMappings();
	}

	private void getAndCacheRegisteredMappings() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry
				.getExtensionPoint(MAPPING_EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements()) {
			ChapterType2IntegratorIdMappingConfig config = new ChapterType2IntegratorIdMappingConfig(
					ce);
			String chapterTypeId = config.getChapterTypeId();
			List<ChapterType2IntegratorIdMappingConfig> configs = registeredMappings
					.get(chapterTypeId);
			// The first config seen for a type id creates that type's list.
			if (configs == null) {
				configs = new LinkedList<ChapterType2IntegratorIdMappingConfig>();
				registeredMappings.put(chapterTypeId, configs);
			}
			configs.add(config);

		}
	}

	@Override
	public List<String> getIntegratorIds(String chapterTypeId) {
		List<String> integratorIds = new LinkedList<String>();
		List<ChapterType2IntegratorIdMappingConfig> configs = registeredMappings
				.get(chapterTypeId);
		if (configs != null) {
			for (ChapterType2IntegratorIdMappingConfig config : configs) {
				integratorIds.add(config.getIntegratorId());
			}
		}
		return integratorIds;
	}

	@Override
	public List<String> getChapterTypeIds(String integratorId) {
		List<String> chapterTypeIds = new LinkedList<String>();
		for (List<ChapterType2IntegratorIdMappingConfig> configs : registeredMappings
				.values()) {
			for (ChapterType2IntegratorIdMappingConfig config : configs) {
				String configIntegratorId = config.getIntegratorId();
				if (configIntegratorId.equals(integratorId)) {
					chapterTypeIds.add(config.getChapterTypeId());
				}
			}
		}

		return chapterTypeIds;
	}

	/**
	 * Wraps one configuration element; the chaptertype_id and integrator_id attributes are read
	 * from it on every call.
	 */
	private class ChapterType2IntegratorIdMappingConfig {
		private IConfigurationElement ce;

		public ChapterType2IntegratorIdMappingConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getChapterTypeId() {
			String id = ce.getAttribute("chaptertype_id");
			return id;
		}

		public String getIntegratorId() {
			String integratorId = ce.getAttribute("integrator_id");
			return integratorId;
		}

	}

}
