/*
 * Builds a TaskList from a guidance ontology. For each direct subclass of the TaskType class it
 * runs the four task queries of TaskQueryExecutor and turns every result set into tasks through a
 * DocumentationTaskFactory. The constructor prepares the ontology accessor once. Each getTaskList
 * call then creates a fresh executor, factory and list, so every call runs the queries again and
 * returns a new list.
 */
package org.jalnero.guidance.tasks;

import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class TaskListProvider {
	
	private GuidanceOntologyAccessor accessor;

	/**
	 * Holds the constructor's failure so getTaskList can attach it as the cause; stays null when
	 * the accessor was built.
	 */
	private Exception accessorError;

	/**
	 * If the accessor cannot be built the exception is printed and kept, accessor stays null, and
	 * getTaskList will then fail on first use, reporting that exception as the cause.
	 */
	public TaskListProvider(OWLOntology ontology) {
		try {
			this.accessor = new GuidanceOntologyAccessor(ontology);
		} catch (Exception e) {
			e.printStackTrace();
			this.accessorError = e;
		}
	}
	
	/**
	 * Fills compulsory, fulfilled compulsory, optional, then fulfilled optional tasks. Each step
	 * writes into its own map of TaskList, which derives open tasks from each pair when asked.
	 */
	public TaskList getTaskList() {
		if (accessor == null) {
			throw new IllegalStateException("Guidance ontology accessor could not be created", accessorError);
		}
		DocumentationTaskFactory factory = new DocumentationTaskFactory(accessor);
		TaskQueryExecutor executor = new TaskQueryExecutor(accessor);
		TaskList taskList = new TaskList();
		addAllCompulsoryTasks(taskList, executor, factory);
		removeAllFulfilledCompulsoryTasks(taskList, executor, factory);
		addAllOptionalTasks(taskList, executor, factory);
		removeAllFulfilledOptionalTasks(taskList, executor, factory);
		return taskList;
	}

	/**
	 * The TaskType class and its direct subclasses are looked up again on each pass; each subclass
	 * gets one query, whose solutions the factory turns into tasks of that type.
	 */
	private void addAllCompulsoryTasks(TaskList taskList, TaskQueryExecutor executor,
			TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor.getDirectlySubsumedClasses(taskTypeClass);
		for(OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForCompulsoryTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addCompulsoryTasks(tasks);
		}
	}

	private void addAllOptionalTasks(TaskList taskList, TaskQueryExecutor executor,
				 					 TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor.getDirectlySubsumedClasses(taskTypeClass);
		for(OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForOptionalTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addOptionalTasks(tasks);
		}
	}

	/**
	 * Adds the fulfilled compulsory tasks to the list's fulfilled map; nothing is taken out of the
	 * compulsory map here.
	 */
	private void removeAllFulfilledCompulsoryTasks(TaskList taskList, TaskQueryExecutor executor,
			TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor.getDirectlySubsumedClasses(taskTypeClass);
		for(OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForFulfilledCompulsoryTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addFulfilledCompulsoryTasks(tasks);
		}
	}

	private void removeAllFulfilledOptionalTasks(TaskList taskList, TaskQueryExecutor executor,
			TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor.getDirectlySubsumedClasses(taskTypeClass);
		for(OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForFulfilledOptionalTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addFulfilledOptionalTasks(tasks);
		}
	}

}
