/*
 * Backs the "Update with" drop-down and submenu with the update-with menu contribution, which is
 * filled into every fresh menu the base action builds.
 */
package org.jalnero.actions;

import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Drop-down with the entries of the {@link org.jalnero.actions.contributionitem.UpdateWithMenu}.
 */
public class UpdateWithDropDownAction extends AbstractDropDownAction {

	public UpdateWithDropDownAction(IWorkbenchWindow window) {
		super(window, "Update with");
	}

	@Override
	protected IContributionItem createMenuContribution() {
		// Requested once by the base action and held until dispose resets it.
		return DeftContributionItemFactory.UPDATE_WITH_MENU.create(getWindow());
	}
}
