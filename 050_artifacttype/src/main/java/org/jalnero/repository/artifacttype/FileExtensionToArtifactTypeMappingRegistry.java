/*
 * Looks up file extensions per artifact type id and artifact type ids per file extension.
 */
package org.jalnero.repository.artifacttype;

import java.util.List;

public interface FileExtensionToArtifactTypeMappingRegistry {

	public List<String> getFileExtensions(String artifactTypeId);

	public List<String> getArtifactTypeIds(String fileExtension);
}
