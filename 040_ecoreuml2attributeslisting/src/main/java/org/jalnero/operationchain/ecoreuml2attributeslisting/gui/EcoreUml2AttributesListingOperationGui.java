/*
 * Lets the user pick which class the listing documents. createGuiComposite must run first because
 * it builds the table viewer. initializeGui then fills the one-column table with the sorted names
 * of the model root's direct EClass children and registers a selection listener. The chosen name
 * is written straight into the shared configuration, both when the first row is preselected and on
 * every later selection change.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting.gui;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operationchain.ecoreuml2attributeslisting.EcoreUml2AttributesListingConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class EcoreUml2AttributesListingOperationGui implements
		OperationGui {

	/**
	 * Set in initializeGui; the preselection step and the selection listener write the class name
	 * into this object.
	 */
	private EcoreUml2AttributesListingConfiguration dataConfig;
	private TableViewer tableViewer;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gui.setLayout(gridLayout);

		insertTableViewer(gui);

		return gui;
	}

	private TableViewer insertTableViewer(Composite parent) {
		// Create the table
		Table table = createTable(parent, "Classes");
		GridData gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);

		// And now, create the TableViewer
		tableViewer = new TableViewer(table);
		// Hash lookup must be switched on before any input is given, and input only arrives later
		// in initializeGui.
		tableViewer.setUseHashlookup(true);
		// ArrayContentProvider lets the viewer take the String array from initializeGui directly
		// as its rows.
		tableViewer.setContentProvider(new ArrayContentProvider());

		return tableViewer;
	}

	private Table createTable(Composite parent, String header) {
		// SINGLE allows only one selected row, so the configuration holds at most one class name.
		int style = SWT.BORDER | SWT.SINGLE;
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

	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact,
			ArtifactRepresentation artifactRepr) {
		// These casts are unchecked, so a configuration or representation of another type throws
		// ClassCastException here.
		dataConfig = (EcoreUml2AttributesListingConfiguration) config;

		EcoreInstanceRepresentation ecoreRep = (EcoreInstanceRepresentation) artifactRepr;
		EObject modelRoot = ecoreRep.getModelRoot();

		List<String> classNames = getClassNames(modelRoot);
		// Natural String order puts uppercase names before lowercase ones, the same rule the
		// operation uses for attributes.
		Collections.sort(classNames);

		tableViewer.setInput(classNames.toArray());

		tableViewer
				.addSelectionChangedListener(new IndividualSelectionListener(
						tableViewer.getTable()));

		// Preselecting sets the class name directly, so the configuration holds a usable name even
		// if the user never clicks.
		selectFirstLineIfPossibleAndSetConfig(tableViewer);
	}

	private List<String> getClassNames(EObject modelRoot) {
		List<String> names = new LinkedList<String>();

		// Only direct children of the root are listed, the same scope the operation searches when
		// it looks the class up by name.
		for (EObject eo : modelRoot.eContents()) {
			if (eo instanceof EClass) {
				EClass eClass = (EClass) eo;
				String name = eClass.getName();
				names.add(name);
			}
		}

		return names;
	}

	private void selectFirstLineIfPossibleAndSetConfig(TableViewer tableViewer) {
		Table table = tableViewer.getTable();
		int itemCount = table.getItemCount();

		if (itemCount > 0) {
			table.select(0);
			String text = table.getItem(0).getText();
			dataConfig.setClassName(text);
		} else {
			// With no classes in the model, the class name is cleared to null.
			dataConfig.setClassName(null);
		}
	}

	private class IndividualSelectionListener implements
			ISelectionChangedListener {

		private Table table;

		public IndividualSelectionListener(Table table) {
			this.table = table;
		}

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// An event with no selected row (index -1) leaves the configuration unchanged.
			int idx = table.getSelectionIndex();
			if (idx != -1) {
				TableItem ti = table.getItem(idx);
				String selectedIndividualName = ti.getText();
				dataConfig.setClassName(selectedIndividualName);
			}
		}
	}

}
