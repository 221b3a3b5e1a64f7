/*
 * Keeps four collections of tasks (compulsory, optional, fulfilled compulsory and fulfilled
 * optional), each grouped by task name into lists. Open tasks are derived per name as all tasks
 * minus fulfilled ones. Adders append into the matching map and create the name's list on first
 * use. Getters hand out copies, so neither callers nor the open-task subtraction change the stored
 * lists. Lookups go through the same create-on-miss helper, so even reads can add empty entries,
 * which is why name listings skip names with empty lists.
 */
package org.jalnero.guidance.tasks;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskList {
	
	/**
	 * Map from task name to every task added under that name; a list may hold the same task more
	 * than once, and may be empty when its name was only looked up.
	 */
	private Map<String, List<Task>> compulsoryTasks = new HashMap<String, List<Task>>();
	private Map<String, List<Task>> optionalTasks = new HashMap<String, List<Task>>();
	/**
	 * Fulfilled tasks are kept in their own maps rather than removed from compulsoryTasks or
	 * optionalTasks; open tasks are recomputed from each pair of maps on every request.
	 */
	private Map<String, List<Task>> fulfilledCompulsoryTasks = new HashMap<String, List<Task>>();
	private Map<String, List<Task>> fulfilledOptionalTasks = new HashMap<String, List<Task>>();

	/**
	 * Adds the tasks in list order; an empty list adds nothing, and a task added twice is stored
	 * twice.
	 */
	public void addCompulsoryTasks(List<Task> tasks) {
		for(Task task : tasks) {
			addCompulsoryTask(task);
		}
	}

	public void addCompulsoryTask(Task task) {
		List<Task> tasks = getExistingTaskListForTaskName(task.getName(), compulsoryTasks);
		tasks.add(task);
	}

	public void addOptionalTasks(List<Task> tasks) {
		for(Task task : tasks) {
			addOptionalTask(task);
		}
	}
	
	public void addOptionalTask(Task task) {
		List<Task> tasks = getExistingTaskListForTaskName(task.getName(), optionalTasks);
		tasks.add(task);
	}

	public void addFulfilledCompulsoryTasks(List<Task> tasks) {
		for(Task task : tasks) {
			addFulfilledCompulsoryTask(task);
		}
	}
	
	public void addFulfilledCompulsoryTask(Task task) {
		List<Task> tasks = getExistingTaskListForTaskName(task.getName(), fulfilledCompulsoryTasks);
		tasks.add(task);
	}

	public void addFulfilledOptionalTasks(List<Task> tasks) {
		for(Task task : tasks) {
			addFulfilledOptionalTask(task);
		}
	}

	public void addFulfilledOptionalTask(Task task) {
		List<Task> tasks = getExistingTaskListForTaskName(task.getName(), fulfilledOptionalTasks);
		tasks.add(task);
	}

	/**
	 * Lists the names in compulsoryTasks that hold at least one task, fulfilled ones included; the
	 * order follows HashMap key iteration, not insertion order.
	 */
	public List<String> getNamesOfFulfilledAndOpenCompulsoryTasks() {
		List<String> names = getNamesOfTasks(compulsoryTasks);
		return names;
	}

	/**
	 * Returns a copy so the caller, and getOpenCompulsoryTasks, can change it freely; for an
	 * unknown name the result is empty and an empty entry is left in compulsoryTasks.
	 */
	public List<Task> getFulfilledAndOpenCompulsoryTasks(String taskName) {
		List<Task> tasks = getExistingTaskListForTaskName(taskName, compulsoryTasks);
		return new LinkedList<Task>(tasks);
	}

	public List<String> getNamesOfFulfilledAndOpenOptionalTasks() {
		List<String> names = getNamesOfTasks(optionalTasks);
		return names;
	}
	
	public List<Task> getFulfilledAndOpenOptionalTasks(String taskName) {
		List<Task> tasks = getExistingTaskListForTaskName(taskName, optionalTasks);
		return new LinkedList<Task>(tasks);
	}

	public List<String> getNamesOfFulfilledCompulsoryTasks() {
		List<String> names = getNamesOfTasks(fulfilledCompulsoryTasks);
		return names;
	}

	public List<Task> getFulfilledCompulsoryTasks(String taskName) {
		List<Task> tasks = getExistingTaskListForTaskName(taskName, fulfilledCompulsoryTasks);
		return new LinkedList<Task>(tasks);
	}

	public List<String> getNamesOfFulfilledOptionalTasks() {
		List<String> names = getNamesOfTasks(fulfilledOptionalTasks);
		return names;
	}
	
	public List<Task> getFulfilledOptionalTasks(String taskName) {
		List<Task> tasks = getExistingTaskListForTaskName(taskName, fulfilledOptionalTasks);
		return new LinkedList<Task>(tasks);
	}

	/**
	 * Skips names whose lists are empty, such as those created when an unknown name was looked up.
	 * Each name comes from keySet, so the helper always finds it and never puts into the map while
	 * it is being iterated.
	 */
	private List<String> getNamesOfTasks(Map<String, List<Task>> taskMap) {
		List<String> names = new LinkedList<String>();
		for(String name : taskMap.keySet()) {
			List<Task> tasks = getExistingTaskListForTaskName(name, taskMap);
			if(!tasks.isEmpty()) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * Example: compulsory tasks A1 and A2 under "A" and B1 under "B", with A1 and A2 fulfilled;
	 * "A" has no open task left, so only "B" is returned.
	 */
	public List<String> getNamesOfOpenCompulsoryTasks() {
		List<String> openNames = new LinkedList<String>();
		List<String> allNames = getNamesOfFulfilledAndOpenCompulsoryTasks();
		for(String name : allNames) {
			if(someCompulsoryTasksOfThisNameAreStillOpen(name)) {
				openNames.add(name);
			}
		}
		return openNames;
	}

	private boolean someCompulsoryTasksOfThisNameAreStillOpen(String taskName) {
		List<Task> openTasks = getOpenCompulsoryTasks(taskName);
		boolean someTasksStillOpen = !openTasks.isEmpty();
		return someTasksStillOpen;
	}

	/**
	 * Starts from a copy of all tasks for the name and removes every element equal, by
	 * Task.equals, to a fulfilled one, so all duplicates of a fulfilled task go. A fulfilled task
	 * with no matching compulsory task has no effect.
	 */
	public List<Task> getOpenCompulsoryTasks(String taskName) {
		List<Task> tasks = getFulfilledAndOpenCompulsoryTasks(taskName);
		List<Task> fulfilledTasks = getFulfilledCompulsoryTasks(taskName);
		tasks.removeAll(fulfilledTasks);
		return tasks;
	}

	public List<String> getNamesOfOpenOptionalTasks() {
		List<String> openNames = new LinkedList<String>();
		List<String> allNames = getNamesOfFulfilledAndOpenOptionalTasks();
		for(String name : allNames) {
			if(someOptionalTasksOfThisNameAreStillOpen(name)) {
				openNames.add(name);
			}
		}
		return openNames;
	}

	private boolean someOptionalTasksOfThisNameAreStillOpen(String taskName) {
		List<Task> openTasks = getOpenOptionalTasks(taskName);
		boolean someTasksStillOpen = !openTasks.isEmpty();
		return someTasksStillOpen;
	}

	public List<Task> getOpenOptionalTasks(String taskName) {
		List<Task> tasks = getFulfilledAndOpenOptionalTasks(taskName);
		List<Task> fulfilledTasks = getFulfilledOptionalTasks(taskName);
		tasks.removeAll(fulfilledTasks);
		return tasks;
	}
	
	/**
	 * Stores an empty list for a missing name, then returns the stored list itself, so adders
	 * append straight into the map; public getters copy it before handing it out.
	 */
	private List<Task> getExistingTaskListForTaskName(String taskName, Map<String, List<Task>> taskMap) {
		if(!taskMap.keySet().contains(taskName)) {
			taskMap.put(taskName, new LinkedList<Task>());
		}
		return taskMap.get(taskName);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(doCompulsoryTasksExist()) {
			setupCompulsoryTaskOutputString(sb);
			if(doOptionalTasksExist()) {
				sb.append("---\n");
			}
		}
		if(doOptionalTasksExist()) {
			setupOptionalTaskOutputString(sb);
		}
		sb.append("\n=======================\n");
		if(doFulfilledCompulsoryTasksExist()) {
			setupFulfilledCompulsoryTaskOutputString(sb);
			if(doFulfilledOptionalTasksExist()) {
				sb.append("---\n");
			}
		}
		if(doFulfilledOptionalTasksExist()) {
			setupFulfilledOptionalTaskOutputString(sb);
		}
		sb.append("\n=======================\n");
		if(doOpenCompulsoryTasksExist()) {
			setupOpenCompulsoryTaskOutputString(sb);
			if(doOpenOptionalTasksExist()) {
				sb.append("---\n");
			}
		}
		if(doOpenOptionalTasksExist()) {
			setupOpenOptionalTaskOutputString(sb);
		}
		return sb.toString();
	}

	private boolean doCompulsoryTasksExist() {
		return !getNamesOfFulfilledAndOpenCompulsoryTasks().isEmpty();
	}

	/**
	 * Each line is the name, a colon and the list's own toString, for example "Write: [t1, t2]".
	 */
	private void setupCompulsoryTaskOutputString(StringBuilder sb) {
		sb.append("All Compulsory Tasks:\n");
		for(String taskName : getNamesOfFulfilledAndOpenCompulsoryTasks()) {
			List<Task> tasks = getFulfilledAndOpenCompulsoryTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
			}
		}
	}

	private boolean doFulfilledCompulsoryTasksExist() {
		return !getNamesOfFulfilledCompulsoryTasks().isEmpty();
	}
	
	private void setupFulfilledCompulsoryTaskOutputString(StringBuilder sb) {
		sb.append("Fulfilled Compulsory Tasks:\n");
		for(String taskName : getNamesOfFulfilledCompulsoryTasks()) {
			List<Task> tasks = getFulfilledCompulsoryTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
			}
		}
	}

	/**
	 * Recomputes the open names, and each name's difference, on every call; toString does this
	 * once here and again while writing the open block.
	 */
	private boolean doOpenCompulsoryTasksExist() {
		return !getNamesOfOpenCompulsoryTasks().isEmpty();
	}
	
	private void setupOpenCompulsoryTaskOutputString(StringBuilder sb) {
		sb.append("Open Compulsory Tasks:\n");
		for(String taskName : getNamesOfOpenCompulsoryTasks()) {
			List<Task> tasks = getOpenCompulsoryTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
			}
		}
	}

	private boolean doOptionalTasksExist() {
		return !getNamesOfFulfilledAndOpenOptionalTasks().isEmpty();
	}
	
	private void setupOptionalTaskOutputString(StringBuilder sb) {
		sb.append("All Optional Tasks:\n");
		for(String taskName : getNamesOfFulfilledAndOpenOptionalTasks()) {
			List<Task> tasks = getFulfilledAndOpenOptionalTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
		    }
		}		
	}

	private boolean doFulfilledOptionalTasksExist() {
		return !getNamesOfFulfilledOptionalTasks().isEmpty();
	}

	private void setupFulfilledOptionalTaskOutputString(StringBuilder sb) {
		sb.append("Fulfilled Optional Tasks:\n");
		for(String taskName : getNamesOfFulfilledOptionalTasks()) {
			List<Task> tasks = getFulfilledOptionalTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
			}
		}
	}
	
	private boolean doOpenOptionalTasksExist() {
		return !getNamesOfOpenOptionalTasks().isEmpty();
	}
	
	/**
	 * Mirrors the compulsory open listing, working from optionalTasks and fulfilledOptionalTasks.
	 */
	private void setupOpenOptionalTaskOutputString(StringBuilder sb) {
		sb.append("Open Optional Tasks:\n");
		for(String taskName : getNamesOfOpenOptionalTasks()) {
			List<Task> tasks = getOpenOptionalTasks(taskName);
			if(!tasks.isEmpty()) {
				sb.append(taskName + ": " + tasks + "\n");
		    }
		}		
	}

}
