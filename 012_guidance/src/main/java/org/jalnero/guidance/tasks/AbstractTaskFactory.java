/*
 * Base for task factories. It keeps the ontology accessor for subclasses and turns each query
 * solution into one task through the subclass's createTask.
 */
package org.jalnero.guidance.tasks;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public abstract class AbstractTaskFactory implements TaskFactory {

	private GuidanceOntologyAccessor accessor;

	public AbstractTaskFactory(GuidanceOntologyAccessor accessor) {
		super();
		this.accessor = accessor;
	}

	public GuidanceOntologyAccessor getAccessor() {
		return accessor;
	}

	@Override
	public List<Task> createTasks(OWLClass taskType, Set<Solution> solutions) {
		List<Task> tasks = new LinkedList<Task>();
		for (Solution solution : solutions) {
			Task task = createTask(taskType, solution);
			tasks.add(task);
		}
		return tasks;
	}

}
