/*
 * Builds an SWT panel where the user picks one ontology individual for a data operation: a
 * single-selection table lists individual names and a drop-down below it filters them by category.
 * createGuiComposite must run before initializeGui, because initializeGui fills the table viewer
 * and combo that the first call creates. initializeGui reads the ontology from the artifact
 * representation, wraps it in a ROModel, shows all names sorted and stores the first row as the
 * configuration's individual. Afterwards, choosing a row or a category rewrites that individual in
 * the shared configuration through the two inner listeners.
 */
package org.jalnero.operation.gui;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.Ontology2IndividualDataConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.semanticweb.owl.model.OWLOntology;

public class Ontology2IndividualDataOperationGui implements OperationGui {

	/**
	 * Set in initializeGui and written by both listeners; it holds the single chosen individual
	 * name, or null when the shown list is empty.
	 */
	private Ontology2IndividualDataConfiguration dataConfig;
	private TableViewer tableViewer;
	private Combo comboDropDown;

	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gui.setLayout(gridLayout);

		// With a one-column GridLayout the table is created first so it sits above the filter
		// combo.
		tableViewer = insertTableViewer(gui);
		comboDropDown = new Combo(gui, SWT.DROP_DOWN | SWT.BORDER);

		return gui;
	}

	private TableViewer insertTableViewer(Composite parent) {
		Table table = createTable(parent, "Individuals");
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);
		
		TableViewer tableViewer = new TableViewer(table);
		// Hash lookup speeds up the viewer's mapping from an element to its table item; the
		// elements here are the name Strings.
		tableViewer.setUseHashlookup(true);
		// With ArrayContentProvider, setInput must get an array or collection; every caller passes
		// the Object[] from toArray.
		tableViewer.setContentProvider(new ArrayContentProvider());
		
		return tableViewer;
	}

	private Table createTable(Composite parent, String header) {
		// SWT.SINGLE allows one selected row, matching the single individual the configuration
		// holds.
		int style = SWT.BORDER | SWT.SINGLE;
		Table table = new Table(parent, style);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// One centred column at index 0, 500 pixels wide, shows each name under the given header.
		TableColumn column = new TableColumn(table, SWT.CENTER, 0);
		column.setWidth(500);
		column.setText(header);

		return table;
	}

	public void initializeGui(OperationConfiguration config,
			Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Both casts assume the framework passes this operation's configuration and an OWL
		// representation; anything else throws ClassCastException.
		dataConfig = (Ontology2IndividualDataConfiguration) config;
		OWLOntology ontology = ((OwlRepresentation) artifactRepr).getOntology();
		OntologyAccessor oa = new OntologyAccessor(ontology);
		ROModel roModel = new ROModel(oa);

		roModel.getOntologyIndividualNames();
		// Copied into a LinkedList so it can be sorted without touching the collection the model
		// returns.
		List<String> ontologyIndividuals = new LinkedList<String>(roModel.getOntologyIndividualNames());
		Collections.sort(ontologyIndividuals);
		fillTableViewer(ontologyIndividuals);

		// The table is filled first because the combo listener built here receives the already
		// filled viewer.
		fillDropdownFilter(roModel);
	}

	private void fillTableViewer(List<String> allOntologyIndividualNames) {
		// The viewer keeps the array order, so the caller's sort decides what is shown, e.g.
		// [Beta, Alpha] appears as Alpha, Beta.
		tableViewer.setInput(allOntologyIndividualNames.toArray());
		// Registered once here; later setInput calls from ComboBoxListener keep using this
		// listener.
		tableViewer.addSelectionChangedListener(new IndividualSelectionListener(tableViewer.getTable()));
		selectFirstLineIfPossibleAndSetConfig(tableViewer);
	}
	
	/**
	 * Selecting through the Table does not notify the viewer's selection listener, so after each
	 * new input the first row's text is written to the configuration directly.
	 */
	private void selectFirstLineIfPossibleAndSetConfig(TableViewer tableViewer) {
		Table table = tableViewer.getTable();
		int itemCount = table.getItemCount();
		
		if (itemCount > 0) {
			table.select(0);
			String text = table.getItem(0).getText();
			dataConfig.setIndividual(text);
		}
		else {
			// An empty list, e.g. a category with no individuals, clears the choice to null.
			dataConfig.setIndividual(null);
		}
	}

	private void fillDropdownFilter(ROModel roModel) {
		List<String> categoryNames = new LinkedList<String>(roModel.getOntologyMainTypeNames());
		Collections.sort(categoryNames);
		
		// Index 0 is reserved for the unfiltered view; ComboBoxListener treats index 0 as no
		// filter, so category names start at index 1.
		comboDropDown.add("All Entries");
		for (String category: categoryNames) {
			comboDropDown.add(category);
		}
		
		// Starts on the unfiltered entry, matching the full list shown by fillTableViewer.
		comboDropDown.select(0);
		comboDropDown.addSelectionListener(new ComboBoxListener(tableViewer, roModel));
	}
	
	private class ComboBoxListener implements SelectionListener {
		private TableViewer tableViewer;
		private ROModel roModel;

		public ComboBoxListener(TableViewer tableViewer, ROModel roModel) {
			this.tableViewer = tableViewer;
			this.roModel = roModel;
		}

		/**
		 * With categories [Goal, Task], index 2 yields "Task" and only its individuals are listed;
		 * index 0 restores the full list.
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
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			// not needed
		}
		
		/**
		 * Names are read from the model again on each call rather than kept from initializeGui.
		 */
		private void setAllIndividuals() {
			List<String> ontologyIndividuals = new LinkedList<String>(roModel.getOntologyIndividualNames());
			Collections.sort(ontologyIndividuals);
			tableViewer.setInput(ontologyIndividuals.toArray());
			selectFirstLineIfPossibleAndSetConfig(tableViewer);
		}

		private void setIndividuals(String category) {
			// A category maps to individual vertices; only their simple names are shown and
			// sorted.
			Collection<IndividualVertex> vertexes = roModel.getIndividuals(category);
			List<String> individualNames = new LinkedList<String>();
			for (IndividualVertex vertex: vertexes) {
				individualNames.add(vertex.getSimpleName());
			}
			Collections.sort(individualNames);
			tableViewer.setInput(individualNames.toArray());
			selectFirstLineIfPossibleAndSetConfig(tableViewer);
		}
		
	}

	private class IndividualSelectionListener implements
			ISelectionChangedListener {
		private Table table;

		public IndividualSelectionListener(Table table) {
			this.table = table;
		}

		public void selectionChanged(SelectionChangedEvent event) {
			// The index is -1 when no row is selected, and the configuration then keeps its last
			// value.
			int idx = table.getSelectionIndex();
			if (idx != -1) {
				TableItem ti = table.getItem(idx);
				String selectedIndividualName = ti.getText();
				dataConfig.setIndividual(selectedIndividualName);
			}
		}
	}
}
