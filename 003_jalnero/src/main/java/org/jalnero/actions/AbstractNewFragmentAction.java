/*
 * Base for actions that create a fragment from the project view selection. A single selected
 * category node yields the node's project and fragment type, and a single selected folder node
 * yields that folder; run passes either one to the matching abstract createFragment overload.
 * Enablement is split the same way into two abstract hooks and is false for any other selection.
 * The fragment from the last run is kept for getCreatedFragment.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Creates a new fragment (chapter, tutorial) in project at specified category node.
 *
 */
public abstract class AbstractNewFragmentAction extends AbstractDeftAction {
	
	protected RepositoryFacade repository;
	private Fragment createdFragment;
	
	
	public AbstractNewFragmentAction(IWorkbenchWindow window) {
		super(window);
		// Assigned after super(window), so it is still null during the first setEnabledState call
		// made by the base constructor.
		this.repository = RepositoryFacade.instance();
	}
	
	@Override
	protected void setEnabledState() {
		SelectionHelper selection = getSelectionHelper();
		
		// The category case is tested first, so it decides whenever both checks would report true.
		if (selection.isOnlySingleCategoryNodeSelected()) {
			setEnabledStateForSelectedCategory();
		} else if (selection.isOnlySingleFolderNodeSelected()) {
			setEnabledStateForSelectedFolder();
		} else {
			setEnabled(false);
		}
	}

	@Override
	public void run() {
		// Get selection
		SelectionHelper selection = getSelectionHelper();
		
		// Create fragment according to selection
		if (selection.isOnlySingleCategoryNodeSelected()) {
			// Category selected
			// Get selection
			CategoryNode category = getSelectedCategoryNode();
			// The category's parent node supplies the project, and the category's own type decides
			// what kind of fragment is created.
			ProjectNode projectNode = category.getParent();
			Project project = projectNode.getProject();
			FragmentType fragType = category.getType();
			
			// Create fragment
			createdFragment = createFragment(project, fragType);
			
		} else if (selection.isOnlySingleFolderNodeSelected()) {
			// Folder selected
			// Get selection
			Folder parentFolder = selection.getSelectedFolder();
			
			// Create fragment
			createdFragment = createFragment(parentFolder);
		}
	}
	
	
	/**
	 * Returns the fragment from the most recent run. It is null before any run, and a run with
	 * neither selection keeps the previous value.
	 */
	public Fragment getCreatedFragment() {
		return createdFragment;
	}

	protected CategoryNode getSelectedCategoryNode() {
		SelectionHelper selection = getSelectionHelper();
		// The cast relies on the caller having already passed the single-category check, as run
		// does.
		CategoryNode cat = (CategoryNode) selection.getFirstSelectedProjectViewNode();
		return cat;
	}
	
	abstract protected Fragment createFragment(Project project, FragmentType fragType);
	
	abstract protected Fragment createFragment(Folder folder);
	
	abstract protected void setEnabledStateForSelectedCategory();
	
	abstract protected void setEnabledStateForSelectedFolder();
}
