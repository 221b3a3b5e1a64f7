/*
 * The connector contributed to org.jalnero.artifactviewer for each kind of rendered content. The
 * id of its contribution is also the id of the editor (org.eclipse.ui.editors) that shows this
 * content, so the one class serves every contribution: the id is taken from the contribution when
 * the registry creates the connector.
 */
package org.jalnero.artifactviewer;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class ArtifactViewerConnectorImpl implements ArtifactViewerConnector, IExecutableExtension {

	private String editorId;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.editorId = config.getAttribute("id");
	}

	public void openInEditor(Artifact artifact, OperationChain chain, RepresentationRenderer renderer, IWorkbenchPage page) {
		ArtifactViewerInput input = new ArtifactViewerInputImpl(artifact, chain, renderer);
		try {
			page.openEditor(input, getIdOfEditorToBeOpened());
		} catch (PartInitException e) {
			throw new RuntimeException("Could not open editor " + getIdOfEditorToBeOpened(), e);
		}
	}

	public String getIdOfEditorToBeOpened() {
		return editorId;
	}

}
