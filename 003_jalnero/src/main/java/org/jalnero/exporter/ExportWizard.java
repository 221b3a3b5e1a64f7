/*
 * Wizard that shows an exporter's option pages and, on Finish, merges all page options into one
 * map and exports the given chapter with it.
 */
package org.jalnero.exporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class ExportWizard extends Wizard {

	private Chapter chapter;
	private Exporter exporter;
	private List<WizardPage> wizardPages;

	public ExportWizard(Chapter chapter, Exporter exporter,
			List<WizardPage> wizardPages) {
		super();
		this.chapter = chapter;
		this.exporter = exporter;
		this.wizardPages = wizardPages;
		setDefaultPageImageDescriptor(ImageHelper.getDeftIconDescriptor("export_big.png"));
	}

	@Override
	public void addPages() {
		for (WizardPage page : wizardPages) {
			addPage(page);
		}
	}
	
	@Override
	public boolean performFinish() {
		Map<String, Object> options = new HashMap<String, Object>();
		// Every page must be an ExportWizardPage or the cast fails. Pages are merged in the order
		// they were added, so a key set by a later page replaces the same key from an earlier one.
		for (IWizardPage page : getPages()) {
			ExportWizardPage exportPage = (ExportWizardPage) page;
			options.putAll(exportPage.getOptions());
			exportPage.saveDialogSettings();
		}
		exporter.exportWithProgress(chapter, options);
		return true;
	}
}
