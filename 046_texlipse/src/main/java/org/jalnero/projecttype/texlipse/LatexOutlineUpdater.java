package org.jalnero.projecttype.texlipse;

import org.jalnero.gui.EditorHelper;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.workspaceresources.WorkspaceManager;
import org.jalnero.texlipse.UpdateOutlineAction;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.progress.UIJob;

/**
 * This class is used to update the latex outline. With each new active editor
 * (with the latex outline), the outline is updated. This guarantees the outline
 * is always up-to-date.
 * 
 * 
 */
public class LatexOutlineUpdater implements IPartListener {

	private EditorHelper editorHelper = new EditorHelper();
	private UpdateOutlineAction updateOutlineAction = new UpdateOutlineAction();

	/**
	 * A part (in our case chapter editor) activated gives us the opportunity to
	 * update the Latex outline.
	 */
	public void partActivated(IWorkbenchPart part) {
		updateOutline();
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	public void partOpened(IWorkbenchPart part) {
	}

	public void updateOutline() {
		Chapter chapter = editorHelper.getChapterOfActiveEditor();
		if (chapter != null) {
			// the outline update runs as a job in the UI thread
			new UIJob("Update LaTeX Outline") {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					Project deftProject = chapter.getProject();
					IProject project = WorkspaceManager.instance()
							.getEclipseProjectInWorkspace(deftProject);
					updateOutlineAction.updateOutline(project);
					return Status.OK_STATUS;
				}
			}.schedule();
		}
	}
}
