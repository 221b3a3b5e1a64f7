package org.jalnero.artifactviewer;

import org.jalnero.repository.datamodel.Artifact;
import org.eclipse.ui.IEditorPart;

/**
 * Instances of classes implementing this interface are Eclipse editors
 * that are linked to a DEFT artifact.
 */
public interface ArtifactViewerPart extends IEditorPart {

	
	/**
	 * Returns the DEFT artifact handled by this editor.
	 * 
	 * @return
	 * 		The DEFT Artifact.
	 */
	public Artifact getArtifact();
	
	
	
}
