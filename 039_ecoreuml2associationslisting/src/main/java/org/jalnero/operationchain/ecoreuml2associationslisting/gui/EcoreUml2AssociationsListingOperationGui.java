/*
 * Shows the names of the model's top-level EClasses in a one-column table and writes the chosen
 * name into the operation's configuration. createGuiComposite must run before initializeGui,
 * because initializeGui fills the TableViewer created there. initializeGui keeps a reference to
 * the configuration, selects the first row as the default, and registers a listener so that later
 * selections overwrite the configured class name.
 */
package org.jalnero.operationchain.ecoreuml2associationslisting.gui;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operationchain.ecoreuml2associationslisting.EcoreUml2AssociationsListingConfiguration;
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

public class EcoreUml2AssociationsListingOperationGui implements OperationGui {
	
	/**
	 * Shared with the caller; this GUI only ever writes className into it.
	 */
	private EcoreUml2AssociationsListingConfiguration dataConfig;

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
		Table table = createTable(parent, "Classes");
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);
		
		tableViewer = new TableViewer(table);
		tableViewer.setUseHashlookup(true);
		tableViewer.setContentProvider(new ArrayContentProvider());
		return tableViewer;
	}
	
	private Table createTable(Composite parent, String header) {
		// SWT.SINGLE allows only one selected row, so a single selection index identifies the
		// chosen class.
		int style = SWT.SINGLE | SWT.BORDER;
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
	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Both casts assume the matching configuration and an Ecore instance representation; other
		// types throw ClassCastException.
		dataConfig = (EcoreUml2AssociationsListingConfiguration) config;
		
		
		EcoreInstanceRepresentation ecoreRep = (EcoreInstanceRepresentation) artifactRepr;
		EObject modelRoot = ecoreRep.getModelRoot();
		//Take classes names
		List<String> classNames = getClassNames(modelRoot);
		//Sort them alphabetically
		Collections.sort(classNames);
		
		// The text shown for each string is read back later as the class name, so it must equal
		// the EClass name that the operation looks up.
		tableViewer.setInput(classNames.toArray());
		tableViewer.addSelectionChangedListener(new IndividualSelectionListener(tableViewer.getTable()));
		
		selectFirstLineIfPossibleAndSetConfig(tableViewer);
	}
	
	private List<String> getClassNames(EObject modelRoot) {
		List<String> names = new LinkedList<>();
		// Mirrors the search in the listing operation: only direct children of the root are
		// listed, so classes held deeper in the model cannot be chosen.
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
		// With no classes, the configured name becomes null, which makes the operation return an
		// empty listing.
		if (itemCount > 0) {
			table.select(0);
			String text = table.getItem(0).getText();
			dataConfig.setClassName(text);
		} else {
			dataConfig.setClassName(null);
		}
	}

	private class IndividualSelectionListener implements ISelectionChangedListener {

		private Table table;

		public IndividualSelectionListener(Table table) {
			this.table = table;
		}

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			int idx = table.getSelectionIndex();
			// An index of -1 means nothing is selected, and the configured name is then left as it
			// was.
			if (idx != -1) {
				TableItem ti = table.getItem(idx);
				String selectedIndividualName = ti.getText();
				dataConfig.setClassName(selectedIndividualName);
			}
		}
	}
}
