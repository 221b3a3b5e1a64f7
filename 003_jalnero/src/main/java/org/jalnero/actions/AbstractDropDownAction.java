package org.jalnero.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;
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
	private Map<Widget, Menu> menus = new HashMap<Widget, Menu>();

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
		return fillMenu(parent, new Menu(parent));
	}

	@Override
	public Menu getMenu(Menu parent) {
		return fillMenu(parent, new Menu(parent));
	}

	/**
	 * Keeps the menu apart for its place (tool bar control, parent menu), replacing only the one
	 * made there before.
	 */
	private Menu fillMenu(Widget parent, Menu menu) {
		disposeMenu(menus.put(parent, menu));
		if (menuContribution == null) {
			menuContribution = createMenuContribution();
		}
		menuContribution.fill(menu, -1);
		return menu;
	}

	private void disposeMenu(Menu menu) {
		if (menu != null && !menu.isDisposed()) {
			menu.dispose();
		}
	}

	@Override
	public void dispose() {
		for (Menu menu : menus.values()) {
			disposeMenu(menu);
		}
		menus.clear();
		if (menuContribution != null) {
			menuContribution.dispose();
			menuContribution = null;
		}
	}
}
