/*
 * Reads the selection of the project explorer view and answers which tree nodes are selected and
 * what model object the first one carries. Every query goes through getSelectedProjectViewNodes,
 * which resolves the window (the given one or, without it, the workbench's active window) and
 * keeps only ProjectViewNode elements; the single-type checks and the getSelected accessors build
 * on that list. Nothing is cached, so each call reads the current selection and two calls may see
 * different ones.
 */
package org.jalnero.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.gui.view.project.ProjectExplorerView;
import org.jalnero.gui.view.project.nodes.ArtifactNode;
import org.jalnero.gui.view.project.nodes.ArtifactReferenceNode;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.gui.view.project.nodes.ChapterNode;
import org.jalnero.gui.view.project.nodes.FolderNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.gui.view.project.nodes.TutorialNode;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Tutorial;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Answers questions about the nodes selected in the project view. The
 * selection is read anew on every call.
 */
public class SelectionHelper {

	/**
	 * Null when built with the no-argument constructor; then the active window is looked up on
	 * each call.
	 */
	private IWorkbenchWindow window;

	/**
	 * Reads the selection of the project view in the active workbench window.
	 */
	public SelectionHelper() {
	}

	/**
	 * Reads the selection of the project view in the given window.
	 */
	public SelectionHelper(IWorkbenchWindow window) {
		this.window = window;
	}

	private IWorkbenchWindow getWindow() {
		if (window != null) {
			return window;
		}
		// Null when no workbench window is active; getSelectedProjectViewNodes handles that case.
		IWorkbench wb = PlatformUI.getWorkbench();
		return wb.getActiveWorkbenchWindow();
	}

	public List<ProjectViewNode> getSelectedProjectViewNodes() {
		List<ProjectViewNode> nodes = new LinkedList<ProjectViewNode>();
		IWorkbenchWindow window = getWindow();
		// Without a window the answer is an empty list, never null, so callers can test size or
		// emptiness directly.
		if (window == null) {
			return nodes;
		}
		// The view's own selection: the selection service's copy may still hold nodes that a refresh removed.
		IViewPart view = window.getActivePage() == null ? null : window.getActivePage().findView(ProjectExplorerView.ID);
		// The selection service is used only when there is no active page or the view is not open
		// on it.
		ISelection selection = view != null ? view.getSite().getSelectionProvider().getSelection()
				: window.getSelectionService().getSelection(ProjectExplorerView.ID);
		if (selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toList()) {
				// Elements of other types are skipped, so the list can be shorter than the
				// selection.
				if (element instanceof ProjectViewNode) {
					nodes.add((ProjectViewNode) element);
				}
			}
		}
		return nodes;
	}

	/**
	 * @return the first selected node, or null if none is selected
	 */
	public ProjectViewNode getFirstSelectedProjectViewNode() {
		List<ProjectViewNode> nodes = getSelectedProjectViewNodes();
		if (nodes.isEmpty()) {
			return null;
		}
		return nodes.get(0);
	}

	public boolean isExactlyOneProjectViewNodeSelected() {
		return getSelectedProjectViewNodes().size() == 1;
	}

	/**
	 * True only for exactly one selected node that is an instance of the class or a subclass; two
	 * selected artifact nodes give false.
	 */
	private boolean isOnlySingleNodeSelected(Class<? extends ProjectViewNode> nodeClass) {
		List<ProjectViewNode> nodes = getSelectedProjectViewNodes();
		return nodes.size() == 1 && nodeClass.isInstance(nodes.get(0));
	}

	public boolean isOnlySingleArtifactNodeSelected() {
		return isOnlySingleNodeSelected(ArtifactNode.class);
	}

	public boolean isOnlySingleArtifactReferenceNodeSelected() {
		return isOnlySingleNodeSelected(ArtifactReferenceNode.class);
	}

	public boolean isOnlySingleCategoryNodeSelected() {
		return isOnlySingleNodeSelected(CategoryNode.class);
	}

	public boolean isOnlySingleChapterNodeSelected() {
		return isOnlySingleNodeSelected(ChapterNode.class);
	}

	public boolean isOnlySingleFolderNodeSelected() {
		return isOnlySingleNodeSelected(FolderNode.class);
	}

	public boolean isOnlySingleProjectNodeSelected() {
		return isOnlySingleNodeSelected(ProjectNode.class);
	}

	public boolean isOnlySingleTutorialNodeSelected() {
		return isOnlySingleNodeSelected(TutorialNode.class);
	}

	/**
	 * @return the artifact of the first selected node, or null if that is no
	 *         artifact node
	 */
	public Artifact getSelectedArtifact() {
		// Only the first selected node counts: a folder first and an artifact second gives null,
		// since the artifact is never looked at.
		ProjectViewNode node = getFirstSelectedProjectViewNode();
		if (node instanceof ArtifactNode) {
			return ((ArtifactNode) node).getArtifact();
		}
		return null;
	}

	public ArtifactReference getSelectedArtifactReference() {
		ProjectViewNode node = getFirstSelectedProjectViewNode();
		if (node instanceof ArtifactReferenceNode) {
			return ((ArtifactReferenceNode) node).getReference();
		}
		return null;
	}

	public Chapter getSelectedChapter() {
		ProjectViewNode node = getFirstSelectedProjectViewNode();
		if (node instanceof ChapterNode) {
			return ((ChapterNode) node).getChapter();
		}
		return null;
	}

	public Folder getSelectedFolder() {
		ProjectViewNode node = getFirstSelectedProjectViewNode();
		if (node instanceof FolderNode) {
			return ((FolderNode) node).getFolder();
		}
		return null;
	}

	public Tutorial getSelectedTutorial() {
		ProjectViewNode node = getFirstSelectedProjectViewNode();
		if (node instanceof TutorialNode) {
			return ((TutorialNode) node).getTutorial();
		}
		return null;
	}
}
