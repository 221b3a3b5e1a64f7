/*
 * Base for workbench actions whose enabled state follows the project view. The constructor
 * registers a selection listener for the part with id org.jalnero.gui.view.project and a part
 * listener on the window, and both call the abstract setEnabledState when the selection changes or
 * a part is activated. Subclasses decide enablement and behaviour through the SelectionHelper and
 * EditorHelper built for the window. dispose removes both listeners and drops the window and
 * selection helper; after that, getWindow and getSelectionHelper fall back to the workbench's
 * active window.
 */
package org.jalnero.actions;

import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.gui.view.project.ProjectExplorerView;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public abstract class AbstractDeftAction extends Action implements ActionFactory.IWorkbenchAction, IPartListener {
	
	private IWorkbenchWindow window;
	private SelectionHelper selectionHelper;
	private EditorHelper editorHelper;
	
	private SelectionListener selectionListener;


	/**
	 * setEnabledState runs here, before any subclass constructor body has run, so overrides must
	 * not depend on fields that a subclass assigns after super(window).
	 */
	public AbstractDeftAction(IWorkbenchWindow window) {
		this.window = window;
		
		// Register as selection listener
		selectionListener = new SelectionListener();
		selectionHelper = new SelectionHelper(window);
		editorHelper = new EditorHelper(window);
		// The part id restricts this listener to selections made in that one view; selections in
		// other parts do not trigger setEnabledState.
		window.getSelectionService().addSelectionListener("org.jalnero.gui.view.project", selectionListener);
		window.getPartService().addPartListener(this);
		
		// Set enabled state
		setEnabledState();
	}
	
	/**
	 * Returns the constructor's window, or after dispose the workbench's currently active window,
	 * which is then cached in the field again.
	 */
	protected IWorkbenchWindow getWindow() {
		if (window == null) {
			IWorkbench wb = PlatformUI.getWorkbench();
			window = wb.getActiveWorkbenchWindow();
		}
		return window;
	}
	
	protected abstract void setEnabledState();
	
	/**
	 * Rebuilt lazily because dispose clears the field; the new helper is bound to whatever
	 * getWindow returns at that moment.
	 */
	protected SelectionHelper getSelectionHelper() {
		if (selectionHelper == null) {
			IWorkbenchWindow window = getWindow();
			selectionHelper = new SelectionHelper(window);
		}
		return selectionHelper;
	}
	
	/**
	 * Unlike the selection helper, this one is not cleared by dispose and is not recreated.
	 */
	protected EditorHelper getEditorHelper() {
		return this.editorHelper;
	}
	
	@Override
	public void dispose() {
		this.selectionHelper = null;
		// The null check keeps a second dispose from touching the selection or part service again.
		if (this.window != null) {
			this.window.getSelectionService().removeSelectionListener("org.jalnero.gui.view.project", selectionListener);
			this.window.getPartService().removePartListener(this);
			this.window = null;
		}
	}
	
	/**
	 * True only when the active part of the window's active page is a ProjectExplorerView; with no
	 * active page the part is null and the result is false.
	 */
	protected boolean isProjectViewActive() {
		IWorkbenchPart activePart = getActivePart();
		boolean isProjectViewActive = activePart instanceof ProjectExplorerView;
		return isProjectViewActive;
	}

	/**
	 * Returns null when the window has no active page.
	 */
	protected IWorkbenchPart getActivePart() {
		IWorkbenchPart activePart = null;
		IWorkbenchWindow window = getWindow();
		if (window.getActivePage() != null) {
			activePart = window.getActivePage().getActivePart();
		}
		return activePart;
	}
	
	
	private class SelectionListener implements ISelectionListener {

		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			setEnabledState();
		}
	}
	
	/**
	 * Activation is the only part event that recomputes the enabled state; the other four
	 * callbacks do nothing.
	 */
	@Override
	public void partActivated(IWorkbenchPart part) {
		setEnabledState();
	}
	@Override
	public void partDeactivated(IWorkbenchPart part) {
		
	}
	@Override
	public void partBroughtToTop(IWorkbenchPart part) {
		
	}
	@Override
	public void partClosed(IWorkbenchPart part) {
		
	}
	@Override
	public void partOpened(IWorkbenchPart part) {
		
	}

}
