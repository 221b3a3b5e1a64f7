/*
 * Dynamic menu item listing one import entry per fragment source GUI in the registry. Each fill
 * walks the registry ids and adds an ImportArtifactAction bound to that GUI.
 */
package org.jalnero.actions.contributionitem;

import org.jalnero.actions.ImportArtifactAction;
import org.jalnero.fragmentsourcegui.EclipseFragmentSourceGuiRegistry;
import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.fragmentsourcegui.FragmentSourceGuiRegistry;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;

public class ImportMenu extends ContributionItem {
  private IWorkbenchWindow window;
  /**
   * Each ImportMenu instance creates its own registry.
   */
  private FragmentSourceGuiRegistry registry = new EclipseFragmentSourceGuiRegistry();

  public ImportMenu(IWorkbenchWindow window, String id) {
    super(id);
    this.window = window;
  }

  @Override
  public void fill(Menu menu, int index) {
    for (String id : registry.getFragmentSourceGuiIds()) {
      FragmentSourceGui fsg = registry.getFragmentSourceGui(id);
      addMenuForFragmentSource(menu, fsg);
    }
  }

  private void addMenuForFragmentSource(Menu menu, FragmentSourceGui fsg) {
    // The GUI object is passed to the action, which owns the import through that source.
    ImportArtifactAction action = new ImportArtifactAction(window, fsg);
    IContributionItem item = new ActionContributionItem(action);
    item.fill(menu, -1);
  }

}
