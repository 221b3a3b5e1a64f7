/*
 * Integrator that can also find or undo a reference's representation in an editor chapter
 * document, returning the position involved.
 */
package org.jalnero.integrator;

import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.repository.integrator.Integrator;

public interface EditorIntegrator extends Integrator{

	public ArtifactReferencePosition undoIntegration(EditorChapterDocument chapterDocument, String referenceId);


	public String getDescription();


	public ArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument, String referenceId);
}
