/*
 * Renames a project through the `ContentManager`. The name the project had at construction is kept
 * so the update event can carry it.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.event.ProjectUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class RenameProjectAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private Project project;
	private String newName;
	private String oldName;

	public RenameProjectAction(ContentManager cm, Project project, String newName) {
		this.contentManager = cm;
		this.project = project;
		this.newName = newName;
		// The old name is read before `execute` runs, so the event reports the name from before
		// the rename.
		this.oldName = project.getName();
	}

	@Override
	public void execute() {
		contentManager.rename(project, newName);
		// There is no failure path. `createEvent` also ignores the `direct` flag.
		executeSuccessful = true;
	}
	
	@Override
	public ProjectUpdateEvent createEvent(boolean direct) {
		ProjectUpdateEvent event = new ProjectUpdateEvent(project, oldName);
		return event;
	}


}
