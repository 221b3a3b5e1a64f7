/*
 * Shows the context declarations of an OCL text in a tree and records the user's selection into
 * the filter configuration. createGuiComposite must run first, because initializeGui uses the tree
 * viewer it creates.
 */
package org.jalnero.operation.oclfilter.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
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

public class OclFilterOperationGui implements OperationGui {

	private EmfTextFilterConfiguration emfTextConfig;

	private TreeViewer treeViewer;

	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new FillLayout());

		treeViewer = new TreeViewer(gui, SWT.NONE);

		return gui;
	}

	public void initializeGui(OperationConfiguration config, Artifact artifact,
			ArtifactRepresentation artifactRepr) {
		// Selections are later written into this same configuration object, not into a copy.
		emfTextConfig = (EmfTextFilterConfiguration) config;
		String text = ((TextRepresentation) artifactRepr).getText();
		EObject modelRoot = EcoreUtil.loadRegisteredEcoreInstance("ocl", text);

		// The provider gets the raw text because its labels are cut from it by the character
		// offsets of the parsed model.
		OclTreeProvider provider = new OclTreeProvider(text);
		treeViewer.setContentProvider(provider);
		treeViewer.setLabelProvider(provider);
		treeViewer.setInput(modelRoot);
		treeViewer.addSelectionChangedListener(new RecordEObjectListener());
	}

	private class RecordEObjectListener implements ISelectionChangedListener {
		public void selectionChanged(final SelectionChangedEvent event) {
			// Each event replaces the stored list with the whole current selection. An empty
			// selection stores an empty list, which OclFilterOperation treats as keeping the full
			// text.
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			List<?> selectedObjects = selection.toList();
			List<EObject> eObjects = new LinkedList<EObject>();
			for (Object o : selectedObjects) {
				EObject eo = (EObject) o;
				eObjects.add(eo);
			}
			emfTextConfig.setEObjects(eObjects);
		}
	}

}
