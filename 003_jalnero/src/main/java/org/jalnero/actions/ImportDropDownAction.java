/*
 * Backs the Import drop-down and submenu with the import menu contribution, which is filled into
 * every menu the base action creates.
 */
package org.jalnero.actions;

import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Drop-down with the entries of the {@link org.jalnero.actions.contributionitem.ImportMenu}.
 */
public class ImportDropDownAction extends AbstractDropDownAction {

	public ImportDropDownAction(IWorkbenchWindow window) {
		super(window, "Import");
	}

	@Override
	protected IContributionItem createMenuContribution() {
		// The base action asks for this only once, until dispose drops it.
		return DeftContributionItemFactory.IMPORT_MENU.create(getWindow());
	}
}
