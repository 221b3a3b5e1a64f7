/*
 * Removes a single artifact reference from a chapter. The constructor looks up the reference's
 * chapter and artifact while the reference is still in the model, so `createEvent` can still name
 * them after removal. `execute` deletes the reference's stored content through the
 * `DataStorageManager` first, and drops it from the `ContentManager` only if that succeeds. No
 * other removals have to run first.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.event.ArtifactReferenceUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class RemoveArtifactReferenceAction extends RemoveAction {

	private DataStorageManager dataStorageManager;
	private ArtifactReference reference;
	private Chapter chapter;
	private Artifact artifact;
	
	
	public RemoveArtifactReferenceAction(ContentManager cm, 
				DataStorageManager dsm, ArtifactReference reference) {
		super(cm, cm.getProjectOf(cm.getChapter(reference)));
		dataStorageManager = dsm;
		this.reference = reference;
		chapter = contentManager.getChapter(reference);
		artifact = contentManager.getArtifact(reference);
	}
	
	@Override
	public void execute() {
		
		// The model is changed only after storage removal reports success; on failure the
		// reference stays in the `ContentManager` and the action is marked unsuccessful.
		boolean success = dataStorageManager.removeArtifactReferenceContent(reference);
		if (success) {
			contentManager.removeArtifactReference(reference);
			executeSuccessful = true;
		} else{
			executeSuccessful = false;
		}
	}

	@Override
	public ArtifactReferenceUpdateEvent createEvent(boolean direct) {
		ArtifactReferenceUpdateEvent event = new ArtifactReferenceUpdateEvent(reference,
				chapter, artifact, RepositoryUpdateEvent.UpdateType.REMOVED, direct);
		return event;
	}

	@Override
	public List<RemoveAction> getPriorRemoveActions() {
		// Removing a reference depends on nothing else, so a fresh empty list is returned.
		List<RemoveAction> actions = new LinkedList<RemoveAction>();
		return actions;
	}

	@Override
	public boolean equals(Object o) {
		// Two actions are equal when their references are equal by `ArtifactReference.equals`; any
		// other type is never equal.
		if (o instanceof RemoveArtifactReferenceAction) {
			RemoveArtifactReferenceAction rara = (RemoveArtifactReferenceAction) o;
			return rara.reference.equals(reference);
		}
		return false;
	}
	
}
