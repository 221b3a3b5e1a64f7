/*
 * A task asking the user to check one artifact reference's representation. The reference id comes
 * from the solution's ?x binding and is resolved in the repository. The resolved reference
 * supplies the artifact and chapter names for the message, and execute jumps to it in the editor.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.GoToReferencedRepresentationAction;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class CheckUpdatedRepresentationTask extends ReferenceSpecificTask {

	public CheckUpdatedRepresentationTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}

	@Override
	public String getReferenceId() {
		// The short value bound to ?x is taken as the repository reference id.
		String referenceId = getShortValueForVariable("?x");
		return referenceId;
	}

	@Override
	public String getTaskMessage() {
		ArtifactReference reference = getDeftArtifactReference();
		Artifact artifact = reference.getArtifact();
		Chapter chapter = reference.getChapter();
		String integratorId = reference.getIntegratorId();
		// A null integrator means none is registered for that id, so the message leaves out the
		// editor description.
		EditorIntegrator integrator = getRepository().getExtensionService().getEditorIntegrator(integratorId);
		if (integrator != null) {
			return "Check " + integrator.getDescription() + " representation of artifact \""
					+ artifact.getName() + "\" in chapter \"" + chapter.getName() + "\"";
		} else {
			return "Check representation of artifact \""
					+ artifact.getName() + "\" in chapter \"" + chapter.getName() + "\"";
		}
	}

	@Override
	public ArtifactReference getDeftArtifactReference() {
		String referenceId = getReferenceId();
		ArtifactReference reference = getRepository().getArtifactReference(referenceId);
		return reference;
	}

	@Override
	public void execute(Project p) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		GoToReferencedRepresentationAction gotoAction = new GoToReferencedRepresentationAction(window);
		ArtifactReference reference = getDeftArtifactReference();
		gotoAction.goToReference(reference);
	}

	@Override
	public String getProjectName() {
		return null;
	}

}
