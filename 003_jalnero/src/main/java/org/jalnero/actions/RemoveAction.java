/*
 * Deletes the selected project view nodes once the user confirms in a dialog. The selection is
 * first reduced to the nodes that allow deletion, and any node whose ancestor is also in that list
 * is dropped, because it goes with that ancestor. Editors for fragment nodes among the remaining
 * nodes and their descendants are then closed. Last, each node is removed through the repository
 * facade inside a workspace operation run by the workbench progress service. Enablement uses the
 * same deletion filter, so the action is enabled only while the project view is active and at
 * least one selected node allows deletion.
 */
package org.jalnero.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.dialog.DeletionDialog;
import org.jalnero.gui.view.project.nodes.ArtifactNode;
import org.jalnero.gui.view.project.nodes.ArtifactReferenceNode;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Action for removing a fragment (and possibly descendants).
 * 
 */
public class RemoveAction extends AbstractDeftAction {

	/**
	 * Shared repository facade singleton; every delete overload below removes its data model
	 * object through it.
	 */
	private RepositoryFacade repository = RepositoryFacade.instance();

	public RemoveAction(IWorkbenchWindow window) {
		super(window);
		setText("Delete");
		setImageDescriptor(ImageHelper
				.getDeftIconDescriptor("enabled/edit-delete.png"));
		setDisabledImageDescriptor(ImageHelper
				.getDeftIconDescriptor("disabled/edit-delete.png"));
		// Binds the action to the workbench's standard delete command, so the usual delete key
		// binding triggers run.
		setActionDefinitionId("org.eclipse.ui.edit.delete");
	}

	@Override
	public void run() {
		// The list is computed before the dialog opens, so the dialog is given exactly the nodes
		// that will be deleted.
		List<ProjectViewNode> removableNodes = getRemovableNodesFromSelectedNodes();
		DeletionDialog dia = new DeletionDialog(Display.getCurrent()
				.getActiveShell(), removableNodes);
		// With blocking on, open returns only after the dialog closes, so result is the user's
		// choice.
		dia.setBlockOnOpen(true);

		int result = dia.open();

		if (Window.OK == result) {
			// Editors are closed first, on the UI thread, before the operation removes the
			// fragments they show.
			closeEditorsForSelectedAndDescendantFragments(removableNodes);
			deleteInBackground(removableNodes);
		}
	}

	private List<ProjectViewNode> getRemovableNodesFromSelectedNodes() {
		List<ProjectViewNode> selectedNodes = getSelectionHelper()
				.getSelectedProjectViewNodes();
		List<ProjectViewNode> removableNodes = getRemovableNodes(selectedNodes);
		// Example: selecting folder F and fragment C inside F yields [F] only, because C is
		// already a descendant of F.
		removeSubsumedDescendants(removableNodes);
		return removableNodes;
	}

	private List<ProjectViewNode> getRemovableNodes(
			List<ProjectViewNode> nodes) {
		List<ProjectViewNode> removableNodes = new LinkedList<ProjectViewNode>();
		for (ProjectViewNode node : nodes) {
			if (node.deletionAllowed()) {
				removableNodes.add(node);
			}
		}
		return removableNodes;
	}

	/**
	 * Changes the list in place. The subsumed nodes are collected into a set first, so the list is
	 * not modified while getSubsumedNodes iterates over it.
	 */
	private void removeSubsumedDescendants(List<ProjectViewNode> nodes) {
		Set<ProjectViewNode> subsumedNodes = getSubsumedNodes(nodes);
		for (ProjectViewNode node : subsumedNodes) {
			nodes.remove(node);
		}
	}

	/**
	 * A node counts as subsumed when it appears in the descendant list of another node in the same
	 * list. Descendants that are not themselves in the list are ignored.
	 */
	private Set<ProjectViewNode> getSubsumedNodes(List<ProjectViewNode> nodes) {
		Set<ProjectViewNode> subsumedNodes = new HashSet<ProjectViewNode>();
		for (ProjectViewNode node : nodes) {
			List<ProjectViewNode> descendants = node.getDescendants();
			for (ProjectViewNode descendant : descendants) {
				if (nodes.contains(descendant)) {
					subsumedNodes.add(descendant);
				}
			}
		}
		return subsumedNodes;
	}

