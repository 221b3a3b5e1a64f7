/*
 * Builds an SWT panel where the user ticks individuals in a checkbox tree made from the ontology's
 * refinement forest, for a requirements graph operation. initializeGui, called after
 * createGuiComposite, lets the configuration initialise itself from the ontology, builds a
 * DirectedROModel and its refinement forest, and shows that forest through
 * RequirementsGraphTableContentProvider. Checks start from the names saved in the configuration;
 * every later change spreads to the whole subtree, and then the full set of checked names is
 * written back to the configuration.
 */
package org.jalnero.operation.gui;

import edu.uci.ics.jung.graph.DelegateForest;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.Ontology2RequirementsGraphConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.requirementsontology.DirectedROModel;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.ObjectPropertyEdge;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.semanticweb.owl.model.OWLOntology;

public class Ontology2RequirementsGraphOperationGui implements OperationGui {

	private Ontology2RequirementsGraphConfiguration graphConfig;
	private CheckboxTreeViewer treeViewer;

	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gui.setLayout(gridLayout);

		insertTreeViewer(gui);

		return gui;
	}

	private CheckboxTreeViewer insertTreeViewer(Composite parent) {
		Tree tree = new Tree(parent, SWT.CHECK | SWT.BORDER);
		tree.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Maps the forest input to its roots and each vertex to its children in that forest.
		ITreeContentProvider contentProvider = new RequirementsGraphTableContentProvider();

		treeViewer = new CheckboxTreeViewer(tree);
		treeViewer.setContentProvider(contentProvider);

		return treeViewer;
	}

	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		graphConfig = (Ontology2RequirementsGraphConfiguration) config;
		OWLOntology ontology = ((OwlRepresentation) artifactRepr).getOntology();
		// Must come before initializeTreeViewer, which reads the configuration's individual names
		// to set the initial checks.
		graphConfig.initIfIsUnmodified(ontology);
		OntologyAccessor oa = new OntologyAccessor(ontology);
		DirectedROModel roModel = new DirectedROModel(oa);
		// The forest must be built before getGoalModelForest is read.
		roModel.createRefinementForest();

		DelegateForest<IndividualVertex, ObjectPropertyEdge> forest = roModel.getGoalModelForest();

		initializeTreeViewer(forest);
		treeViewer.addCheckStateListener(new CheckStateListener(treeViewer));

		// Writes the initial state back, so names saved earlier that have no vertex in the forest
		// drop out of the configuration even before the user clicks.
		saveCheckedIndividualsInConfig(treeViewer);
	}

	private void initializeTreeViewer(
			DelegateForest<IndividualVertex, ObjectPropertyEdge> forest) {
		treeViewer.setInput(forest);
		// The tree is fully expanded while the saved checks are applied, then collapsed again.
		treeViewer.expandAll();
		for (IndividualVertex iv : forest.getVertices()) {
			// A vertex is checked exactly when its simple name is in the saved list.
			treeViewer.setChecked(iv, graphConfig.getIndividuals().contains(iv.getSimpleName()));
		}
		treeViewer.collapseAll();
		// Shows three levels from the top, leaving deeper refinements collapsed.
		treeViewer.expandToLevel(3);
	}

	private void saveCheckedIndividualsInConfig(CheckboxTreeViewer treeViewer) {
		Object[] checkedElements = treeViewer.getCheckedElements();

		List<String> checkedElementNames = new LinkedList<String>();
		for (Object o : checkedElements) {
			// Only vertices are collected; their simple names are what the configuration stores.
			if (o instanceof IndividualVertex) {
				IndividualVertex iv = (IndividualVertex) o;
				checkedElementNames.add(iv.getSimpleName());
			}
		}

		graphConfig.setIndividuals(checkedElementNames);
	}

	private class CheckStateListener implements ICheckStateListener {

		private CheckboxTreeViewer treeViewer;

		public CheckStateListener(CheckboxTreeViewer treeViewer) {
			this.treeViewer = treeViewer;
		}

		public void checkStateChanged(CheckStateChangedEvent event) {
			// Checking or unchecking one vertex gives all its descendants the same state, e.g.
			// unchecking a root goal clears every refinement below it; only then is the
			// configuration refreshed.
			checkOrUncheckChildren(event.getChecked(), event.getElement());
			saveCheckedIndividualsInConfig(treeViewer);
		}

		private void checkOrUncheckChildren(boolean checked, Object element) {
			treeViewer.setSubtreeChecked(element, checked);
		}

	}

}
