/*
 * Stores the content of an artifact reference and reports that reference as updated. execute asks
 * the data storage manager to build the reference content with the given operation chain and
 * integrator, and records the outcome in executeSuccessful. createEvent then looks up the
 * reference's chapter and artifact to build an UPDATED event.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.event.ArtifactReferenceUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class UpdateArtifactReferenceAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private DataStorageManager dataStorageManager;
	
	private ArtifactReference reference;
	private OperationChain chain;
	private Integrator integrator;
	
	public UpdateArtifactReferenceAction(ContentManager cm, DataStorageManager dsm,
			ArtifactReference reference, OperationChain chain, Integrator integrator) {
		this.contentManager = cm;
		this.dataStorageManager = dsm;
		this.reference = reference;
		this.chain = chain;
		this.integrator = integrator;
	}
	
	@Override
	public void execute() {
		// The boolean returned by the storage manager becomes the action's success flag as it is.
		executeSuccessful = dataStorageManager.createArtifactReferenceContent(reference, chain, integrator);
	}
	
	@Override
	public ArtifactReferenceUpdateEvent createEvent(boolean direct) {
		// Chapter and artifact are looked up when the event is built, not in the constructor, so
		// they reflect the content as it is after execute.
		Chapter chapter = contentManager.getChapter(reference);
		Artifact artifact = contentManager.getArtifact(reference);
		ArtifactReferenceUpdateEvent event = new ArtifactReferenceUpdateEvent(
				reference, chapter, artifact, RepositoryUpdateEvent.UpdateType.UPDATED, direct);
		return event;
	}
	
}
