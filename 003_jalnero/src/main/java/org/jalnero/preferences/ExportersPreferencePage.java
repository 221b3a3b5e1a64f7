/*
 * Preference page that lays out field editors in a grid over the plugin's preference store; it
 * sets a description and adds no editors.
 */
package org.jalnero.preferences;

import org.jalnero.DeftPlugin;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ExportersPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public ExportersPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		// Field editors read and write this store, so it is set in the constructor.
		this.setPreferenceStore(DeftPlugin.getInstance().getPreferenceStore());
		this.setDescription("All Exporter options should go here");
	}

	@Override
	public void createFieldEditors() {
		//add options here
	}
	
	@Override
    public void init(IWorkbench workbench) {
    }
}
