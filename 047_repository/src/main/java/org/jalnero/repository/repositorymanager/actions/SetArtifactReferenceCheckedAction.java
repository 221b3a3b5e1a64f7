/*
 * Marks an artifact reference as checked. It records the artifact's latest revision as the
 * reference's latest checked revision, then sets the reference's update type to `NOUPDATE`.
 * `createEvent` looks up the reference's chapter and artifact at event time, and reports an
 * `UPDATED` event.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.event.ArtifactReferenceUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class SetArtifactReferenceCheckedAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private ArtifactReference reference;
	
	public SetArtifactReferenceCheckedAction(ContentManager cm, ArtifactReference reference) {
		this.contentManager = cm;
		this.reference = reference;
	}
	
	@Override
	public void execute() {
		Artifact artifact = contentManager.getArtifact(reference);
		// For example, if the artifact's latest revision is 5, the reference's checked revision
		// becomes 5. `UpdateArtifactAction` later compares newer revisions against this checked
		// revision.
		int latestRevision = contentManager.getLatestRevision(artifact);
		contentManager.setLatestCheckedRevision(reference, latestRevision);
		// The update type is reset after the checked revision is moved, so the reference no longer
		// shows a pending change.
		contentManager.setUpdateType(reference, ArtifactReferenceUpdateType.NOUPDATE);
		executeSuccessful = true;
	}

	@Override
	public ArtifactReferenceUpdateEvent createEvent(boolean direct) {
		// The reference is still in the model after this action, so it is safe to look up the
		// chapter and artifact now rather than at construction.
		Chapter chapter = contentManager.getChapter(reference);
		Artifact artifact = contentManager.getArtifact(reference);
		ArtifactReferenceUpdateEvent event = new ArtifactReferenceUpdateEvent(reference,
				chapter, artifact, RepositoryUpdateEvent.UpdateType.UPDATED, direct);
		return event;
	}

}
