/*
 * Assigns artifact type ids to a location by its file extension, using the map from artifact type
 * id to accepted extensions given at construction. The extension is the text after the last dot of
 * the location's name, or null when there is no dot. An id is returned for each list that contains
 * that extension.
 */
package org.jalnero.repository.fragmentsource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FileBasedFragmentSource implements FragmentSource {

	private Map<String, List<String>> extensionsMap;

	public FileBasedFragmentSource(Map<String, List<String>> extensionsMap) {
		this.extensionsMap = extensionsMap;
	}

	@Override
	public List<String> getArtifactTypeIds(OriginalFragmentLocation location) {

		String fileExtension = getFileExtensionFromLocation(location);

		List<String> artifactTypeIds = new LinkedList<String>();

		// Example: name "a.tar.gz" gives "gz", and with x=[gz] and y=[txt] the result is [x];
		// several ids may match the same extension.
		for (String artifactTypeId : this.extensionsMap.keySet()) {
			List<String> extensions = this.extensionsMap.get(artifactTypeId);
			if (extensions.contains(fileExtension)) {
				artifactTypeIds.add(artifactTypeId);
			}
		}

		return artifactTypeIds;
	}

	private String getFileExtensionFromLocation(OriginalFragmentLocation location) {
		String name = location.getName();

		if (hasFileExtension(name)) {
			String extension = doGetExtension(name);
			return extension;
		}

		// File has no extension
		return null;
	}

	private boolean hasFileExtension(String name) {
		int posOfDot = name.lastIndexOf(".");
		if (posOfDot != -1) {
			return true;
		}

		return false;
	}

	private String doGetExtension(String name) {
		int posOfDot = name.lastIndexOf(".");
		String extension = name.substring(posOfDot + 1);
		return extension;
	}

	public Map<String, List<String>> getRegisteredFileExtensions() {

		// Each list is replaced by a new LinkedList, so callers can change the returned map and
		// lists without touching the source's own map.
		Map<String, List<String>> copy = new HashMap<String, List<String>>(this.extensionsMap);

		Set<String> artifactTypeIds = this.extensionsMap.keySet();
		for (String artifactTypeId : artifactTypeIds) {
			List<String> fileExtensions = new LinkedList<String>();
			fileExtensions.addAll(this.extensionsMap.get(artifactTypeId));

			copy.put(artifactTypeId, fileExtensions);
		}

		return copy;
	}

}
