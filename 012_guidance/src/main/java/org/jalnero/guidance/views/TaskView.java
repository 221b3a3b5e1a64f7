/*
 * Displays the task manager's current tasks as a flat, one-column tree. createPartControl builds
 * the tree and its content and label providers, refreshes the shared manager, loads its task list
 * as input, sorts rows with TaskListComparator and adds a refresh button to the toolbar. It then
 * registers a listener that swaps in each new list the manager reports. dispose unregisters that
 * listener, so updates stop reaching the view once it closes.
 */
package org.jalnero.guidance.views;

import java.util.List;

import org.jalnero.guidance.GuidanceTaskListManager;
import org.jalnero.guidance.TaskListUpdateListener;
import org.jalnero.guidance.action.RefreshTaskListAction;
import org.jalnero.guidance.tasks.Task;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * Primary view for Guidance System Tasks. Displays the current list of tasks
 * provided by the {@link GuidanceTaskListManager}.
 * 
 */
public class TaskView extends ViewPart {

	/**
	 * The ID of the view.
	 */
	public static final String ID = "org.jalnero.guidance.views.TaskView";

	private TreeViewer viewer;

	private TreeColumn taskNameColumn;

	/**
	 * The singleton is held here so the same manager is used to register and to remove the
	 * listener.
	 */
	private GuidanceTaskListManager manager = GuidanceTaskListManager
			.instance();

	private TaskListUpdateListener taskListUpdateListener;


	public TaskView() {
		super();
		// Created once per view so that the exact object added in createPartControl is the one
		// removed in dispose.
		this.taskListUpdateListener = new TaskViewTaskUpdateListener();
	}

	/**
	 * Instantiates the Task {@link TreeViewer} that displays Guidance System
	 * Tasks.
	 */
	@Override
	public void createPartControl(Composite parent) {

		parent.setLayout(new FillLayout());
		Tree tree = new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		tree.setLinesVisible(true);

		TableLayout layout = new TableLayout();
		tree.setLayout(layout);

		tree.setHeaderVisible(true);

		taskNameColumn = new TreeColumn(tree, 0);
		taskNameColumn.setText("Task");
		taskNameColumn.setWidth(600);

		viewer = new TreeViewer(tree);
		viewer.setContentProvider(new ContentProvider());
		viewer.setLabelProvider(new LabelProvider());

		// The manager's list is recomputed before it is read, so the first rows shown are current
		// rather than whatever the manager last held.
		manager.updateTaskList();
		viewer.setInput(manager.getTasks());

		viewer.addDoubleClickListener(new TaskViewDoubleClickListener());

		// set comparator
		ViewerComparator comp = new TaskListComparator();
		// TaskListComparator overrides sort, so every refresh orders the whole element array with
		// its own rules instead of by label text.
		viewer.setComparator(comp);

		// Add the update action to the view
		IToolBarManager tbm = getViewSite().getActionBars().getToolBarManager();
		tbm.add(new RefreshTaskListAction());

		// Add a task list update listener
		manager.addTaskListUpdateListener(taskListUpdateListener);
	}

	/**
	 * Required by {@link ViewPart}.
	 */
	@Override
	public void setFocus() {
	}

	private class ContentProvider implements ITreeContentProvider {

		@Override
		public Object[] getChildren(Object parentElement) {
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Only String elements report children, and getChildren returns none for them, so
			// tasks always appear as leaf rows.
			if (element instanceof String) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Input must be a List of tasks, as given by the manager or the update listener.
			// toArray gives the viewer its own array, so sorting it leaves the manager's list
			// order untouched.
			@SuppressWarnings("unchecked")
			List<Task> al = (List<Task>) inputElement;
			return al.toArray();
		}

		@Override
		public void dispose() {
			// JFace calls this when the viewer is disposed; afterwards the viewer field is null,
			// which is why dispose removes the update listener first.
			viewer = null;
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	private class LabelProvider implements ITableLabelProvider,
			ITableFontProvider {

		Font boldFont;

		public LabelProvider() {
			FontRegistry reg = new FontRegistry();
			// The bold font is used only for String elements in column 0; tasks get null, meaning
			// the tree's default font.
			boldFont = reg.getBold("");
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Every element must be a Task. With only one column, columnIndex is ignored and the
			// text is the task message.
			Task task = (Task) element;
			return getDescription(task);
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		@Override
		public Font getFont(Object element, int columnIndex) {
			if (element instanceof String && columnIndex == 0) {
				return boldFont;
			} else {
				return null;
			}
		}

		private String getDescription(Task task) {
			return task.getTaskMessage();
		}

	}

	/**
	 * Removes this view's task list update listener.
	 */
	@Override
	public void dispose() {
		// Removed before super.dispose, so no update can reach the listener after the viewer is
		// gone.
		manager.removeTaskListUpdateListener(taskListUpdateListener);
		super.dispose();
	}
	
	private class TaskViewTaskUpdateListener implements TaskListUpdateListener
	{
		@Override
		public void updated(List<Task> tasks) {
			// Replacing the input makes the viewer fetch elements again and re-sort them through
			// the comparator.
			viewer.setInput(tasks);
		}
	}
}
