/*
 * Removes a tutorial from the `ContentManager` after first detaching each of its chapters through
 * `RemoveChapterFromTutorialAction`. The chapters themselves are left in place, and no stored
 * content is deleted. The parent folder is captured at construction for the `REMOVED` event.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class RemoveTutorialAction extends RemoveAction {


	private Tutorial tutorial;
	private Folder oldParent;

	public RemoveTutorialAction(ContentManager cm, Tutorial tutorial) {
		super(cm, cm.getProjectOf(tutorial));
		this.tutorial = tutorial;
		oldParent = contentManager.getParentFolder(tutorial);
	}

	@Override
	public void execute() {
		// There is no failure path, so success is set unconditionally.
		contentManager.remove(tutorial);
		executeSuccessful = true;
	}

	@Override
	public FragmentUpdateEvent createEvent(boolean direct) {
		FragmentUpdateEvent event = new FragmentUpdateEvent(tutorial,
				oldParent, getProject(), RepositoryUpdateEvent.UpdateType.REMOVED, direct);
		return event;
	}
	
	@Override
	public List<RemoveAction> getPriorRemoveActions() {
		List<RemoveAction> actions = new LinkedList<RemoveAction>();
		List<Chapter> chapters = contentManager.getChaptersForTutorial(tutorial);
		// All detach actions are constructed before any of them runs, so each one records its
		// chapter's position in the unchanged tutorial. For example, chapters at positions 0, 1
		// and 2 record 0, 1 and 2.
		for (Chapter chapter : chapters) {
			RemoveChapterFromTutorialAction action = new RemoveChapterFromTutorialAction(contentManager, tutorial, chapter);
			List<RemoveAction> actionsPrior = action.getPriorRemoveActions();
			actions.addAll(actionsPrior);
			actions.add(action);
		}
		// The gathered list is copied without duplicate actions.
		List<RemoveAction> copy = getCopyWithoutDuplicateActions(actions);
		return copy;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof RemoveTutorialAction) {
			RemoveTutorialAction rta = (RemoveTutorialAction) o;
			// Equality is by identity of the wrapped `Tutorial` object.
			if (rta.tutorial == tutorial) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
