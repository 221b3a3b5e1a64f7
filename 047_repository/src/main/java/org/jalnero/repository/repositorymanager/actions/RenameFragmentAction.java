/*
 * Renames a fragment through the `ContentManager`. The name the fragment had at construction is
 * kept so the update event can report both the old and new names.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class RenameFragmentAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private Fragment fragment;
	private String newName;
	private String oldName;

	public RenameFragmentAction(ContentManager cm, Fragment fragment, String newName) {
		this.contentManager = cm;
		this.fragment = fragment;
		this.newName = newName;
		// The old name is read when the action is built, before `execute` runs, so the event
		// carries the name from before the rename.
		this.oldName = fragment.getName();
	}

	@Override
	public void execute() {
		contentManager.rename(fragment, newName);
		// There is no failure path. `createEvent` also ignores the `direct` flag.
		executeSuccessful = true;
	}
	
	@Override
	public FragmentUpdateEvent createEvent(boolean direct) {
		FragmentUpdateEvent event = new FragmentUpdateEvent(fragment, oldName);
		return event;
	}


}
