/*
 * Asks the user to remove a reference whose artifact is missing. Executing the task only opens the
 * referenced representation, leaving the removal to the user.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.GoToReferencedRepresentationAction;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class RemoveReferenceTask extends ReferenceSpecificTask {

	public RemoveReferenceTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}
	
	/**
	 * Not tied to a project, so the task reports no project name.
	 */
	public String getProjectName() {
		return null;
	}

	/**
	 * The "?x" binding with its text up to the '#' dropped; empty when "?x" is unbound.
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
	 * The reference must exist in the repository and have a chapter, or this dereferences null.
	 */
	public String getTaskMessage() {
		ArtifactReference reference = getDeftArtifactReference();
		Chapter chapter = reference.getChapter();
		String chapterName = chapter.getName();
		return "Remove reference to missing artifact from chapter \"" + chapterName + "\"";
	}
	
	/**
	 * The passed project is ignored; the target comes from the task's own reference.
	 */
	public void execute(Project p) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		GoToReferencedRepresentationAction gotoAction = new GoToReferencedRepresentationAction(window);
		ArtifactReference reference = getDeftArtifactReference();
		gotoAction.goToReference(reference);
	}
}
