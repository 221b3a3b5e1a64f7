package org.jalnero.gui.view.project.nodes;

import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.swt.graphics.Image;

/**
 * The one invisible, root node of the hierarchy tree.
 * 
 * All real nodes are child of this one.
 */
public class ProjectViewNodeRoot extends ProjectViewNode {

	public ProjectViewNodeRoot() {
		super();
	}

	@Override
	public Image getIcon() {
		// do not call SUPER; i'm an invisible root node
		return null;
	}

	@Override
	public String getId() {
		// do not call SUPER; i'm an invisible root node
		return "";
	}

	@Override
	public String getText() {
		// do not call SUPER; i'm an invisible root node
		return "invisible root";
	}

	@Override
	protected ProjectViewNode createNodeFor(Object content) {
		Project p = (Project) content;
		ProjectNode child = new ProjectNode(p);
		return child;
	}

	@Override
	protected Object getContent() {
		// do not call SUPER; i'm an invisible root node
		return null;
	}

	@Override
	protected List<? extends Object> getListOfChildContentToDisplay() {
		List<Project> projects = RepositoryFacade.instance().getProjects();
		return projects;
	}

	@Override
	public boolean deletionAllowed() {
		// do not call SUPER; i'm an invisible root node
		return false;
	}
}
