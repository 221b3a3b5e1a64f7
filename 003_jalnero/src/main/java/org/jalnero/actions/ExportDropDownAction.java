/*
 * Backs the Export drop-down and submenu with the export menu contribution, which is filled anew
 * into each menu the base action opens.
 */
package org.jalnero.actions;

import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Drop-down with the entries of the {@link org.jalnero.actions.contributionitem.ExportMenu}.
 */
public class ExportDropDownAction extends AbstractDropDownAction {

	public ExportDropDownAction(IWorkbenchWindow window) {
		super(window, "Export");
	}

	@Override
	protected IContributionItem createMenuContribution() {
		// Called lazily by the base action and kept until dispose clears it.
		return DeftContributionItemFactory.EXPORT_MENU.create(getWindow());
	}
}
