/*
 * Asks the user to repair a reference to an artifact. The message names both the artifact and the
 * chapter, and executing the task opens the referenced representation so the user can fix it
 * there.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.GoToReferencedRepresentationAction;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class RepairReferenceTask extends ReferenceSpecificTask {

	public RepairReferenceTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}

	/**
	 * No project is tied to this task, so null is returned.
	 */
	public String getProjectName() {
		return null;
	}
	
	/**
	 * Short form of the "?x" binding, which is the reference id; empty string if unbound.
	 */
	public String getReferenceId() {
		String referenceName = getShortValueForVariable("?x");
		return referenceName;
	}
	
	public ArtifactReference getDeftArtifactReference() {
		String referenceId = getReferenceId();
		ArtifactReference reference = getRepository().getArtifactReference(referenceId);
		return reference;
	}

	/**
	 * Both the reference's chapter and its artifact must be present, since each is dereferenced to
	 * build the message.
	 */
	public String getTaskMessage() {
		ArtifactReference reference = getDeftArtifactReference();
		Chapter chapter = reference.getChapter();
		String chapterName = chapter.getName();
		Artifact artifact = reference.getArtifact();
		String artifactName = artifact.getName();
		return "Repair reference to artifact \"" + artifactName + "\"" +
			   " from chapter \"" + chapterName + "\"";
	}
	
	/**
	 * The project argument is unused; navigation goes to the reference resolved from "?x".
	 */
	public void execute(Project p) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		GoToReferencedRepresentationAction gotoAction = new GoToReferencedRepresentationAction(window);
		ArtifactReference reference = getDeftArtifactReference();
		gotoAction.goToReference(reference);
	}
}
