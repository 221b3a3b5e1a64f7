/*
 * Inserts, removes and prunes the representations of a chapter's artifact references inside an
 * editor. Each reference's integrator comes from the repository. The subclass's error-message
 * integrator is used instead whenever the artifact, operation chain, integrator or computed
 * representation is missing. References whose update type marks an error are first looked for
 * among the error-message representations. The chapter is fixed at construction and is used by
 * every operation.
 */
package org.jalnero.integrator;

import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public abstract class AbstractEditorChapterDocument implements EditorChapterDocument {

	protected RepositoryFacade repository = RepositoryFacade.instance();

	private Chapter chapter;

	public AbstractEditorChapterDocument(Chapter chapter) {
		this.chapter = chapter;
	}

	@Override
	public void removeNonexistingReferencesFromRepository() {

		List<ArtifactReference> references = repository.getArtifactReferences(chapter);

		for (ArtifactReference reference : references) {
			EditorIntegrator integrator = getIntegrator(reference);
			String referenceId = reference.getId();

			if (integrator != null) {
				ArtifactReferencePosition position = integrator.getPositionForRepresentation(this, referenceId);

				// A reference is deleted from the repository only when neither its own integrator
				// nor the error-message integrator can find its representation. References that
				// have no integrator at all are kept.
				if (position == null
						&& getErrorMessageIntegrator().getPositionForRepresentation(this, referenceId) == null) {
					integrator.cleanup(referenceId);
					repository.remove(reference);
				}
			}
		}
	}

	protected EditorIntegrator getIntegrator(ArtifactReference reference) {
		// For MISSINGARTIFACT or UNCOMPUTABLEUPDATE references, the error integrator is chosen
		// only if it actually holds a representation. Otherwise control falls through to the
		// repository's integrator, which may be null.
		if (isErrorReference(reference)) {
			EditorIntegrator integrator = getErrorMessageIntegrator();

			ArtifactReferencePosition pos = integrator.getPositionForRepresentation(this, reference.getId());
			if (pos != null) {
				return integrator;
			}
		}

		EditorIntegrator integrator = repository.getEditorIntegrator(reference);

		return integrator;
	}

	private boolean isErrorReference(ArtifactReference reference) {
		ArtifactReferenceUpdateType type = reference.getUpdateType();

		if (type == ArtifactReferenceUpdateType.MISSINGARTIFACT
				|| type == ArtifactReferenceUpdateType.UNCOMPUTABLEUPDATE) {
			return true;
		}

		return false;
	}

	@Override
	public void insertRepresentation(ArtifactReference reference, ArtifactReferencePosition pos) {
		// Checks run in a fixed order: missing artifact, missing operation chain, missing
		// integrator, then a null result from the chain. The first failure puts an error message
		// at pos and stops, so the chain runs only once an integrator exists.
		if (hasMissingArtifact(reference)) {
			integrateErrorMessage(reference.getId(), "Artifact is missing", pos);
			return;
		}

		String referenceId = reference.getId();
		Artifact artifact = reference.getArtifact();
		OperationChain chain = repository.getOperationChain(reference);

		if (chain == null) {
			integrateErrorMessage(reference.getId(),
					"Operation chain \"" + reference.getOperationChainId() + "\" not found.", pos);
			return;
		}

		EditorIntegrator integrator = repository.getEditorIntegrator(reference);
		
		if (integrator == null) {
			integrateErrorMessage(reference.getId(), "Integrator \"" + reference.getIntegratorId() + "\" not found.",
					pos);
			return;
		}

		ArtifactRepresentation rep = chain.executeOperations(artifact);

		if (rep == null) {
			integrateErrorMessage(referenceId, "Could not compute representation", pos);
			return;
		}

		integrator.integrate(referenceId, rep, artifact.getArtifactType(), pos);
	}

	private boolean hasMissingArtifact(ArtifactReference reference) {
		if (reference.getArtifact() == null) {
			return true;
		}

		return false;
	}

	private void integrateErrorMessage(String referenceId, String message, ArtifactReferencePosition pos) {
		ErrorMessageIntegrator integrator = getErrorMessageIntegrator();
		// The message is set on the integrator before integrate is called, because integrate
		// receives no representation or artifact type to show.
		integrator.setErrorMessage(message);
		integrator.integrate(referenceId, null, null, pos);
	}

	@Override
	public ArtifactReferencePosition removeRepresentation(ArtifactReference reference) {
		// Removal first tries the error integrator for error references. If nothing was undone, it
		// tries the repository's integrator, or the error integrator again when there is none. The
		// result is null when no representation was removed.
		if (isErrorReference(reference)) {
			ErrorMessageIntegrator integrator = getErrorMessageIntegrator();

			ArtifactReferencePosition pos = integrator.undoIntegration(this, reference.getId());
			boolean successfullyUndone = pos != null;

			if (successfullyUndone) {
				return pos;
			}
		}

		EditorIntegrator integrator = repository.getEditorIntegrator(reference);
		if (integrator == null) {
			return getErrorMessageIntegrator().undoIntegration(this, reference.getId());
		}
		ArtifactReferencePosition pos = integrator.undoIntegration(this, reference.getId());
		return pos;
	}

	@Override
	public Chapter getChapter() {
		return chapter;
	}

	public boolean isValidReference(ArtifactReference reference) {
		if(reference != null){
			return true;
		}
		
		return false;
	}
}
