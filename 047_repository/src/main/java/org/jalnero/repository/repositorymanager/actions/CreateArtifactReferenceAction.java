/*
 * Creates an artifact reference that links a chapter to an artifact and records the ids of an
 * operation chain and an integrator, then asks the DataStorageManager to create the reference's
 * stored content. The reference is made in the content model first because the storage call needs
 * it. If storage reports failure, the reference is removed again, so the model and storage do not
 * disagree. createEvent reads the reference left behind by a successful execute.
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

public class CreateArtifactReferenceAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private DataStorageManager dataStorageManager;
    private Chapter chapter;
    private Artifact artifact;
    private OperationChain chain;
    private Integrator integrator;

    public CreateArtifactReferenceAction(ContentManager cm, DataStorageManager dsm, Chapter chapter,
                                         Artifact artifact, OperationChain chain, Integrator integrator) {
        contentManager = cm;
        dataStorageManager = dsm;
        this.chapter = chapter;
        this.artifact = artifact;
        this.chain = chain;
        this.integrator = integrator;
    }

    @Override
    public void execute() {
        ArtifactReference ref = contentManager.createArtifactReference(chapter, artifact, chain.getId(), integrator.getId());
        // The boolean result decides both the success flag and whether the new reference is kept
        // or removed below.
        executeSuccessful = dataStorageManager.createArtifactReferenceContent(ref, chain, integrator);
        if (executeSuccessful) {
            createdObject = ref;
        } else {
            contentManager.removeArtifactReference(ref);
        }
    }

    @Override
    public ArtifactReferenceUpdateEvent createEvent(boolean direct) {
        // Needs a prior successful execute, because otherwise createdObject and therefore ref are
        // null. The chapter and artifact are looked up from the reference rather than taken from
        // the constructor fields.
        ArtifactReference ref = (ArtifactReference) createdObject;
        Chapter chapter = contentManager.getChapter(ref);
        Artifact artifact = contentManager.getArtifact(ref);
        ArtifactReferenceUpdateEvent event = new ArtifactReferenceUpdateEvent(
                ref,
                chapter,
                artifact,
                RepositoryUpdateEvent.UpdateType.CREATED,
                direct
        );
        return event;
    }
}
