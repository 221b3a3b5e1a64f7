/*
 * Supplies a JFace tree viewer with the structure of a JUNG DelegateForest of IndividualVertex
 * nodes joined by ObjectPropertyEdge edges. inputChanged stores the forest, which getChildren,
 * getParent and hasChildren then use for vertex lookups, so the viewer must have an input before
 * it asks about vertices. The forest's roots become the top-level items, and DelegateTree elements
 * are answered through their own root.
 */
package org.jalnero.operation.gui;

import edu.uci.ics.jung.graph.DelegateForest;
import edu.uci.ics.jung.graph.DelegateTree;

import java.util.Collection;

import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.ObjectPropertyEdge;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RequirementsGraphTableContentProvider implements
		ITreeContentProvider {

	/**
	 * Set only by inputChanged and used for all vertex lookups.
	 */
	private DelegateForest<IndividualVertex, ObjectPropertyEdge> forest;

	@SuppressWarnings("unchecked")
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.forest = (DelegateForest<IndividualVertex, ObjectPropertyEdge>) newInput;
	}

	@SuppressWarnings("unchecked")
	public Object[] getElements(Object inputElement) {
		// Top-level items are the forest's root vertices; any other input yields null.
		if (inputElement instanceof DelegateForest) {
			DelegateForest<IndividualVertex, ObjectPropertyEdge> forest = (DelegateForest<IndividualVertex, ObjectPropertyEdge>) inputElement;
			Collection<IndividualVertex> trees = forest.getRoots();
			return trees.toArray();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof DelegateForest) {
			return getElements(parentElement);
		}
		// A tree element's children are the children of its root vertex.
		if (parentElement instanceof DelegateTree) {
			DelegateTree<IndividualVertex, ObjectPropertyEdge> tree
				= (DelegateTree<IndividualVertex, ObjectPropertyEdge>) parentElement;
			IndividualVertex root = tree.getRoot();
			Object[] children = tree.getChildren(root).toArray();
			return children;
		}
		// A vertex's children come from the stored forest, not from the element itself.
		if (parentElement instanceof IndividualVertex) {
			Collection<IndividualVertex> c = forest.getChildren((IndividualVertex) parentElement);
			return c.toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		if (element instanceof DelegateTree) {
			return forest;
		}
		if (element instanceof IndividualVertex) {
			// A root vertex has no parent in the forest, which marks it as a top-level item.
			Object parent = forest.getParent((IndividualVertex) element);
			return parent;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object element) {
		if (element instanceof DelegateTree) {
			DelegateTree<IndividualVertex, ObjectPropertyEdge> tree = (DelegateTree<IndividualVertex, ObjectPropertyEdge>) element;
			IndividualVertex root = tree.getRoot();
			int childCount = tree.getChildCount(root);
			if (childCount > 0) {
				return true;
			}
			return false;
		}
		if (element instanceof IndividualVertex) {
			// A vertex with no children, a leaf of the refinement forest, shows no expand control.
			int childCount = forest.getChildCount((IndividualVertex) element);
			if (childCount > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	public void dispose() {
		// nothing to do here
	}

}
