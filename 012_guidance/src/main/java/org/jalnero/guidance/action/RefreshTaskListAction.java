/*
 * A JFace action labelled Refresh with an icon from the guidance bundle. Running it asks the
 * shared task list manager to update its tasks.
 */
package org.jalnero.guidance.action;

import org.jalnero.guidance.GuidanceTaskListManager;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class RefreshTaskListAction extends Action {

	public RefreshTaskListAction() {
		this.setText("Refresh");
		ImageDescriptor id = ImageHelper.getImageDescriptor("icons/refresh.png", "org.jalnero.guidance");
		this.setImageDescriptor(id);
	}
	public void run() {
		GuidanceTaskListManager.instance().updateTaskList();
	}

}
