/*
 * Builds an "Open View" submenu listing every workbench view in the "org.jalnero" view category.
 * Each fill reads the platform view registry, wraps each view descriptor of that category in a
 * ShowViewAction, and renders the submenu into the given menu.
 */
package org.jalnero.actions.contributionitem;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ShowViewAction;
import org.eclipse.ui.views.IViewCategory;
import org.eclipse.ui.views.IViewDescriptor;

public class ViewMenu extends ContributionItem {
  private IWorkbenchWindow window;

  public ViewMenu(IWorkbenchWindow window, String id) {
    super(id);
    this.window = window;
  }

  @Override
  public void fill(Menu menu, int index) {
    MenuManager menuManager = new MenuManager("Open View");

    IViewCategory[] categories = PlatformUI.getWorkbench().getViewRegistry()
        .getCategories();
    for (IViewCategory cat : categories) {
      // Only views registered in the category with exactly this id are listed, and other
      // categories are ignored.
      if (cat.getId().equals("org.jalnero")) {
        for (IViewDescriptor view : cat.getViews()) {
          IAction action = new ShowViewAction(window, view, false) {
            @Override
            public void run() {
              super.run();
            }
          };
          menuManager.add(action);
          System.out.println("ADDING");
        }
      }
    }

    // The submenu is appended at the end of the target menu.
    menuManager.fill(menu, -1);
  }
}
