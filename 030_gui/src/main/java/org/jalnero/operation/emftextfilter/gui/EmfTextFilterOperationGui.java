/*
 * Parses an artifact's text as an EMFText model, shows it as a tree, and writes the user's tree
 * selection into a filter configuration. createGuiComposite must run before initializeGui, because
 * it builds the tree viewer that initializeGui fills. The selection listener writes into the
 * configuration that initializeGui stores.
 */
package org.jalnero.operation.emftextfilter.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.emftextfilter.EmfTextFilterConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class EmfTextFilterOperationGui implements OperationGui {

	/**
	 * Null until initializeGui runs; the selection listener writes into it.
	 */
	private EmfTextFilterConfiguration emfTextConfig;
	private TreeViewer treeViewer;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new FillLayout());
		this.treeViewer = new TreeViewer(gui, SWT.NONE);
		return gui;
	}
	
	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Any other configuration type throws ClassCastException here.
		emfTextConfig = (EmfTextFilterConfiguration) config;
		String text = ((TextRepresentation) artifactRepr).getText();
		// The artifact type's language id selects which registered Ecore language parses the text.
		String emfTextLanguageId = ((EmfTextArtifactType) artifact.getArtifactType()).getEmfTextLanguageId();
		EObject modelRoot = EcoreUtil.loadRegisteredEcoreInstance(emfTextLanguageId, text);
		EcoreUtil.setupEcoreTreeViewer(modelRoot, treeViewer);
		// Opens the tree three levels deep so the top of the model is visible at once.
		treeViewer.expandToLevel(3);
		treeViewer.addSelectionChangedListener(new RecordEObjectListener());
	}

	
	private class RecordEObjectListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			List<?> selectedObjects = selection.toList();
			List<EObject> eObjects = new LinkedList<EObject>();
			for(Object o : selectedObjects) {
				// Assumes every tree element is an EObject, which holds while the viewer only
				// shows the loaded model.
				EObject eo = (EObject) o;
				eObjects.add(eo);
			}
			// Replaces the whole list on each change, so an empty selection clears it.
			emfTextConfig.setEObjects(eObjects);
		}
		
	}
	
}
