/*
 * Lets the user pick an artifact of one project by typing its project-relative path, with
 * completion split at '/', or by browsing a tree of the project's artifact fragments. The
 * superclass drives it through the hooks here: the proposals, the delimiter, the selected-item
 * container, the content and label providers, and the tree input, which is the project itself.
 */
package org.jalnero.gui.artifactselect;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Selects an artifact of a project, either by its path (with auto completion)
 * or in the tree of the project's artifact folders.
 */
public class ArtifactSelectionComposite extends TreeAndAutoCompleteTextfieldComposite {

	private Project project;

	public ArtifactSelectionComposite(Composite parent, int style, Project project) {
		super(parent, style);
		this.project = project;
		createContents();
	}

	@Override
	protected String[] getAllProposals() {
		List<String> paths = new LinkedList<String>();
		// Proposals are the project-relative paths of the fragments that pass the artifact filter,
		// gathered afresh on each call.
		for (Fragment fragment : project.getFragments(FragmentFilter.ARTIFACTFILTER)) {
			paths.add(fragment.getProjectRelativePath());
		}
		return paths.toArray(new String[0]);
	}

	@Override
	protected Character getDelimiter() {
		return Character.valueOf('/');
	}

	@Override
	protected SelectedArtifactContainer createSelectedItemContainer() {
		return new SelectedArtifactContainer(project);
	}

	@Override
	protected IContentProvider createContentProvider() {
		return new ArtifactsContentProvider();
	}

	@Override
	protected ILabelProvider createLabelProvider() {
		return new ArtifactsLabelProvider();
	}

	@Override
	protected Object getInput() {
		return project;
	}

	/**
	 * The artifacts and artifact folders of the project as a tree.
	 */
	private static class ArtifactsContentProvider implements ITreeContentProvider {

		private static final Object[] NO_CHILDREN = new Object[0];

		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Project) {
				// The roots are the project's children of artifact type; deeper levels come from
				// getChildren.
				return ((Project) inputElement).getChildren(FragmentType.ARTIFACT).toArray();
			}
			return NO_CHILDREN;
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			// Only folders have children; any other element, the project included, gets an empty
			// array.
			if (parentElement instanceof Folder) {
				return ((Folder) parentElement).getChildren().toArray();
			}
			return NO_CHILDREN;
		}

		@Override
		public Object getParent(Object element) {
			// A fragment's parent is its folder; any element that is not a fragment reports null.
			if (element instanceof Fragment) {
				return ((Fragment) element).getParentFolder();
			}
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Answered by fetching the children, so it costs as much as getChildren does.
			return getChildren(element).length > 0;
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@Override
		public void dispose() {
		}
	}

	private static class ArtifactsLabelProvider extends LabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof Fragment) {
				return ((Fragment) element).getName();
			}
			// Anything that is not a fragment falls back to LabelProvider's text, its toString.
			return super.getText(element);
		}

		@Override
		public Image getImage(Object element) {
			if (element instanceof Folder) {
				return ImageHelper.getDeftIcon("enabled/fragment-folder.png");
			}
			// Every element that is not a folder gets the code file icon.
			return ImageHelper.getDeftIcon("enabled/fragment-codefile.png");
		}
	}
}
