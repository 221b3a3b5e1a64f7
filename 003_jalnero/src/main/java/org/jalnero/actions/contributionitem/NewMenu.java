/*
 * Fixed "New" submenu built from the action factory's project, chapter, tutorial and folder
 * actions. Fresh actions are created on every fill, and new project is set apart from the others
 * by a separator.
 */
package org.jalnero.actions.contributionitem;

import org.jalnero.actions.DeftActionFactory;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;

public class NewMenu extends ContributionItem {
  private IWorkbenchWindow window;

  public NewMenu(IWorkbenchWindow window, String id) {
    super(id);
    this.window = window;
  }

  @Override
  public void fill(Menu menu, int index) {
    IAction newProjectAction = DeftActionFactory.NEW_PROJECT.create(window);
    IAction newChapterAction = DeftActionFactory.NEW_CHAPTER.create(window);
    IAction newTutorialAction = DeftActionFactory.NEW_TUTORIAL.create(window);
    IAction newFolderAction = DeftActionFactory.NEW_FOLDER.create(window);
    
    
    // Appending in this order places new project first, then the separator, then chapter, tutorial
    // and folder.
    new ActionContributionItem(newProjectAction).fill(menu, -1);
    new Separator().fill(menu, -1);
    new ActionContributionItem(newChapterAction).fill(menu, -1);
    new ActionContributionItem(newTutorialAction).fill(menu, -1);
    new ActionContributionItem(newFolderAction).fill(menu, -1);
  }

}
