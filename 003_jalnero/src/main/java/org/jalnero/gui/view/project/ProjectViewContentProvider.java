/*
 * Supplies the project tree for a common navigator from a node model rooted in a
 * ProjectViewNodeRoot, which is rebuilt whenever the repository reports a change. The constructor
 * registers a repository listener and builds the model once. inputChanged captures the tree viewer
 * and hooks a selection listener that brings the project view to the front. Expansion state is
 * saved to the memento as a list of node ids, which restoreState maps back to nodes of the current
 * model. dispose unregisters the listener and clears the viewer, so later scheduled refreshes do
 * nothing.
 */
package org.jalnero.gui.view.project;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNodeRoot;
import org.jalnero.repository.event.RepositoryUpdateListener;
import org.jalnero.repository.event.SimpleRepositoryUpdateListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.eclipse.ui.progress.UIJob;

/**
 * This class is the content provider of the ProjectView. Besides the content
 * provider, it also contains a selection listener. When the selection changes,
 * it brings the view in the foreground.
 * 
 */
public class ProjectViewContentProvider implements ICommonContentProvider
{
	/**
	 * Memento layout: one EXPANDED_NODES child, holding one NODE child per expanded node, with the
	 * node's id stored under NODE_ID.
	 */
	private static final String EXPANDED_NODES = "org.jalnero.gui.view.project.expandednodes";
	private static final String NODE = "node";
	private static final String NODE_ID = "id";

	/**
	 * The default response if the input is <tt>null</tt> or if it is an unknown
	 * input type.
	 */
	private static final Object[] NO_CHILDREN = new Object[] {};

	private TreeViewer treeViewer;

	private RepositoryFacade repository;

	/**
	 * Each provider instance has its own listener, so dispose removes exactly the one its
	 * constructor added.
	 */
	private RepositoryUpdateListener updateListener = new UpdateListener();

	private ISelectionChangedListener selectionListener = new ActivateViewListener();

	private ProjectViewNodeRoot root = new ProjectViewNodeRoot();

