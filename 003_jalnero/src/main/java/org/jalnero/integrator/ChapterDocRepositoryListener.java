/*
 * Keeps one chapter document in step with repository events by removing a reference's
 * representation and reinserting it at the position it was removed from. Artifact updates refresh
 * the chapter references that also belong to the changed artifact and are not NOUPDATE. Fragment
 * removals refresh the chapter references marked MISSINGARTIFACT. Unchecking a reference refreshes
 * it only when it belongs to this chapter.
 */
package org.jalnero.integrator;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.event.ArtifactReferenceUpdateEvent;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.SimpleRepositoryUpdateListener;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public class ChapterDocRepositoryListener extends SimpleRepositoryUpdateListener {
	private EditorChapterDocument chapterDocument;
	private RepositoryFacade repository = RepositoryFacade.instance();

	public ChapterDocRepositoryListener(EditorChapterDocument chapterDocument) {
		this.chapterDocument = chapterDocument;
	}

	public void repositoryUpdated() {
		// nothing to do here
	}

	public void artifactUpdated(FragmentUpdateEvent event) {
		// The event's fragment is assumed to be an Artifact; any other type throws
		// ClassCastException.
		Artifact artifact = (Artifact) event.getFragment();
		Chapter chapter = chapterDocument.getChapter();
		List<ArtifactReference> referencesToUpdate = getReferencesToUpdate(artifact, chapter);

		for (ArtifactReference ref : referencesToUpdate) {
			// Reinsertion needs the position returned by removal. When removal finds nothing and
			// returns null, the reference stays out of the document.
			ArtifactReferencePosition pos = chapterDocument.removeRepresentation(ref);

			if (pos != null) {
				chapterDocument.insertRepresentation(ref, pos);
			}
		}
	}

	private List<ArtifactReference> getReferencesToUpdate(Artifact artifact, Chapter chapter) {
		List<ArtifactReference> references = new LinkedList<ArtifactReference>();

		List<ArtifactReference> artRefs = repository.getArtifactReferences(artifact);
		List<ArtifactReference> chapRefs = repository.getArtifactReferences(chapter);

		for (ArtifactReference ref : chapRefs) {
			// The result keeps chapter order. contains relies on ArtifactReference equality.
			if (ref.getUpdateType() != ArtifactReferenceUpdateType.NOUPDATE && artRefs.contains(ref)) {
				references.add(ref);
			}
		}

		return references;
	}

	public void fragmentRemoved(FragmentUpdateEvent event) {
		Chapter chapter = chapterDocument.getChapter();

		// This reads the chapter's own list, unlike getReferencesToUpdate, which asks the
		// repository.
		List<ArtifactReference> referencesInChapter = chapter.getArtifactReferences();

		for (ArtifactReference ref : referencesInChapter) {
			if (ref.getUpdateType() == ArtifactReferenceUpdateType.MISSINGARTIFACT) {
				ArtifactReferencePosition pos = chapterDocument.removeRepresentation(ref);

				if (pos != null) {
					chapterDocument.insertRepresentation(ref, pos);
				}
			}
		}
	}

	public void artifactReferenceUnchecked(ArtifactReferenceUpdateEvent event) {
		ArtifactReference ref = event.getReference();
		// equals is called on this document's chapter, so a reference with a null chapter is
		// simply skipped.
		if (!chapterDocument.getChapter().equals(ref.getChapter())) {
			return;
		}

		ArtifactReferencePosition pos = chapterDocument.removeRepresentation(ref);

		if (pos != null) {
			chapterDocument.insertRepresentation(ref, pos);
		}
	}

}
