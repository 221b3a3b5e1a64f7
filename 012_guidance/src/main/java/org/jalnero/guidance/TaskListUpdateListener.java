/*
 * Callback that receives the current task list each time it is updated.
 */
package org.jalnero.guidance;

import java.util.List;

import org.jalnero.guidance.tasks.Task;

public interface TaskListUpdateListener {

	public void updated(List<Task> tasks);
	
}
