/*
 * Base of the editors that show one page of the artifact viewer: the content the input's renderer
 * makes from the chain's representation of the artifact, read only. A page is created anew for each
 * chain and renderer, so its content is computed once, when its control is created.
 */
package org.jalnero.artifactviewer;

import org.jalnero.repository.datamodel.Artifact;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class AbstractArtifactViewerPart extends EditorPart implements ArtifactViewerPart {

	private Control control;

	public Artifact getArtifact() {
		return getArtifactViewerInput().getArtifact();
	}

	protected ArtifactViewerInput getArtifactViewerInput() {
		return (ArtifactViewerInput) getEditorInput();
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(Composite parent) {
		try {
			this.control = createViewer(parent);
		} catch (RuntimeException e) {
			// A chain answers null where it cannot compute the representation, e.g. one that needs a
			// configuration (a selected identifier) the viewer does not give; the renderer fails on
			// that and the page shows the error.
			e.printStackTrace();
			for (Control child : parent.getChildren()) {
				child.dispose();
			}
			Label label = new Label(parent, SWT.WRAP);
			label.setText("The representation could not be computed: " + e);
			this.control = label;
		}
	}

	/**
	 * Creates the control that shows the rendered content of the input.
	 */
	protected abstract Control createViewer(Composite parent);

	@Override
	public void setFocus() {
		control.setFocus();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

}
