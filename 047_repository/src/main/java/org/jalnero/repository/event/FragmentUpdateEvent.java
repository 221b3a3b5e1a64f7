/*
 * Event for a fragment change. Which optional fields are set depends on the constructor used, and
 * fields that constructor does not assign stay null.
 */
package org.jalnero.repository.event;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;

public class FragmentUpdateEvent extends RepositoryUpdateEvent {

	private Project project;	
	private Fragment fragment;
	private Fragment oldParent;
	private String oldName;
	
	/**
	 * Leaves project, oldParent and oldName null.
	 */
	public FragmentUpdateEvent(Fragment fragment, UpdateType updateType, boolean direct){
		super(updateType, direct);
		this.fragment = fragment;
	}
	
	/**
	 * For changes that also record a previous parent; oldName stays null.
	 */
	public FragmentUpdateEvent(Fragment fragment, Fragment oldParent, Project project, UpdateType updateType, boolean direct){
		super(updateType, direct);
		this.fragment = fragment;
		this.oldParent = oldParent;
		this.project = project;
	}
	
	/**
	 * Rename constructor: the type is fixed to RENAMED and the event is always direct; oldParent
	 * and project stay null.
	 */
	public FragmentUpdateEvent(Fragment folder, String oldName) {
		super(UpdateType.RENAMED, true);
		fragment = folder;
		this.oldName = oldName;
	}

	public Project getProject(){
		return this.project;
	}
	
	public Fragment getFragment(){
		return this.fragment;
	}
	
	public Fragment getOldParent(){
		return this.oldParent;
	}
	
	public String getOldName(){
		return this.oldName;
	}

	@Override
	public String toString() {
		// Requires a non-null fragment; this produces text such as CREATED Fragment "Intro"
		// directly.
		StringBuilder b = new StringBuilder();
		b.append(getUpdateType()).append(" Fragment \"").append(fragment.getName()).append("\" ");
		b.append(isDirectlyAffected() ? "directly" : "indirectly");
		return b.toString();
	}
}
