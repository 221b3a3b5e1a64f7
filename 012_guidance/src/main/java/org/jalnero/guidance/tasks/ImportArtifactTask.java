/*
 * Offers the user the task of importing a new artifact into the project bound to "?x". The message
 * reads the project's name from the repository, and executing the task runs the import action with
 * a fragment source GUI.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.actions.ImportArtifactAction;
import org.jalnero.fragmentsourcegui.EclipseFragmentSourceGuiRegistry;
import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.fragmentsourcegui.FragmentSourceGuiRegistry;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.ui.PlatformUI;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class ImportArtifactTask extends Task {

	public ImportArtifactTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}
	
	public String getProjectName() {
		String projectName = getShortValueForVariable("?x");
		return projectName;
	}
	
	public String getTaskMessage() {
		// The bound value has its fixed URI prefix stripped before the project is looked up by id.
		String projectName = getRepository().getProjectById(normalizeName(getProjectName())).getName();
		return "Import new Artifact into Project " + projectName;
	}
	
	public void execute(Project p) {
		FragmentSourceGuiRegistry registry = new EclipseFragmentSourceGuiRegistry();
		java.util.List guiIds = registry.getFragmentSourceGuiIds();
		// Takes the first registered GUI id, so at least one must be registered.
		FragmentSourceGui fsg = registry.getFragmentSourceGui((String)guiIds.get(0));
		ImportArtifactAction action = new ImportArtifactAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), fsg);
		action.importArtifacts(p);
	}
}
