/*
 * Base for export wizard pages; each supplies an options map, and saving dialog settings does
 * nothing unless overridden.
 */
package org.jalnero.exporter;

import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;

public abstract class ExportWizardPage extends WizardPage {

	protected ExportWizardPage(String pageName) {
		super(pageName);
	}
	
	public abstract Map<String, Object> getOptions();
	
	public void saveDialogSettings() {
		
	}
	
}
