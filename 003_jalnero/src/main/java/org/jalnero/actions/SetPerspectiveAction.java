/*
 * Switches the active workbench page to the perspective preferred for the project that contains
 * the first selected node. The preferred perspective is looked up through the extension service by
 * the project's type id. When there is no selected project, or no perspective is found for its
 * type, the perspective registered under the plugin's own perspective id is used instead.
 */
package org.jalnero.actions;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Action that sets the perspective for a selected Project.
 * 
 */
public class SetPerspectiveAction extends AbstractDeftAction {

	private ExtensionServiceExtension extensionService = RepositoryFacade
			.instance().getExtensionService();

	public SetPerspectiveAction(IWorkbenchWindow window) {
		super(window);
		setText("Set Perspective");
	}

	@Override
	protected void setEnabledState() {
		// Always enabled; with no usable selection, run falls back to the plugin's own
		// perspective.
		setEnabled(true);
	}

	/*
	 * Gets the preferred perspective for a particular project.
	 */
	private IPerspectiveDescriptor getPerspective(Project project) {
		if (project == null) {
			// Returning null here sends run to the fallback perspective.
			return null;
		}
		IPerspectiveDescriptor perspective = extensionService
				.getPerspective(project.getProjectTypeId());
		return perspective;
	}

	private IPerspectiveDescriptor getDeftPerspective() {
		return getWindow().getWorkbench().getPerspectiveRegistry()
				.findPerspectiveWithId("org.jalnero.DeftPerspective");
	}

	@Override
	public void run() {
		Project project = getSelectedProject();
		IPerspectiveDescriptor perspective = getPerspective(project);
		if (perspective == null) {
			perspective = getDeftPerspective();
		}
		getWindow().getActivePage().setPerspective(perspective);
	}

	private Project getSelectedProject() {
		ProjectViewNode node = getSelectionHelper()
				.getFirstSelectedProjectViewNode();
		// Walks up from the selected node through its parents until it reaches a ProjectNode. The
		// result is null when nothing is selected or no ancestor is a project node.
		while (node != null && !(node instanceof ProjectNode)) {
			node = node.getParent();
		}
		if (node == null) {
			return null;
		}
		Project project = ((ProjectNode) node).getProject();
		return project;
	}

}
