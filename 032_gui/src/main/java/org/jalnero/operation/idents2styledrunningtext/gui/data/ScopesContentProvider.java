/*
 * Feeds a JFace tree viewer with a scope hierarchy. The viewer input is a Scope array, and
 * inputChanged keeps its first entry as the root, which getElements returns as the only top-level
 * node. Children and parents are read directly from each Scope on every call, so the tree reflects
 * the scope hierarchy as it stands.
 */
package org.jalnero.operation.idents2styledrunningtext.gui.data;

import org.jalnero.representation.identifiers.data.Scope;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The ContentProvider for the {@link ScopeSelectionComposite} of the
 * GUI of the Idents2StyledRunningText operation.
 */
public class ScopesContentProvider implements ITreeContentProvider {

	/**
	 * The root Scope as input data for the content provider.
	 */
	private Scope root;

	/**
	 * Empty children array for elements that are not scopes.
	 */
	private static final Object[] NO_CHILDREN = new Object[0];

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	@Override
	public void dispose() {
		// Dropping the root reference lets the scope tree be released once the viewer is disposed.
		root = null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Inputs of any other type are ignored and the previous root is kept; a Scope array must
		// hold at least one element.
		if (newInput instanceof Scope[]) {
			Scope[] newScopes = (Scope[]) newInput;
			root = newScopes[0];
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		Object[] rootElements = getRootElements();
		return rootElements;
	}

	private Object[] getRootElements() {
		// Exactly one top-level element is shown, whatever inputElement the viewer passes in.
		Object[] rootElements = new Object[] { root };
		return rootElements;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Scope) {
			Scope scope = (Scope) parentElement;
			Object[] children = scope.getChildScopes().toArray();
			return children;
		} else {
			// Elements that are not scopes are treated as leaves.
			return NO_CHILDREN;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	@Override
	public Object getParent(Object element) {
		// The cast assumes that only Scope elements reach this method.
		Scope scope = (Scope) element;
		Scope parent = scope.getParentScope();
		return parent;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	@Override
	public boolean hasChildren(Object element) {
		// hasChildren builds the whole child array each time just to test whether it is empty.
		if (getChildren(element).length > 0) {
			return true;
		} else {
			return false;
		}
	}

}
