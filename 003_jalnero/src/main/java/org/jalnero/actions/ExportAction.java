/*
 * Exports a chapter selected in the project view through a wizard. The action is enabled when
 * exactly one node is selected and that node is a chapter or tutorial node. For a chapter, run
 * opens an ExportWizard built from the selected chapter and the exporter and wizard pages passed
 * to the constructor.
 */
package org.jalnero.actions;

import java.util.List;

import org.jalnero.exporter.ExportWizard;
import org.jalnero.exporter.Exporter;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Tutorial;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Action for exporting Chapters and Tutorials. 
 *
 */
public class ExportAction extends AbstractDeftAction {

	private Exporter exporter;
	private List<WizardPage> wizardPages;

	public ExportAction(IWorkbenchWindow window, String caption, Exporter exporter, List<WizardPage> wizardPages) {
		super(window);

		this.exporter = exporter;
		this.wizardPages = wizardPages;

		// Each instance's menu text comes from its caption, so several export actions can differ
		// only in caption, exporter and pages.
		setText(caption);
	}
	
	@Override
	protected void setEnabledState() {
		SelectionHelper selection = getSelectionHelper();
		// Two checks: first that exactly one node is selected, then that this node is a chapter or
		// tutorial.
		if (selection.isExactlyOneProjectViewNodeSelected()) {
			boolean isValidTarget = isValidTarget();
			setEnabled(isValidTarget);
		} else {
			setEnabled(false);
		}
	}

	private boolean isValidTarget() {
		SelectionHelper selection = getSelectionHelper();
		boolean isValidTarget = selection.isOnlySingleChapterNodeSelected() || selection.isOnlySingleTutorialNodeSelected();
		return isValidTarget;
	}

	@Override
	public void run() {
		// Get selection
		SelectionHelper selection = getSelectionHelper();

		// Determine target and start export
		if (selection.isOnlySingleChapterNodeSelected()) {
			Chapter chapter = selection.getSelectedChapter();
			exportChapter(chapter);
		} else if (selection.isOnlySingleTutorialNodeSelected()) {
			Tutorial tutorial = selection.getSelectedTutorial();
			exportTutorial(tutorial);
		}
	}

	
	public void exportChapter(Chapter chapter) {
		ExportWizard wizard = new ExportWizard(chapter, exporter, wizardPages);
		// Display.getCurrent returns null off the SWT UI thread, so this must be called on the UI
		// thread.
		Shell shell = Display.getCurrent().getActiveShell();
		WizardDialog dia = new WizardDialog(shell, wizard);
		dia.open();
	}
	
	
	public void exportTutorial(Tutorial tutorial) {
		
	}
}
