/*
 * On double-click, runs the first selected task. Its project name loses a fixed namespace prefix,
 * the content management service looks up the project by that id, and the task executes against
 * that project.
 */
package org.jalnero.guidance.views;

import org.jalnero.guidance.tasks.Task;
import org.jalnero.repository.RepositoryImpl;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeSelection;

/**
 * {@link IDoubleClickListener} associated with the {@link TaskView}. Executes
 * task on double click.
 * 
 * 
 */
public class TaskViewDoubleClickListener implements IDoubleClickListener {

	/**
	 * Looked up once, when the listener is created, and reused for every double-click.
	 */
	private ContentManagementService cms = RepositoryImpl.instance()
			.getContentManagementService();

	@Override
	public void doubleClick(DoubleClickEvent event) {
		TreeSelection selection = (TreeSelection) event.getSelection();
		Task task = (Task) selection.getFirstElement();
		String projectName = null;
		// If the task has no project name, replaceAll throws, and the lookup gets a null id.
		try {
			projectName = normalizeName(task.getProjectName());
		} catch (NullPointerException e) {
			// project name remains null
		}
		task.execute(cms.getProjectById(projectName));
	}

	private String normalizeName(String input) {
		// Removes every occurrence of the prefix. The argument is a regular expression, so its
		// dots match any character.
		return input.replaceAll("http://www.most-project.eu/guidanceSystem/", "");
	}

}
