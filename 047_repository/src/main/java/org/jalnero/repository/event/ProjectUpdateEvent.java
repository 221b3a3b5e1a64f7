/*
 * Event for a project change; the rename constructor also records the previous name.
 */
package org.jalnero.repository.event;

import org.jalnero.repository.datamodel.Project;

public class ProjectUpdateEvent extends RepositoryUpdateEvent {

	private Project project;
	private String oldName;
	
	/**
	 * oldName stays null for non-rename events.
	 */
	public ProjectUpdateEvent(Project project, UpdateType updateType, boolean direct){
		super(updateType, direct);
		this.project = project;
	}
	
	/**
	 * Fixes the type to RENAMED and marks the event direct.
	 */
	public ProjectUpdateEvent(Project project, String oldName){
		super(UpdateType.RENAMED, true);
		this.project = project;
		this.oldName = oldName;
	}
	
	public Project getProject(){
		return this.project;
	}
	
	public String getOldName(){
		return this.oldName;
	}

	@Override
	public String toString() {
		// Requires a non-null project; this produces text such as RENAMED Project "Demo" directly.
		StringBuilder b = new StringBuilder();
		b.append(getUpdateType()).append(" Project \"").append(project.getName()).append("\" ");
		b.append(isDirectlyAffected() ? "directly" : "indirectly");
		return b.toString();
	}
}
