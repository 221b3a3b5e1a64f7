/*
 * Turns a task type class and one or more reasoner solutions into concrete Task objects.
 */
package org.jalnero.guidance.tasks;

import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public interface TaskFactory {
	public List<Task> createTasks(OWLClass taskType, Set<Solution> taskSolution);
	public Task createTask(OWLClass taskType, Solution taskSolution);
}
