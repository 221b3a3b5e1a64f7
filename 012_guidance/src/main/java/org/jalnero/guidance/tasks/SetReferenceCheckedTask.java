/*
 * Asks the user to accept changes in an artifact's representation within a chapter. Executing the
 * task marks the reference as checked through SetArtifactReferenceCheckedAction.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.SetArtifactReferenceCheckedAction;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class SetReferenceCheckedTask extends ReferenceSpecificTask {

	public SetReferenceCheckedTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}
	
	/**
	 * No project applies, so null is returned.
	 */
	public String getProjectName() {
		return null;
	}

	/**
	 * Reference id taken from "?x" after the '#', or "" when unbound.
	 */
	public String getReferenceId() {
		String referenceId = getShortValueForVariable("?x");
		return referenceId;
	}
	
	public String getTaskMessage() {
		ArtifactReference reference = getDeftArtifactReference();
		Artifact artifact = reference.getArtifact();
		Chapter chapter = reference.getChapter();
		String integratorId = reference.getIntegratorId();
		// The editor integrator is found by the reference's own integrator id. When no integrator
		// is registered for it, the message omits the representation's description instead of
		// failing.
		EditorIntegrator integrator = getRepository().getExtensionService().getEditorIntegrator(integratorId);
		if (integrator != null) {
			return "Accept changes in " + integrator.getDescription() + " representation of artifact \"" 
				+ artifact.getName() + "\" in chapter \"" + chapter.getName() + "\"";
		} else {
			return "Accept changes in representation of artifact \"" 
			+ artifact.getName() + "\" in chapter \"" + chapter.getName() + "\"";
		}
	}

	public ArtifactReference getDeftArtifactReference() {
		String referenceId = getReferenceId();
		ArtifactReference reference = getRepository().getArtifactReference(referenceId);
		return reference;
	}

	/**
	 * The project argument is not used; the reference comes from the task's own binding.
	 */
	public void execute(Project p) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		SetArtifactReferenceCheckedAction action = new SetArtifactReferenceCheckedAction(window);
		ArtifactReference reference = getDeftArtifactReference();
		action.acceptChanges(reference);
	}
}
