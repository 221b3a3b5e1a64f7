package org.jalnero.representationrenderer;

import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;

/**
 * Renders stored artifacts to UI (plain UI Experience, Swing, ...)
 * 
 */
public interface RepresentationRenderer 
{
	String getId();
	String getDescription();
	boolean canRender(String representationId);
	
	/**
	 * @return Object of the UI toolkit which the ArtifactViewer can Handle (Canvas, "ext://id=canvasxyz", ...)
	 */
	Object render(ArtifactRepresentation representation);
	InputStream getInputStream(ArtifactRepresentation representation);
}
