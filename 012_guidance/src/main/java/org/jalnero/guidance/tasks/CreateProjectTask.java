/*
 * A task whose fixed message asks for a new project in an empty workspace. Executing it runs the
 * new-project action, ignores p and names no project.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.NewProjectAction;
import org.jalnero.repository.datamodel.Project;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class CreateProjectTask extends Task {

	public CreateProjectTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}

	@Override
	public String getTaskMessage() {
		return "Create new Project in empty Workspace";
	}

	@Override
	public void execute(Project p) {
		NewProjectAction action = new NewProjectAction();
		action.run();
	}

	@Override
	public String getProjectName() {
		return null;
	}
}
