/*
 * Builds an SWT panel for choosing two sets of ontology individuals, source and target, for a
 * matrix operation: two checkbox tables side by side, each with its own category drop-down beneath
 * it. createGuiComposite creates the widgets and initializeGui must follow, filling both tables
 * with all individual names sorted and restoring the checks already saved in the configuration.
 * Each table's check listener keeps its own list of checked names and writes it to the
 * configuration's source or target list on every change. When a drop-down narrows a table to one
 * category, the saved names are checked again on the rows still shown.
 */
package org.jalnero.operation.gui;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.Ontology2MatrixConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.semanticweb.owl.model.OWLOntology;

public class Ontology2MatrixOperationGui implements OperationGui {
	/**
	 * Chooses which half of the configuration a table, listener or combo reads and writes.
	 */
	private enum Dimension {SOURCE, TARGET};

	private Ontology2MatrixConfiguration matrixConfig;
	/**
	 * tv1 and combo1 serve SOURCE, tv2 and combo2 serve TARGET; the pairing is fixed by the calls
	 * in initializeGui.
	 */
	private CheckboxTableViewer tv1, tv2;
	private Combo combo1, combo2;

	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gui.setLayout(gridLayout);

		// With two grid columns, the tables fill the first row and the combos the second, so each
		// combo lands under its own table.
		tv1 = insertTableViewer(gui, Dimension.SOURCE);
		tv2 = insertTableViewer(gui, Dimension.TARGET);
		combo1 = new Combo(gui, SWT.DROP_DOWN | SWT.BORDER);
		combo2 = new Combo(gui, SWT.DROP_DOWN | SWT.BORDER);

