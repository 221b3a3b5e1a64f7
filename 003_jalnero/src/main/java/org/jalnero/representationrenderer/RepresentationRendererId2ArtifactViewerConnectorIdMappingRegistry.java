/*
 * Looks up the artifact viewer connector id for a renderer id.
 */
package org.jalnero.representationrenderer;

public interface RepresentationRendererId2ArtifactViewerConnectorIdMappingRegistry {
	String getArtifactViewerId(String rendererId);
}
