/*
 * Task that updates the artefact bound to ?x in its query solution: it looks the artefact up in
 * the repository and runs an UpdateArtifactAction in the active workbench window.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.UpdateArtifactAction;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class UpdateArtifactTask extends Task {

	public UpdateArtifactTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}

	/**
	 * ?x is the artefact variable of the task queries; its short value serves as the repository
	 * fragment id.
	 */
	public String getArtifactName() {
		String artifactName = getShortValueForVariable("?x");
		return artifactName;
	}

	@Override
	public String getTaskMessage() {
		// For path docs/spec.txt in project Demo this yields: Update artifact "docs/spec.txt" in
		// project "Demo".
		Artifact artifact = getDeftArtifact();
		Project project = artifact.getProject();
		String artifactPath = artifact.getProjectRelativePath();		
		return "Update artifact \"" + artifactPath + "\" in project \"" + project.getName() + "\"";
	}

	@Override
	public void execute(Project p) {
		Artifact artifact = getDeftArtifact();
		UpdateArtifactAction updateAction = new UpdateArtifactAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		updateAction.updateArtifact(artifact);
	}

	@Override
	public String getProjectName() {
		return null;
	}
	
	/**
	 * Casts the fragment to Artifact; a fragment of another type makes the cast throw
	 * ClassCastException.
	 */
	private Artifact getDeftArtifact() {
		String deftArtifactId = getArtifactName();
		Artifact artifact = (Artifact) getRepository().getFragment(deftArtifactId);
		return artifact;
	}

}
