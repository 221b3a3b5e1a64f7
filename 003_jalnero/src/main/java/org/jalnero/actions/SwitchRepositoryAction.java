/*
 * Lets the user pick a new repository directory and then switches to it. The choice is applied
 * only when it is an existing directory and every open editor closed successfully. The path is
 * then stored in the plugin's preference store under "repositoryPath" and set as the running
 * repository's location in OS-specific string form.
 */
package org.jalnero.actions;

import org.jalnero.DeftPlugin;
import org.jalnero.RepositoryFacade;
import org.jalnero.gui.dialog.SelectRepositoryDialog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Represents the action for switching the repository.
 * 
 */
public class SwitchRepositoryAction extends AbstractDeftAction {

	private RepositoryFacade repository = RepositoryFacade.instance();

	public SwitchRepositoryAction(IWorkbenchWindow window) {
		super(window);
		setText("Switch Repository...");
	}

	@Override
	public void run() {
		IPath newPath = openDialogAndGetNewRepositoryPath();

		// A save prompt cancelled by the user keeps the current repository.
		if (isValidPath(newPath) && getEditorHelper().closeAllEditors()) {
			// The preference is written before the live repository options are changed.
			saveLocationInPreferenceStore(newPath);
			this.repository.getRepositoryOptions().setRepositoryLocation(
					newPath.toOSString());
		}
	}

	private IPath openDialogAndGetNewRepositoryPath() {
		Shell shell = Display.getDefault().getActiveShell();
		SelectRepositoryDialog dia = new SelectRepositoryDialog(shell);
		// create builds the dialog's controls, so they already exist when setTitle and setMessage
		// are called.
		dia.create();
		dia.setTitle("Change repository?");
		dia.setMessage("If you change the repository all open files will be saved and closed.");

		if (dia.open() == Window.OK) {
			IPath path = dia.getDirectory();
			return path;
		}
		// Returned on cancel; isValidPath treats null as invalid, so nothing changes.
		return null;
	}

	private boolean isValidPath(IPath path) {
		// A path that does not exist, or that points to a file, is rejected.
		if (path != null && path.toFile().isDirectory()) {
			return true;
		}
		return false;
	}

	private void saveLocationInPreferenceStore(IPath path) {
		DeftPlugin.getInstance().getPreferenceStore()
				.setValue("repositoryPath", path.toOSString());
	}

	@Override
	protected void setEnabledState() {
		setEnabled(true);
	}

}
