/*
 * Satisfies IWorkbenchPartSite for an editor used outside any workbench page. Identity methods
 * return fixed strings. Lookups of part, page, window, key bindings, adapters and services return
 * null or false. Context menu registration does nothing. The only state is the selection provider,
 * which is null until setSelectionProvider stores one.
 */
package org.jalnero.operation.tempfile2ecorediag;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Site for an editor that is created with new and never shown in a workbench
 * page: it belongs to no page, window or part and offers no services.
 */
@SuppressWarnings("deprecation")
public class DummyWorkbenchPartSite implements IWorkbenchPartSite {

	/**
	 * Set and read only through setSelectionProvider and getSelectionProvider; the site does
	 * nothing else with it.
	 */
	private ISelectionProvider selectionProvider;

	@Override
	public String getId() {
		return "org.jalnero.operation.tempfile2ecorediag.dummysite";
	}

	@Override
	public String getPluginId() {
		return "org.jalnero";
	}

	@Override
	public String getRegisteredName() {
		return "";
	}

	@Override
	public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider) {
	}

	@Override
	public void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider) {
	}

	@Override
	public IKeyBindingService getKeyBindingService() {
		return null;
	}

	@Override
	public IWorkbenchPart getPart() {
		return null;
	}

	@Override
	public IWorkbenchPage getPage() {
		return null;
	}

	@Override
	public ISelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	@Override
	public Shell getShell() {
		// Looked up on the default display at each call rather than stored, so it follows
		// whichever shell is active at that moment.
		return Display.getDefault().getActiveShell();
	}

	@Override
	public IWorkbenchWindow getWorkbenchWindow() {
		return null;
	}

	@Override
	public void setSelectionProvider(ISelectionProvider provider) {
		this.selectionProvider = provider;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public <T> T getService(Class<T> api) {
		return null;
	}

	@Override
	public boolean hasService(Class<?> api) {
		return false;
	}
}
