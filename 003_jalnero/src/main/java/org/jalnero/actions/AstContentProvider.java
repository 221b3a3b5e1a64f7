/*
 * Tree content provider for OutlineNode trees. The viewer input becomes the stored root, and the
 * root's children are the top-level elements. Every element is cast to OutlineNode to get its
 * children and parent.
 */
package org.jalnero.actions;

import org.jalnero.artifacttypesupport.codefile.transform.OutlineNode;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * AST level content provider 
 * 
 */
class AstContentProvider implements ITreeContentProvider {
	
	private OutlineNode content;
	
	public Object[] getChildren(Object parentElement) {
		// Any element that is not an OutlineNode throws ClassCastException here and in getParent
		// and hasChildren.
		OutlineNode node = (OutlineNode)parentElement;
		if(node.hasChildren()) {
			return node.getChildren().toArray();
		} else {
			return new Object[] {};
		}
	}

	public Object getParent(Object element) {
		OutlineNode node = (OutlineNode)element;	
		return node.getParent();
	}
	
	public boolean hasChildren(Object element) {
		OutlineNode node = (OutlineNode)element;	
		return node.hasChildren();
	}

	public Object[] getElements(Object inputElement) {
		if(content!=null) {
			// The root itself is not shown; only its children appear at the top level, and no
			// input gives an empty tree.
			return content.getChildren().toArray();
		} else {
			return new Object[] {};
		}
	}
	
	public void dispose() {
		// Release content
		if (content!=null) {
			content = null;
		}
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Update content
		if (newInput instanceof OutlineNode) {
			// Input that is not an OutlineNode, including null, leaves the previous root in place.
			content = (OutlineNode)newInput;
		}
	}
}
