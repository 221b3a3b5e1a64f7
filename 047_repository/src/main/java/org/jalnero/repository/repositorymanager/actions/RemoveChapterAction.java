/*
 * Removes a chapter. `getPriorRemoveActions` first builds the removals that must happen before it:
 * detaching the chapter from every tutorial that lists it, and removing each of its artifact
 * references. Each of those actions is preceded by its own prior actions, and the combined list is
 * deduplicated. `execute` deletes the chapter's stored content through the `DataStorageManager`,
 * and removes it from the `ContentManager` only on success. The parent folder is captured at
 * construction so the `REMOVED` event can name it.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class RemoveChapterAction extends RemoveAction {


	private DataStorageManager dataStorageManager;
	private Chapter chapter;
	private Folder oldParent;

	public RemoveChapterAction(ContentManager cm, DataStorageManager dsm, Chapter chapter) {
		super(cm, cm.getProjectOf(chapter));
		this.dataStorageManager = dsm;
		this.chapter = chapter;
		// The parent folder is read before any removal, while the chapter is still in the tree.
		oldParent = contentManager.getParentFolder(chapter);
	}

	@Override
	public void execute() {
		
		// If storage removal fails, the chapter is left in the model and the action is marked
		// unsuccessful.
		boolean success = dataStorageManager.removeChapterContent(chapter);
		if (success) {
			contentManager.remove(chapter);
			executeSuccessful = true;
		} else{
			executeSuccessful = false;
		}
	}

	@Override
	public FragmentUpdateEvent createEvent(boolean direct) {
		FragmentUpdateEvent event = new FragmentUpdateEvent(chapter,
				oldParent, getProject(), RepositoryUpdateEvent.UpdateType.REMOVED, direct);
		return event;
	}
	
	@Override
	public List<RemoveAction> getPriorRemoveActions() {
		List<RemoveAction> actions = new LinkedList<RemoveAction>();
		// Tutorial detachments come first, then reference removals. For example, a chapter listed
		// in two tutorials and holding three references yields two detach actions followed by
		// three reference actions, each placed after its own prior actions.
		addActionsToRemoveChapterFromTutorials(actions);
		addActionsToRemoveArtifactReferences(actions);
		// The result is a copy of the gathered list with duplicate actions dropped.
		List<RemoveAction> copy = getCopyWithoutDuplicateActions(actions);
		return copy;
	}
	
	private void addActionsToRemoveChapterFromTutorials(List<RemoveAction> actions) {
		List<Tutorial> tutorials = contentManager.getTutorialsForChapter(chapter);
		for (Tutorial tutorial : tutorials) {
			RemoveChapterFromTutorialAction action = new RemoveChapterFromTutorialAction(contentManager, tutorial, chapter);
			List<RemoveAction> actionsPrior = action.getPriorRemoveActions();
			actions.addAll(actionsPrior);
			actions.add(action);
		}
	}
	
	private void addActionsToRemoveArtifactReferences(List<RemoveAction> actions) {
		List<ArtifactReference> artifactReferences = contentManager.getArtifactReferences(chapter);
		for (ArtifactReference reference : artifactReferences) {
			// Child actions share this action's `dataStorageManager`, so each reference's stored
			// content is deleted as well.
			RemoveArtifactReferenceAction action = new RemoveArtifactReferenceAction(contentManager, dataStorageManager, reference);
			List<RemoveAction> actionsPrior = action.getPriorRemoveActions();
			actions.addAll(actionsPrior);
			actions.add(action);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof RemoveChapterAction) {
			RemoveChapterAction rca = (RemoveChapterAction) o;
			// Equality is by identity: only an action wrapping the very same `Chapter` object
			// matches.
			if (rca.chapter == this.chapter) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
