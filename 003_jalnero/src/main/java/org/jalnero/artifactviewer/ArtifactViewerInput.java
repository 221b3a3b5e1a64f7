package org.jalnero.artifactviewer;

import java.io.InputStream;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Instances of classes that implement this interface represent 
 * an editor input, that is the 
 * input object of an artifact viewer. It provides access to 
 * the artifact and the way it is to be viewed (chain, renderer).
 */
public interface ArtifactViewerInput extends IEditorInput, IPersistableElement {

	/**
	 * Get the artifact of this artifact viewer input.
	 * 
	 * @return 
	 * 		The artifact.
	 */
	public Artifact getArtifact();
	
	
	/**
	 * Get the operation chain for this artifact viewer input.
	 * 
	 * @return
	 * 		The operation chain.
	 */
	public OperationChain getChain();
	
	/**
	 * Get the representation renderer for this artifact viewer input.
	 * 
	 * @return
	 * 		The representation renderer.
	 */
	public RepresentationRenderer getRenderer();
	
	/**
	 * Returns the rendered artifact content.
	 * 
	 * @return
	 * 		The content.
	 */
	public Object getContent();
	
	
	/**
	 * Returns an input stream on the rendered artifact content.
	 * 
	 * @return
	 * 		The input stream.
	 */
	public InputStream getInputStream();
	
}
