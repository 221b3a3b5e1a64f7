/*
 * Backs the Insert drop-down and submenu with the insert menu contribution, which is refilled into
 * each new menu the base action opens.
 */
package org.jalnero.actions;

import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Drop-down with the entries of the {@link org.jalnero.actions.contributionitem.InsertMenu}.
 */
public class InsertDropDownAction extends AbstractDropDownAction {

	public InsertDropDownAction(IWorkbenchWindow window) {
		super(window, "Insert");
	}

	@Override
	protected IContributionItem createMenuContribution() {
		// Created on the first menu request and reused until dispose.
		return DeftContributionItemFactory.INSERT_MENU.create(getWindow());
	}
}
