/*
 * Keeps the current list of open guidance tasks and notifies registered listeners each time the
 * list is rebuilt. A single, lazily created instance registers itself with the repository when it
 * is constructed, so every repository update leads to updateTaskList on the SWT display thread.
 * That method has OWLWriter turn the repository into an ontology and asks a TaskListProvider for
 * the open tasks the ontology implies. It stores the compulsory tasks first and the optional ones
 * after them, then calls each listener.
 */
package org.jalnero.guidance;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.guidance.tasks.Task;
import org.jalnero.guidance.tasks.TaskList;
import org.jalnero.guidance.tasks.TaskListProvider;
import org.jalnero.repository.Repository;
import org.jalnero.repository.event.SimpleRepositoryUpdateListener;
import org.eclipse.swt.widgets.Display;
import org.semanticweb.owl.model.OWLOntology;

public class GuidanceTaskListManager {
    
    /**
     * Set by instance() on its first call; constructing it also registers the repository listener,
     * so there is one registration per instance.
     */
    private static GuidanceTaskListManager manager;
    private OWLWriter owlWriter;
    private List<Task> tasks;
    private TaskViewRepositoryUpdateListener repositoryListener;
    private List<TaskListUpdateListener> listeners;

    private GuidanceTaskListManager(){
	owlWriter = new OWLWriter();
	tasks = new LinkedList<Task>();
	listeners = new LinkedList<TaskListUpdateListener>();
	repositoryListener = new TaskViewRepositoryUpdateListener();
	// Nothing in this class removes this listener, so it stays attached for the life of the
	// instance.
	Repository.instance.getContentManagementService()
		.addRepositoryUpdateListener(repositoryListener);
    }

    public static GuidanceTaskListManager instance() {
	if (manager == null) {
	    manager = new GuidanceTaskListManager();
	}
	return manager;
    }
    
    public void addTaskListUpdateListener(TaskListUpdateListener listener){
	listeners.add(listener);
    }
    
    public void removeTaskListUpdateListener(TaskListUpdateListener listener){
	listeners.remove(listener);
    }
    
    /**
     * Returns a copy, so callers cannot change the stored list, and later rebuilds do not alter
     * lists already handed out.
     */
    public List<Task> getTasks(){
	return new LinkedList<Task>(tasks);
    }
    
    public void updateTaskList(){
	// Cleared before the rebuild, so tasks that are no longer open drop out instead of piling up.
	tasks.clear();
	OWLOntology ontology = owlWriter.createOWLObjectFromRepository();
	if (ontology == null) {
	    fireTaskListUpdated(tasks);
	    return;
	}

	TaskListProvider provider = new TaskListProvider(ontology);
	TaskList taskList = provider.getTaskList();
	List<String> namesOfOpenCompulsoryTasks = taskList
		.getNamesOfOpenCompulsoryTasks();
	List<String> namesOfOpenOptionalTasks = taskList
		.getNamesOfOpenOptionalTasks();
	// Compulsory tasks are added before optional ones, so listeners always see that order.
	for (String ctask : namesOfOpenCompulsoryTasks) {
	    List<Task> tasksOfThisName = taskList.getOpenCompulsoryTasks(ctask);
	    for(Task t : tasksOfThisName){
		tasks.add(t);
	    }
	}

	for (String otask : namesOfOpenOptionalTasks) {
	    List<Task> tasksOfThisName = taskList.getOpenOptionalTasks(otask);
	    for(Task t : tasksOfThisName){
		tasks.add(t);
	    }
	}
	// Listeners receive the stored list itself, not a copy like the one getTasks returns.
	fireTaskListUpdated(tasks);
    }
    
    private void fireTaskListUpdated(List<Task> tasks) {
	for (TaskListUpdateListener listener : listeners) {
	    try {
		// A listener that throws is printed and skipped, so the listeners after it still get the
		// update.
		listener.updated(tasks);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
    
    private class TaskViewRepositoryUpdateListener
    	extends SimpleRepositoryUpdateListener {
	@Override
	public void repositoryUpdated() {
	    // syncExec runs the rebuild on the SWT UI thread and blocks the notifying thread until it
	    // has finished.
	    Display.getDefault().syncExec(new Runnable() {
		public void run() {
		    updateTaskList();
		}
	    });
	}
    }

}
