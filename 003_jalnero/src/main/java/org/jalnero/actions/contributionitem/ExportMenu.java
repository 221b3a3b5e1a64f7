/*
 * Dynamic menu item listing one export entry per exporter registered for the selected chapter's
 * type. Every time the menu is filled, it asks the extension service for exporter ids, then for
 * each exporter and its wizard pages, and wraps them in an ExportAction.
 */
package org.jalnero.actions.contributionitem;

import java.util.List;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.actions.ExportAction;
import org.jalnero.exporter.Exporter;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;

public class ExportMenu extends ContributionItem {
  private IWorkbenchWindow window;
  private ExtensionServiceExtension extService;
  private SelectionHelper selection;

  public ExportMenu(IWorkbenchWindow window, String id) {
    super(id);
    this.window = window;
    this.selection = new SelectionHelper(window);
    // The extension service is fetched once at construction and reused on every fill.
    this.extService = RepositoryFacade.instance().getExtensionService();
  }

  @Override
  public void fill(Menu menu, int index) {
    // The chapter selection is read on each fill, so the entries follow the current selection. The
    // chapter's getTypeId() is called directly, so a chapter must be selected.
    Chapter chapter = selection.getSelectedChapter();
    for (String id : extService.getExporterIds(chapter.getTypeId())) {
      Exporter exporter = extService.getExporter(id);
      List<WizardPage> wizardPages = extService.getWizardPages(id);
      addMenuForExporter(menu, exporter, wizardPages);
    }
  }

  private void addMenuForExporter(Menu menu, Exporter exporter,
      List<WizardPage> wizardPages) {
    ExportAction action = new ExportAction(window, exporter.getName(), exporter,
        wizardPages);
    IContributionItem item = new ActionContributionItem(action);
    // Index -1 appends each entry, so entries appear in the order the service returns the ids.
    item.fill(menu, -1);
  }

}
