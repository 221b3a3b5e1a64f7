/*
 * Supplies the tree structure for the class picker: resources at the top, then packages and
 * classes, with other model elements under packages left out. The resource list is rebuilt
 * whenever the viewer's input changes, and getElements returns it whatever element is passed.
 */
package org.jalnero.operation.coolsoftware.gui;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class EcoreClassAndPackageContentProvider implements ITreeContentProvider {

	private static final Object[] NO_CHILDREN = new Object[] {};
	private List<Resource> resources;
	
	public EcoreClassAndPackageContentProvider() {
		resources = new LinkedList<Resource>();
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		resources.clear();
		// Accepts only a List; entries that are not resources are dropped, and any other input
		// leaves the tree empty.
		if (newInput instanceof List<?>) {
			List<?> incomingElements = (List<?>) newInput;
			for (Object o : incomingElements) {
				if (o instanceof Resource) {
					Resource r = (Resource) o;
					resources.add(r);
				}
			}
		}
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return resources.toArray();
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Resource) {
			Resource resource = (Resource) parentElement;
			// A resource's children are all its root objects, unfiltered, so a root that is not a
			// package appears as a leaf.
			Object[] childrenArray = resource.getContents().toArray();
			return childrenArray;
		}
		if (parentElement instanceof EPackage) {
			EPackage ep = (EPackage) parentElement;

			List<EObject> packageAndClassChildren = new LinkedList<EObject>();
			for (EObject eo : ep.eContents()) {
				if (eo instanceof EPackage || eo instanceof EClass) {
					packageAndClassChildren.add(eo);
				}
			}
			Object[] childrenArray = packageAndClassChildren.toArray();
			return childrenArray;
		}
		return NO_CHILDREN;
	}

	@Override
	public Object getParent(Object element) {
		// Mirrors getChildren: a class's parent is its package, and a package's parent is its
		// super package or, at top level, its resource.
		if (element instanceof EClass) {
			EClass ec = (EClass) element;
			EPackage parent = ec.getEPackage();
			return parent;
		}
		
		if (element instanceof EPackage) {
			EPackage ep = (EPackage) element;
			
			EPackage parent = ep.getESuperPackage();
			if (parent != null) {
				return parent;
			}
			
			Resource resource = ep.eResource();
			return resource;
		}
		
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Computed by building the child array, so the package filtering applies here too.
		if (getChildren(element).length != 0)
			return true;
		else
			return false;
	}

	@Override
	public void dispose() {
		resources = null;
	}
	
}
