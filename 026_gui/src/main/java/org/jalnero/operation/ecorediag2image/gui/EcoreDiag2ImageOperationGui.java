/*
 * Lets the user pick one GMF diagram from an Ecore diagram representation and stores that
 * diagram's XML resource ID in the operation configuration. createGuiComposite must run first,
 * since it builds the list viewer that initializeGui later fills and preselects. The selection
 * listener writes each choice back into the configuration kept in a shared field.
 */
package org.jalnero.operation.ecorediag2image.gui;

import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.ecorediag2image.EcoreDiag2ImageConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecorediag.EcoreDiagRepresentation;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class EcoreDiag2ImageOperationGui implements OperationGui {

	private ListViewer listViewer;

	private EcoreDiag2ImageConfiguration diag2ImageConfig;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));
		// SWT.SINGLE allows at most one selected diagram, so the listener's getFirstElement sees
		// the whole selection.
		listViewer = new ListViewer(container, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		listViewer.addSelectionChangedListener(new SelectionChangedListener());
		listViewer.setLabelProvider(new ListLabelProvider());
		return container;
	}

	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		EcoreDiagRepresentation edr = (EcoreDiagRepresentation) artifactRepr;
		List<Diagram> diagrams = edr.getDiagrams();
		// Must be assigned before setSelection below, because that call notifies the selection
		// listener, which writes into this configuration.
		this.diag2ImageConfig = (EcoreDiag2ImageConfiguration) config;

		// Clears earlier entries so that calling this again does not list diagrams twice.
		listViewer.getList().removeAll();
		listViewer.add(diagrams.toArray());
		if (!diagrams.isEmpty()) {
			// Defaults to the first diagram; the loop has no break, so if several diagrams match
			// the stored ID, the last match wins. If none matches, the first diagram is selected
			// and the listener stores its ID.
			Diagram selected = diagrams.get(0);
			for (Diagram diagram : diagrams) {
				// Each diagram's resource must be an XMLResource, or this cast throws.
				String id = ((XMLResource) diagram.eResource()).getID(diagram);
				if (id != null && id.equals(diag2ImageConfig.getDiagramId())) {
					selected = diagram;
				}
			}
			listViewer.setSelection(new StructuredSelection(selected));
		}
	}

	private class SelectionChangedListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			Diagram diagram = (Diagram) selection.getFirstElement();
			XMLResource resource = (XMLResource) diagram.eResource();
			String id = resource.getID(diagram);
			diag2ImageConfig.setDiagramId(id);
		}

	}

	private class ListLabelProvider extends LabelProvider {

		public String getText(Object element) {
			Diagram diagram = (Diagram) element;
			// Shows the diagram's name as the list label.
			String name = diagram.getName();
			return name;
		}

	}

}
