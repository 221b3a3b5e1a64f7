/*
 * Builds the SWT panel in which the user picks one identifier scope of the working artifact, and
 * writes the chosen scope's id into the operation's configuration. createGuiComposite must run
 * before initializeGui, because initializeGui works on the ssComposite that it creates.
 * initializeGui takes the root scope from the identifiers representation, loads it into the
 * composite and registers a listener. Each later selection change is read back from the
 * composite's selected item container and stored through setScopeId, so the configuration follows
 * the last scope selected.
 */
package org.jalnero.operation.idents2styledrunningtext.gui;

import org.jalnero.configuration.OperationGui;
import org.jalnero.gui.widgets.SelectedItemContainerEvent;
import org.jalnero.gui.widgets.SelectedItemContainerListener;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextConfiguration;
import org.jalnero.operation.idents2styledrunningtext.gui.data.ScopeSelectionComposite;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.data.Scope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * GUI for the Idents2StyledRunningText operation. It allows to select one of
 * the identifier scopes of the working artifact.
 */
public class Idents2StyledRunningTextOperationGui implements OperationGui {

	/**
	 * This is the composite from the data package of this Operation.
	 * {@link ScopeSelectionComposite}
	 */
	private ScopeSelectionComposite ssComposite;

	/**
	 * The configuration of this Operation.
	 */
	private Idents2StyledRunningTextConfiguration identConfig;

	/**
	 * Creates a composite for the GUI of this operation.
	 */
	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// FillLayout lets the single scope selection composite take the whole area of this
		// wrapper.
		composite.setLayout(new FillLayout());

		ssComposite = new ScopeSelectionComposite(composite, 4);
		// Level 2 makes the viewer show the root scope already expanded, so its direct child
		// scopes are visible at once.
		ssComposite.getTreeViewer().setAutoExpandLevel(2);
		ssComposite.getText().setFocus();

		return composite;
	}

	/**
	 * Initializes the GUI after the composite is created.
	 */
	@Override
	public void initializeGui(OperationConfiguration config,
			Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Both casts assume this GUI is paired with its own configuration type and an identifiers
		// representation; any other type throws ClassCastException here.
		identConfig = (Idents2StyledRunningTextConfiguration) config;
		Scope scope = ((IdentifiersRepresentation) artifactRepr).getRoot();

		// The root must be set before setGuiData, because the composite's overrides return only
		// empty or null data while no root is known.
		ssComposite.setRootScope(scope);
		ssComposite.setGuiData();
		// The listener is added after the data is loaded, so later changes are forwarded to
		// identConfig.
		ssComposite.addSelectedItemContainerListener(new SelectedScopeListener());
	}

	/**
	 * Listener for changed scopes.
	 */
	private class SelectedScopeListener implements SelectedItemContainerListener {

		@Override
		public void selectionChanged(SelectedItemContainerEvent e) {
			Scope currentScope = ssComposite.getSelectedItemContainer()
					.getSelectedItem();
			// The configuration stores the scope's id string rather than the Scope object.
			String scopeId = currentScope.getAsIdString();
			identConfig.setScopeId(scopeId);
		}

	}
}
