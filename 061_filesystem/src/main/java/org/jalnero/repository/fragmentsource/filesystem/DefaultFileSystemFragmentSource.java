/*
 * Builds a file-system fragment source whose map from artifact type id to file extensions is read
 * from the repository's extension service each time one is constructed. The static field is read
 * from Repository.instance when the class is initialised, so that instance must already hold its
 * extension service by then.
 */
package org.jalnero.repository.fragmentsource.filesystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.Repository;
import org.jalnero.repository.service.ExtensionService;

public class DefaultFileSystemFragmentSource extends FileSystemFragmentSource {

	private static ExtensionService extensionService = Repository.instance
			.getExtensionService();

	public DefaultFileSystemFragmentSource() {
		super(getExtensionsMap());
	}

	private static Map<String, List<String>> getExtensionsMap() {
		Map<String, List<String>> extensionsMap = new HashMap<String, List<String>>();

		List<String> artifactTypeIds = extensionService.getArtifactTypeIds();
		for (String artifactTypeId : artifactTypeIds) {
			List<String> extensions = extensionService
					.getFileExtensionsForArtifactTypeId(artifactTypeId);
			// If the service lists a type id twice, put keeps only the extension list of the last
			// occurrence.
			extensionsMap.put(artifactTypeId, extensions);
		}

		return extensionsMap;
	}
}
