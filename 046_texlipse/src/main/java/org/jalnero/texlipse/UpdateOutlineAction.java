/*
 * Walks every workbench window, page and editor reference and refreshes the outline of each open
 * LaTeX editor whose file belongs to the given project.
 */
package org.jalnero.texlipse;

import net.sourceforge.texlipse.editor.TexEditor;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Updates the LaTeX outline of every open LaTeX editor of a project. Must run in the UI thread.
 */
public class UpdateOutlineAction {

	public void updateOutline(IProject project) {
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (IWorkbenchPage page : window.getPages()) {
				for (IEditorReference reference : page.getEditorReferences()) {
					// With false, an editor that has not been restored yet is skipped and is not
					// created.
					IEditorPart editor = reference.getEditor(false);
					if (editor instanceof TexEditor && isInProject(editor.getEditorInput(), project)) {
						((TexEditor) editor).updateOutline();
					}
				}
			}
		}
	}

	private boolean isInProject(IEditorInput input, IProject project) {
		// Editor inputs that are not workspace files never match a project.
		return input instanceof IFileEditorInput
				&& ((IFileEditorInput) input).getFile().getProject().equals(project);
	}
}
