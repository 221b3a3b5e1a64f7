/*
 * Standalone demo that loads an ontology from a file URI. For every direct subclass of TaskType it
 * queries compulsory, fulfilled compulsory, optional and fulfilled optional solutions. The
 * documentation factory turns each group into tasks, which go into one TaskList that is then
 * printed. The four helpers share the accessor set by the constructor and differ only in the query
 * they run and the TaskList method that receives the tasks.
 */
package org.jalnero.guidance.tasks;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class DocumentationProcessGuidanceExample {

	/**
	 * Set once by the constructor and read by every helper to find the task types.
	 */
	private GuidanceOntologyAccessor accessor;

	/**
	 * Takes the ontology's file from the first argument, if one is given.
	 */
	public static void main(String[] args) {
		// A first argument is treated as a file path and turned into a file URI; without one, a
		// fixed default URI is used.
		DocumentationProcessGuidanceExample example = new DocumentationProcessGuidanceExample(
				args.length > 0 ? new File(args[0]).toURI().toString() : "file:d://deft.owl");
		example.run();
	}

	public DocumentationProcessGuidanceExample(String pathToOntology) {
		try {
			OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
			OWLOntology ontology = manager.loadOntologyFromPhysicalURI(URI
					.create(pathToOntology));

			// If loading fails, the constructor throws with the load error as its cause.
			accessor = new GuidanceOntologyAccessor(ontology);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Could not load ontology from " + pathToOntology, e);
		}
	}

	public void run() {
		DocumentationTaskFactory factory = new DocumentationTaskFactory(accessor);
		TaskQueryExecutor executor = new TaskQueryExecutor(accessor);

		TaskList taskList = new TaskList();
		
		// Each compulsory batch is handed over before its fulfilled batch, and all compulsory work
		// comes before optional work. The TaskList receives the four groups in this order.
		addAllCompulsoryTasks(taskList, executor, factory);
		removeAllFulfilledCompulsoryTasks(taskList, executor, factory);
		addAllOptionalTasks(taskList, executor, factory);
		removeAllFulfilledOptionalTasks(taskList, executor, factory);
		
		System.out.println(taskList);
	}

	
	/**
	 * Runs one query per task type. A type that DocumentationTaskFactory does not know makes
	 * createTasks throw and stops the whole run.
	 */
	private void addAllCompulsoryTasks(TaskList taskList, TaskQueryExecutor executor, TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor
				.getDirectlySubsumedClasses(taskTypeClass);
		for (OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForCompulsoryTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addCompulsoryTasks(tasks);
		}
	}

	private void addAllOptionalTasks(TaskList taskList, TaskQueryExecutor executor, TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor
				.getDirectlySubsumedClasses(taskTypeClass);
		for (OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForOptionalTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addOptionalTasks(tasks);
		}
	}

	/**
	 * Hands fulfilled compulsory tasks to the list through addFulfilledCompulsoryTasks, with one
	 * query per task type.
	 */
	private void removeAllFulfilledCompulsoryTasks(TaskList taskList, TaskQueryExecutor executor, TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor
				.getDirectlySubsumedClasses(taskTypeClass);
		for (OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForFulfilledCompulsoryTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addFulfilledCompulsoryTasks(tasks);
		}
	}
	
	/**
	 * Same as the compulsory variant, but for fulfilled optional solutions.
	 */
	private void removeAllFulfilledOptionalTasks(TaskList taskList, TaskQueryExecutor executor, TaskFactory factory) {
		OWLClass taskTypeClass = accessor.getOwlClass("TaskType");
		List<OWLClass> taskTypes = accessor
				.getDirectlySubsumedClasses(taskTypeClass);
		for (OWLClass taskType : taskTypes) {
			Set<Solution> solutions = executor.queryForFulfilledOptionalTasks(taskType);
			List<Task> tasks = factory.createTasks(taskType, solutions);
			taskList.addFulfilledOptionalTasks(tasks);
		}
	}

}
