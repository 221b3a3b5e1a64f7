package org.jalnero.artifactviewer;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Instances of classes implementing this interface connect the artifact
 * viewer model with the org.jalnero.artifactviewer extension point.
 * Implementations are cached by the connector registry.
 */
public interface ArtifactViewerConnector {
	
	/**
	 * Opens the specified artifact with the specified operation chain and
	 * renderer in the specified workbench page.
	 * 
	 * @param artifact
	 * 		The artifact to be opened.
	 * @param chain
	 * 		The operation chain to be used to transform the artifact.
	 * @param renderer
	 * 		The renderer to be used to create the viewer content.
	 * @param page
	 * 		The workbench page that opens the viewer for the artifact.
	 */
	public void openInEditor(Artifact artifact, OperationChain chain, RepresentationRenderer renderer, IWorkbenchPage page);
	
	/**
	 * Returns the Eclipse editor id for this connector.
	 * 
	 * @return
	 * 		The id.
	 */
	public String getIdOfEditorToBeOpened();
			
	
}
