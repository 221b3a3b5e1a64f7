/*
 * Updates artifacts whose origin has changed, limited to the artifacts the user selected in the
 * project view. An artifact counts as selected when its own node is selected, when it sits
 * anywhere below a selected artifact folder, or when the artifact category of its project is
 * selected. run() gathers that set, asks the repository facade for each project's changed
 * artifacts, and updates only the ones in both lists. Each update gets a revision one above the
 * project's latest and refreshes any open editor. The action is enabled only while every selected
 * node is artifact related.
 */
package org.jalnero.actions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.gui.view.project.nodes.ArtifactNode;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.gui.view.project.nodes.FolderNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;

public class UpdateArtifactAction extends AbstractDeftAction {

	public UpdateArtifactAction(IWorkbenchWindow window) {
		super(window);
		setText("Update");
	}

	@Override
	protected void setEnabledState() {
		boolean onlyArtifactRelatedNodes = areOnlyArtifactRelatedNodesSelected();
		setEnabled(onlyArtifactRelatedNodes);
	}

	/**
	 * Returns false at the first node that is not an artifact, artifact folder or artifact
	 * category. An empty selection therefore yields true, and run() then finds nothing to update.
	 */
	private boolean areOnlyArtifactRelatedNodesSelected() {
		SelectionHelper selection = getSelectionHelper();
		Iterator<ProjectViewNode> iterator = selection.getSelectedProjectViewNodes().iterator();
		while (iterator.hasNext()) {
			ProjectViewNode node = iterator.next();
			if (!isOrContainsArtifact(node)) {
				return false;
			}
		}

		return true;
	}

	private boolean isOrContainsArtifact(ProjectViewNode node) {
		if (node instanceof ArtifactNode) {
			return true;
		}

		if (isArtifactFolder(node)) {
			return true;
		}

		if (isArtifactCategory(node)) {
			return true;
		}

		return false;
	}

	/**
	 * A folder qualifies only when its fragment type affiliation equals FragmentType.ARTIFACT, so
	 * folders of other fragment types disable the action.
	 */
	private boolean isArtifactFolder(ProjectViewNode node) {
		if (node instanceof FolderNode) {
			Folder folder = ((FolderNode) node).getFolder();
			boolean isArtFolder = folder.getFragmentTypeAffiliation()
					.equals(FragmentType.ARTIFACT);
			return isArtFolder;
		}

		return false;
	}

	private boolean isArtifactCategory(ProjectViewNode node) {
		if (node instanceof CategoryNode) {
			CategoryNode cn = (CategoryNode) node;
			boolean isArtCat = cn.getType().equals(FragmentType.ARTIFACT);
			return isArtCat;
		}

		return false;
	}

	@Override
	public void run() {
		// This list may hold the same artifact twice, for example when both its node and its
		// folder are selected. That is harmless because it is only used for contains() checks.
		List<Artifact> selectedArtifacts = getDirectlyAndIndirectlySelectedArtifacts();

		List<Project> projects = RepositoryFacade.instance().getProjects();
		for (Project project : projects) {
			int latestRevision = project.getLatestRevision();
			// The revision is computed once per project before the loop, so every artifact updated
			// in one run shares it. For example, latest revision 4 gives revision 5 to each
			// updated artifact in that project.
			int newRevision = latestRevision + 1;

			List<Artifact> changedArtifacts = RepositoryFacade.instance()
					.getArtifactsWithChangedOrigin(project);

			for (Artifact changedArtifact : changedArtifacts) {
				// Iterating the changed artifacts rather than the selection means each changed
				// artifact is updated at most once. Selected artifacts whose origin has not
				// changed are skipped.
				if (selectedArtifacts.contains(changedArtifact)) {
					RepositoryFacade.instance().updateArtifact(changedArtifact,
							newRevision);
					getEditorHelper().updateViewerIfOpen(changedArtifact);
				}
			}
		}
	}

	/**
	 * Single-artifact variant for callers outside the menu. It updates the artifact only if the
	 * repository reports its origin as changed, using the latest revision of the artifact's own
	 * project plus one.
	 */
	public void updateArtifact(Artifact artifact) {
		Project project = artifact.getProject();
		List<Artifact> changedArtifacts = RepositoryFacade.instance()
				.getArtifactsWithChangedOrigin(project);

		if (changedArtifacts.contains(artifact)) {
			int latestRevision = project.getLatestRevision();
			int newRevision = latestRevision + 1;
			RepositoryFacade.instance().updateArtifact(artifact, newRevision);
			getEditorHelper().updateViewerIfOpen(artifact);
		}
	}

	private List<Artifact> getDirectlyAndIndirectlySelectedArtifacts() {
		List<Artifact> artifacts = new LinkedList<Artifact>();
		SelectionHelper selection = getSelectionHelper();

		for (ProjectViewNode node : selection.getSelectedProjectViewNodes()) {
			if (node instanceof ArtifactNode) {
				Artifact artifact = ((ArtifactNode) node).getArtifact();
				artifacts.add(artifact);
			} else if (isArtifactFolder(node)) {
				// The cast is valid because isArtifactFolder has just confirmed a FolderNode. The
				// constructor of ChildArtifactFilter relies on the same artifact-affiliation
				// check.
				Folder folder = ((FolderNode) node).getFolder();
				Project project = folder.getProject();

				ChildArtifactFilter filter = new ChildArtifactFilter(folder);
				List<Fragment> folderDescendants = project.getFragments(filter);

				addAll(artifacts, folderDescendants);
			} else if (isArtifactCategory(node)) {
				// A category node reaches its project through its parent ProjectNode, and then
				// every artifact of that project is added.
				ProjectNode pn = ((CategoryNode) node).getParent();
				Project project = pn.getProject();
				List<Fragment> projectArtifacts = project
						.getFragments(FragmentFilter.ARTIFACTFILTER);
				addAll(artifacts, projectArtifacts);
			}
		}

		return artifacts;
	}

	/**
	 * Each fragment is cast to Artifact, so the filters used must return only artifacts or a
	 * ClassCastException follows.
	 */
	private void addAll(List<Artifact> allArtifacts,
			List<Fragment> newArtifacts) {
		for (Fragment fragment : newArtifacts) {
			allArtifacts.add((Artifact) fragment);
		}
	}

	/**
	 * Accepts artifacts nested at any depth under the given folder.
	 */
	private class ChildArtifactFilter implements FragmentFilter {

		private Folder folder;

		public ChildArtifactFilter(Folder folder) {
			// Rejects a folder with any other affiliation at construction, so accept() only ever
			// runs against an artifact folder.
			if (folder.getFragmentTypeAffiliation() == FragmentType.ARTIFACT) {
				this.folder = folder;
			} else {
				throw new IllegalArgumentException(
						"Fragment folder expected, but was of type "
								+ folder.getFragmentTypeAffiliation());
			}
		}

		@Override
		public boolean accept(Fragment fragment) {
			if (fragment instanceof Artifact) {
				boolean doAccept = folder != null
						&& hasFolderAsAncestor((Artifact) fragment);
				return doAccept;
			} else {
				return false;
			}
		}

		/**
		 * Walks up the parent chain until it reaches null. For example, an artifact in A/B/C with
		 * folder A checks C, then B, then A and returns true.
		 */
		private boolean hasFolderAsAncestor(Artifact artifact) {
			Folder parent = artifact.getParentFolder();
			while (parent != null) {
				if (parent.equals(folder)) {
					return true;
				}

				parent = parent.getParentFolder();
			}

			return false;
		}
	}
}
