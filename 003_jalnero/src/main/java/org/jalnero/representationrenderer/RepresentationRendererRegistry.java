/*
 * Lookup of renderers and their ids, plus the artifact viewer connector id declared for a
 * renderer.
 */
package org.jalnero.representationrenderer;

import java.util.List;

public interface RepresentationRendererRegistry {
	RepresentationRenderer getRenderer(String rendererId);
	List<String> getRendererIds();
	List<RepresentationRenderer> getRenderers();
	String getArtifactViewerConnectorIdForRendererId(String rendererId);
}