	/**
	 * Registers the update listener at the repository and fills the model.
	 */
	public ProjectViewContentProvider()
	{
		this.repository = RepositoryFacade.instance();
		this.repository.addRepositoryUpdateListener(updateListener);
		
		this.root.updateSubtree();
	}
	
	
	public void init(ICommonContentExtensionSite aConfig)
	{
	}

	
	/**
	 * Anything that is not a ProjectViewNode, including null, gets the shared empty array.
	 */
	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof ProjectViewNode)
		{
			ProjectViewNode node = (ProjectViewNode) parentElement;
			Object[] children = node.getChildren().toArray();	
			return children;
		}
		return NO_CHILDREN;
	}

	/**
	 * Only nodes, which really are tree nodes, can have a parent.
	 * 
	 * @param element
	 *            - the element
	 * @return the parent object of the element
	 */
	public Object getParent(Object element)
	{
		if (element instanceof ProjectViewNode)
		{
			ProjectViewNode node = (ProjectViewNode) element;
			Object parent = node.getParent();
			return parent;
		}
		return null;
	}

	public boolean hasChildren(Object element)
	{
		// Builds the whole children array only to test its length, so it costs as much as
		// getChildren.
		int childCount = getChildren(element).length;
		if (childCount > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * The elements are the children of the root node.
	 */
	public Object[] getElements(Object inputElement)
	{
		// The viewer input is ignored; top-level entries always come from the root model.
		Object[] projects = getRootElements();
		return projects;
	}
	
	
	private Object[] getRootElements()
	{
		Object[] rootElements = root.getChildren().toArray();
		return rootElements;
	}

	public void dispose()
	{
		repository.removeRepositoryUpdateListener(updateListener);
		repository = null;
		treeViewer = null;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// The cast assumes a TreeViewer. Removing the listener before adding it keeps a single
		// registration when the input changes again on the same viewer.
		treeViewer = (TreeViewer) viewer;
		treeViewer.removeSelectionChangedListener(selectionListener);
		treeViewer.addSelectionChangedListener(selectionListener);
	}

	

	
	
	
	
	/**
	 * Uses treeViewer, so it depends on inputChanged having run first; saved ids that no longer
	 * resolve to a node are skipped.
	 */
	public void restoreState(IMemento aMemento)
	{
		// If the memento does not contain valid data, do nothing
		if (containsValidData(aMemento))
		{
			List<Object> expandedNodes = getNodesToExpand(aMemento);
			treeViewer.setExpandedElements(expandedNodes.toArray());
		}
	}

	private boolean containsValidData(IMemento aMemento)
	{
		boolean notNull = aMemento != null;
		// The && order matters: the later checks dereference the memento and its EXPANDED_NODES
		// child, which the earlier checks have already found to be non-null.
		boolean containsValidData = notNull && hasExpandedNodes(aMemento) && expandedNodesHaveChildren(aMemento);

		return containsValidData;
	}

	private boolean hasExpandedNodes(IMemento aMemento)
	{
		boolean hasExpandedNodes = aMemento.getChild(EXPANDED_NODES) != null;

		return hasExpandedNodes;
	}

	private boolean expandedNodesHaveChildren(IMemento aMemento)
	{
		boolean expandedNodesHaveChildren = aMemento.getChild(EXPANDED_NODES).getChildren(NODE) != null;
		return expandedNodesHaveChildren;
	}

	private List<Object> getNodesToExpand(IMemento aMemento)
	{
		List<Object> nodes = new ArrayList<Object>();
		// Reassigning the parameter narrows the lookups below to the EXPANDED_NODES child.
		aMemento = aMemento.getChild(EXPANDED_NODES);
		
		for(IMemento m: aMemento.getChildren(NODE))
		{
			String id = m.getString(NODE_ID);
			ProjectViewNode node = root.getNodeWithId(id);
			if(node != null)
				nodes.add(node);
		}
		return nodes;
	}

	public void saveState(IMemento aMemento)
	{
		// Each save adds one EXPANDED_NODES child; two expanded projects, for example, produce two
		// NODE children holding their ids.
		IMemento memento = aMemento.createChild(EXPANDED_NODES);
		addMementoForAllExpandedNodes(memento);
	}	
	
	private void addMementoForAllExpandedNodes(IMemento aMemento)
	{
		for (Object expandedElement : treeViewer.getExpandedElements())
		{
			// Elements that are not ProjectViewNode instances have no id and are left out of the
			// saved state.
			if(expandedElement != null)
				if(expandedElement instanceof ProjectViewNode)
				{
					IMemento child = aMemento.createChild(NODE);
					ProjectViewNode node = (ProjectViewNode) expandedElement;
					child.putString(NODE_ID, node.getId());
				}		
		}
	}
	
	
	private class UpdateListener extends SimpleRepositoryUpdateListener
	{
		public void repositoryUpdated()
		{
			updateView();
		}
	}
	

	private void updateView()
	{
		// The rebuild and refresh run as a UIJob on the UI thread, whatever thread reports the
		// update; the null and disposed checks skip the work if the viewer is gone by the time the
		// job runs.
		new UIJob("Update Fragment Model in CommonViewer")
		{
			public IStatus runInUIThread(IProgressMonitor monitor)
			{
				if (treeViewer != null && !treeViewer.getControl().isDisposed())
				{
					root.updateSubtree();
					treeViewer.refresh();
				}

				return Status.OK_STATUS;
			}
		}.schedule();
	}
	
	private class ActivateViewListener implements ISelectionChangedListener
	{
		/**
		 * Every selection change, whatever its content, activates the project view, found by its
		 * ID on the active window's page.
		 */
		public void selectionChanged(final SelectionChangedEvent event)
		{
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			IViewPart view = page.findView(ProjectExplorerView.ID);
			page.activate(view);
		}
	}

}
