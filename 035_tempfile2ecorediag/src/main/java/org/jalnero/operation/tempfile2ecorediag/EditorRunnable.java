/*
 * Builds an ecore diagram editor for the given diagram URI and keeps the diagram it loads. Callers
 * run it as a Runnable first and then read the result through getDiagram.
 */
package org.jalnero.operation.tempfile2ecorediag;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;

public class EditorRunnable implements Runnable {

	private URI diagramURI;
	private Diagram diagram;

	public EditorRunnable(URI diagramURI) {
		this.diagramURI = diagramURI;
	}

	@Override
	public void run() {
		WrappedEcoreDiagramEditor ecoreDiagramEditor = new WrappedEcoreDiagramEditor();
		// The editor is created with new rather than opened in a workbench, so it is given a site
		// here, before its input is set.
		ecoreDiagramEditor.setFakeSite(new DummyWorkbenchPartSite());
		IEditorInput input = new URIEditorInput(this.diagramURI);
		ecoreDiagramEditor.setInput(input);
		this.diagram = ecoreDiagramEditor.getDiagram();
	}

	/**
	 * Returns null until run has finished.
	 */
	public Diagram getDiagram() {
		return this.diagram;
	}
}
