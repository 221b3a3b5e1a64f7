package org.jalnero.actions;

import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Drop-down with the entries of the {@link org.jalnero.actions.contributionitem.NewMenu}.
 */
public class NewDropDownAction extends AbstractDropDownAction {

	public NewDropDownAction(IWorkbenchWindow window) {
		super(window, "New");
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_NEW_WIZARD));
	}

	/**
	 * The button of the tool bar item creates a new project.
	 */
	@Override
	public void run() {
		DeftActionFactory.NEW_PROJECT.create(getWindow()).run();
	}

	@Override
	protected IContributionItem createMenuContribution() {
		return DeftContributionItemFactory.NEW_MENU.create(getWindow());
	}
}
