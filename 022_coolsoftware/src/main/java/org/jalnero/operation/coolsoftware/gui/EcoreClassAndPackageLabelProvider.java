/*
 * Gives the class picker icons and labels for packages, classes and resources, and returns null
 * for anything else.
 */
package org.jalnero.operation.coolsoftware.gui;

import java.util.List;

import org.jalnero.util.ImageHelper;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class EcoreClassAndPackageLabelProvider implements ILabelProvider {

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
	public Image getImage(Object element) {
		if (element instanceof EPackage) {
			// Each icon is loaded through ImageHelper by its path together with the same
			// identifier string.
			Image image = ImageHelper.getImage(
					"icons/epackage.gif",
					"org.jalnero.representation.ecore");
			return image;
		}
		if (element instanceof EClass) {
			Image image = ImageHelper.getImage(
					"icons/eclass.gif",
					"org.jalnero.representation.ecore");
			return image;
		}
		if (element instanceof Resource) {
			Image image = ImageHelper.getImage(
					"icons/resource.png",
					"org.jalnero.representation.ecore");
			return image;
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof EPackage) {
			EPackage ep = (EPackage) element;
			return ep.getName();
		}
		if (element instanceof EClass) {
			EClass ec = (EClass) element;
			return ec.getName();
		}
		
		if (element instanceof Resource) {
			Resource resource = (Resource) element;
			// A resource is named after its first root object when that is a package, as in
			// "<resource:shop>"; an empty resource, or one whose first root is not a package,
			// shows "<resource>".
			List<EObject> contents = resource.getContents();
			if(contents != null && !contents.isEmpty() && contents.get(0) instanceof EPackage){
				EPackage ep = (EPackage) contents.get(0);
				return "<resource:" +ep.getName() +">";
			}
			return "<resource>";
		}

		return null;
	}

}