		return gui;
	}

	private CheckboxTableViewer insertTableViewer(Composite parent, Dimension dimension) {
		String header = getHeaderText(dimension);
		Table table = createTable(parent, header);

		GridData gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);

		CheckboxTableViewer tableViewer = new CheckboxTableViewer(table);
		tableViewer.setUseHashlookup(true);
		tableViewer.setContentProvider(new ArrayContentProvider());

		return tableViewer;
	}

	private String getHeaderText(Dimension dimension) {
		if (dimension == Dimension.SOURCE) {
			return "Source";
		}
		return "Target";
	}

	private Table createTable(Composite parent, String header) {
		// SWT.CHECK gives each row a checkbox; the checks, not row selection, carry the user's
		// choice.
		int style = SWT.CHECK | SWT.BORDER;
		Table table = new Table(parent, style);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableColumn column = new TableColumn(table, SWT.CENTER, 0);
		column.setWidth(500);
		column.setText(header);

		return table;
	}

	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// The casts assume this operation's configuration and an OWL representation; anything else
		// throws ClassCastException.
		matrixConfig = (Ontology2MatrixConfiguration) config;
		OWLOntology ontology = ((OwlRepresentation) artifactRepr).getOntology();
		OntologyAccessor oa = new OntologyAccessor(ontology);
		ROModel roModel = new ROModel(oa);

		roModel.getOntologyIndividualNames();
		List<String> ontologyIndividuals = new LinkedList<String>(roModel.getOntologyIndividualNames());
		Collections.sort(ontologyIndividuals);
		// Both tables get the same sorted list; each setInput call turns it into its own array.
		initializeTableViewer(tv1, ontologyIndividuals, Dimension.SOURCE);
		initializeTableViewer(tv2, ontologyIndividuals, Dimension.TARGET);

		initializeDropdownFilter(tv1, combo1, roModel, Dimension.SOURCE);
		initializeDropdownFilter(tv2, combo2, roModel, Dimension.TARGET);
	}

	private void initializeTableViewer(CheckboxTableViewer tv, List<String> allOntologyIndividualNames,
			Dimension dimension) {
		tv.setInput(allOntologyIndividualNames.toArray());
		// The listener is built first because its constructor loads the saved names from the
		// configuration, which are then shown as checks.
		IndividualSelectionListener listener = new IndividualSelectionListener(dimension);
		// Restores earlier choices, e.g. saved source names [A, C] tick rows A and C in the source
		// table.
		tv.setCheckedElements(listener.selectedIndividualNames.toArray());
		tv.addCheckStateListener(listener);
	}

	private void initializeDropdownFilter(CheckboxTableViewer tableViewer, Combo combo, ROModel roModel, Dimension dimension) {
		List<String> categoryNames = new LinkedList<String>(roModel.getOntologyMainTypeNames());
		Collections.sort(categoryNames);

		combo.add("All Entries");
		for (String category : categoryNames) {
			combo.add(category);
		}

		combo.select(0);
		combo.addSelectionListener(new ComboBoxListener(tableViewer, roModel, dimension));
	}

	private class IndividualSelectionListener implements ICheckStateListener {
		/**
		 * Checked names for one dimension; it starts from the saved configuration list and is
		 * handed back to the configuration after each change.
		 */
		private List<String> selectedIndividualNames = new LinkedList<String>();
		private Dimension dimension;

		public IndividualSelectionListener(Dimension dimension) {
			this.dimension = dimension;
			// Null means nothing was saved yet, so the list starts empty.
			List<String> saved = (dimension == Dimension.SOURCE) ? matrixConfig.getSourceIndividuals()
					: matrixConfig.getTargetIndividuals();
			if (saved != null) {
				selectedIndividualNames.addAll(saved);
			}
		}

		public void checkStateChanged(CheckStateChangedEvent event) {
			String indName = (String) event.getElement();

			// A check adds the name and an uncheck removes its first occurrence.
			if (event.getChecked()) {
				selectedIndividualNames.add(indName);
			}
			else {
				selectedIndividualNames.remove(indName);
			}
			// Sorting after every change keeps the stored list alphabetical whatever the click
			// order, e.g. checking C then A gives [A, C].
			Collections.sort(selectedIndividualNames);

			// The whole list is written on every change, so the configuration follows the latest
			// check.
			if (dimension == Dimension.SOURCE) {
				matrixConfig.setSourceIndividuals(selectedIndividualNames);
			}
			else {
				matrixConfig.setTargetIndividuals(selectedIndividualNames);
			}
		}
	}

	private class ComboBoxListener implements SelectionListener {
		private CheckboxTableViewer tableViewer;
		private ROModel roModel;
		private Dimension dimension;

		public ComboBoxListener(CheckboxTableViewer tableViewer, ROModel roModel, Dimension dimension) {
			this.tableViewer = tableViewer;
			this.roModel = roModel;
			this.dimension = dimension;
		}

		/**
		 * setInput replaces the rows and their check marks, so the saved names are re-applied
		 * after any filter change.
		 */
		public void widgetSelected(SelectionEvent e) {
			Combo combo = (Combo) e.getSource();
			int selectedIndex = combo.getSelectionIndex();
			if (selectedIndex == 0) {
				setAllIndividuals();
			}
			else {
				String category = combo.getItem(selectedIndex);
				setIndividuals(category);
			}
			checkSelectedItemsIfDisplayed();
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			// not needed
		}

		private void setAllIndividuals() {
			List<String> ontologyIndividuals = new LinkedList<String>(roModel.getOntologyIndividualNames());
			Collections.sort(ontologyIndividuals);
			tableViewer.setInput(ontologyIndividuals.toArray());
		}

		private void setIndividuals(String category) {
			Collection<IndividualVertex> vertexes = roModel.getIndividuals(category);
			List<String> individualNames = new LinkedList<String>();
			for (IndividualVertex vertex : vertexes) {
				individualNames.add(vertex.getSimpleName());
			}
			Collections.sort(individualNames);
			tableViewer.setInput(individualNames.toArray());
		}
		
		/**
		 * Reads the names from the configuration, which the check listener updates, so rows hidden
		 * by a filter keep their choice and get their check back when shown again.
		 */
		private void checkSelectedItemsIfDisplayed() {
			List<String> individualNames = getIndividualNames();
			for (String indName: individualNames) {
				// For a name not among the current rows, e.g. a Task individual while the Goal
				// category is shown, setChecked finds no item and changes nothing.
				tableViewer.setChecked(indName, true);
			}
		}

		List<String> getIndividualNames() {
			if (dimension == Dimension.SOURCE) {
				return matrixConfig.getSourceIndividuals();
			}
			return matrixConfig.getTargetIndividuals();
		}
		
	}
}
