/*
 * Gives the replace-tabs operation a labelled spinner for the number of spaces per tab, and writes
 * every change of it into the operation's configuration. createGuiComposite builds the widgets and
 * must run before initializeGui, which binds the configuration and shows its current width; until
 * that binding, spinner edits are dropped.
 */
package org.jalnero.operation.replacetabs.gui;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.replacetabs.ReplaceTabsConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Lets the user choose how many spaces replace a tab.
 */
public class ReplaceTabsOperationGui implements OperationGui {

	/**
	 * Null until initializeGui runs; the listener checks it so edits made before then change
	 * nothing.
	 */
	private ReplaceTabsConfiguration config;

	/**
	 * Created in createGuiComposite; initializeGui dereferences it, so calling initializeGui first
	 * throws a NullPointerException.
	 */
	private Spinner spinner;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new GridLayout(2, false));
		Label label = new Label(gui, SWT.NONE);
		label.setText("Spaces per tab:");
		spinner = new Spinner(gui, SWT.BORDER);
		// Allows 0 through 16 spaces; 0 makes a tab turn into no spaces at all.
		spinner.setMinimum(0);
		spinner.setMaximum(16);
		spinner.addModifyListener(new RecordValueListener());
		return gui;
	}

	@Override
	public void initializeGui(OperationConfiguration opConf, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Assigned before the spinner is set, so a modify event raised by setSelection already
		// writes into this configuration.
		config = (ReplaceTabsConfiguration) opConf;
		spinner.setSelection(config.getTabWidth());
	}

	private class RecordValueListener implements ModifyListener {

		@Override
		public void modifyText(ModifyEvent e) {
			// Copies the spinner value straight into the configuration on every change, so no
			// separate apply step is needed.
			if (config != null) {
				config.setTabWidth(spinner.getSelection());
			}
		}
	}
}
