package org.jalnero.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * An action shown as a drop-down in tool bars and as a submenu in menus. The
 * entries come from a contribution item of
 * {@link org.jalnero.actions.contributionitem.DeftContributionItemFactory},
 * which fills the menu anew each time it is shown.
 */
public abstract class AbstractDropDownAction extends Action implements ActionFactory.IWorkbenchAction, IMenuCreator {

	private IWorkbenchWindow window;
	private IContributionItem menuContribution;
	private Menu menu;

	public AbstractDropDownAction(IWorkbenchWindow window, String text) {
		super(text, IAction.AS_DROP_DOWN_MENU);
		this.window = window;
		setMenuCreator(this);
	}

	protected IWorkbenchWindow getWindow() {
		return window;
	}

	/**
	 * @return the contribution item that fills the menu of this action
	 */
	protected abstract IContributionItem createMenuContribution();

	@Override
	public Menu getMenu(Control parent) {
		disposeMenu();
		menu = new Menu(parent);
		fillMenu(menu);
		return menu;
	}

	@Override
	public Menu getMenu(Menu parent) {
		disposeMenu();
		menu = new Menu(parent);
		fillMenu(menu);
		return menu;
	}

	private void fillMenu(Menu menu) {
		for (MenuItem item : menu.getItems()) {
			item.dispose();
		}
		if (menuContribution == null) {
			menuContribution = createMenuContribution();
		}
		menuContribution.fill(menu, -1);
	}

	private void disposeMenu() {
		if (menu != null && !menu.isDisposed()) {
			menu.dispose();
		}
		menu = null;
	}

	@Override
	public void dispose() {
		disposeMenu();
		if (menuContribution != null) {
			menuContribution.dispose();
			menuContribution = null;
		}
	}
}
