/*
 * A task asking for a new chapter in the project named by the solution's ?x binding. Executing it
 * creates the chapter and then opens it.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.NewChapterAction;
import org.jalnero.actions.OpenChapterAction;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class CreateChapterTask extends Task {

	public CreateChapterTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}

	@Override
	public String getProjectName() {
		String projectName = getShortValueForVariable("?x");
		return projectName;
	}

	@Override
	public String getTaskMessage() {
		// The short name is normalized before the repository looks up the project by id.
		String projectName = getRepository().getProjectById(normalizeName(getProjectName())).getName();
		return "Create new Chapter in Project " + projectName;
	}

	@Override
	public void execute(Project p) {
		NewChapterAction newChapter = new NewChapterAction(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow());
		final Chapter c = newChapter.createFragment(p);
		
		OpenChapterAction openChapter = new OpenChapterAction(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		openChapter.openChapter(c);
	}

}