	/**
	 * ArtifactNode is tested before FragmentNode, so if an artifact node also passes the
	 * FragmentNode test it still gets the artifact handling. Any other node type ends in an
	 * IllegalStateException.
	 */
	private void delete(ProjectViewNode node) {
		if (node instanceof ProjectNode) {
			delete((ProjectNode) node);
		} else if (node instanceof ArtifactNode) {
			delete((ArtifactNode) node);
		} else if (node instanceof FragmentNode) {
			delete((FragmentNode) node);
		} else if (node instanceof ArtifactReferenceNode) {
			delete((ArtifactReferenceNode) node);
		} else {
			throw new IllegalStateException("Cannot delete unknown node type");
		}
	}

	private void delete(ProjectNode node) {
		Project project = node.getProject();
		repository.remove(project);
	}

	private void delete(FragmentNode node) {
		Fragment fragment = node.getFragment();
		repository.remove(fragment);
	}

	private void delete(ArtifactNode node) {
		Artifact artifact = (Artifact) node.getFragment();
		repository.remove(artifact);
		// After removal, any open viewer showing this artifact is refreshed.
		getEditorHelper().updateViewerIfOpen(artifact);
	}

	private void delete(ArtifactReferenceNode node) {
		ArtifactReference reference = node.getReference();
		// The representation is removed from the chapter's document first, opening an editor for
		// the chapter if none is open, and the repository entry is removed afterwards.
		getEditorHelper().getOrOpenEditorFor(reference.getChapter()).getChapterDocument().removeRepresentation(reference);
		repository.remove(reference);
	}

	private void closeEditorsForSelectedAndDescendantFragments(
			List<ProjectViewNode> removableTopNodes) {
		for (ProjectViewNode node : removableTopNodes) {
			// Descendants are closed before the node itself. closeEditorForNode ignores nodes that
			// are not FragmentNode instances.
			for (ProjectViewNode desc : node.getDescendants()) {
				closeEditorForNode(desc);
			}
			closeEditorForNode(node);
		}
	}

	private void closeEditorForNode(ProjectViewNode node) {
		EditorHelper editorHelper = getEditorHelper();
		if (node instanceof FragmentNode) {
			Fragment fragment = ((FragmentNode) node).getFragment();
			editorHelper.closeEditor(fragment);
		}
	}

	private void deleteInBackground(List<ProjectViewNode> toBeDeleted) {
		WorkspaceModifyOperation deletionOperation = createDeletionOperation(toBeDeleted);

		try {
			// Fork true runs the operation outside the UI thread, and cancelable false gives the
			// user no cancel button.
			PlatformUI.getWorkbench().getProgressService()
					.run(true, false, deletionOperation);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// A failure inside the operation arrives wrapped in InvocationTargetException, and the
			// message shows the wrapped cause. Nodes already deleted by the loop stay deleted.
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					"Delete",
					"Not all selected items could be deleted: "
							+ String.valueOf(e.getTargetException()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private WorkspaceModifyOperation createDeletionOperation(
			final List<ProjectViewNode> toBeDeleted) {
		return new WorkspaceModifyOperation() {
			@Override
			protected void execute(final IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				// syncExec runs the whole deletion loop on the UI thread, because delete works
				// with editors. The forked worker waits until the loop ends, and the monitor
				// counts one unit per node.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						monitor.beginTask("Deleting selected Fragments.",
								toBeDeleted.size());
						for (ProjectViewNode node : toBeDeleted) {
							delete(node);
							monitor.worked(1);
						}
						monitor.done();
					}
				});
			}
		};
	}

	@Override
	protected void setEnabledState() {
		if (isProjectViewActive()) {
			List<ProjectViewNode> selectedNodes = getSelectionHelper()
					.getSelectedProjectViewNodes();
			boolean containsRemovableNodes = containsRemovableNodes(selectedNodes);
			setEnabled(containsRemovableNodes);
		} else {
			setEnabled(false);
		}
	}

	private boolean containsRemovableNodes(List<ProjectViewNode> nodes) {
		// Only the deletion filter is applied here; the subsumption pruning done in run is not
		// needed to decide enablement.
		return !getRemovableNodes(nodes).isEmpty();
	}

}
