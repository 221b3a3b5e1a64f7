/*
 * Supplies named workbench contribution-item factories for the application's menus. Each public
 * constant is an anonymous Eclipse ContributionItemFactory subclass with a fixed id. Its create()
 * rejects a null window and builds the matching menu item, passing the factory id through so the
 * item carries it.
 */
package org.jalnero.actions.contributionitem;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ContributionItemFactory;

/**
 * Same shape as the Eclipse factory: a stored id plus an abstract create(). The constants below
 * extend the Eclipse type, not this class.
 */
public abstract class DeftContributionItemFactory {
  private final String contributionItemId;

  protected DeftContributionItemFactory(final String contributionItemId) {
    this.contributionItemId = contributionItemId;
  }

  public abstract IContributionItem create(IWorkbenchWindow window);

  public String getId() {
    return contributionItemId;
  }

  public static final ContributionItemFactory EXPORT_MENU = new ContributionItemFactory(
      "org.jalnero.exportMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      // A null window is refused with IllegalArgumentException before any menu item is built.
      // Every constant below repeats this check.
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new ExportMenu(window, getId());
    }
  };

  public static final ContributionItemFactory IMPORT_MENU = new ContributionItemFactory(
      "org.jalnero.importMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new ImportMenu(window, getId());
    }
  };
  
  public static final ContributionItemFactory UPDATE_WITH_MENU = new ContributionItemFactory(
      "org.jalnero.updateWithMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new UpdateWithMenu(window, getId());
    }
  };
  
  public static final ContributionItemFactory NEW_MENU = new ContributionItemFactory(
      "org.jalnero.newMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new NewMenu(window, getId());
    }
  };

  public static final ContributionItemFactory INSERT_MENU = new ContributionItemFactory(
      "org.jalnero.insertMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new InsertMenu(window, getId());
    }
  };

  public static final ContributionItemFactory VIEW_MENU = new ContributionItemFactory(
      "org.jalnero.viewMenu") {
    @Override
    public IContributionItem create(IWorkbenchWindow window) {
      if (window == null) {
        throw new IllegalArgumentException();
      }
      return new ViewMenu(window, getId());
    }
  };

}
