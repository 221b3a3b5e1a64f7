/*
 * Chapter document shown in an editor: adds cursor position, scrolling to a reference, pruning
 * stale references, listener registration and its error-message integrator.
 */
package org.jalnero.integrator;

import org.jalnero.repository.chaptertype.ChapterDocument;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public interface EditorChapterDocument extends ChapterDocument {

	public void removeNonexistingReferencesFromRepository();

	public ArtifactReferencePosition getCursorPosition();

	public void scrollToRepresentation(ArtifactReference reference);

	public void addChapterDocRepositoryListener();

	public void removeChapterDocRepositoryListener();
	
	public ErrorMessageIntegrator getErrorMessageIntegrator();
}
