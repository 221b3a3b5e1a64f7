// Replacement for the workbench-internal action removed from Eclipse: shows a view of the active page; written from Deft's calls.
package org.eclipse.ui.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * Opens the view described by a view descriptor in the active page of a
 * workbench window. Fast views no longer exist, so <code>makeFast</code> has
 * no effect.
 */
public class ShowViewAction extends Action {

	private IWorkbenchWindow window;
	private IViewDescriptor desc;

	protected ShowViewAction(IWorkbenchWindow window, IViewDescriptor desc, boolean makeFast) {
		super(desc.getLabel());
		this.window = window;
		this.desc = desc;
		setId(desc.getId());
		setToolTipText(desc.getDescription());
		setImageDescriptor(desc.getImageDescriptor());
	}

	@Override
	public void run() {
		IWorkbenchPage page = window.getActivePage();
		if (page != null) {
			try {
				page.showView(desc.getId());
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}
}
