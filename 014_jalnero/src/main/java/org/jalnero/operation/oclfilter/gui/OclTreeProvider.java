/*
 * Supplies the OCL filter tree with its entries and labels, both taken from a parsed OCL model.
 * The entries are the context declarations directly under the root package declaration, shown as a
 * flat list. Each label is a slice of the original file text, located through the EMFText location
 * map of its element. For that reason the text given to the constructor must be exactly the text
 * the model was parsed from.
 */
package org.jalnero.operation.oclfilter.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.emftext.EmfTextManager;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.emftext.access.resource.ILocationMap;
import org.emftext.access.resource.IResource;

import tudresden.ocl20.pivot.language.ocl.AttributeContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.ClassifierContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.ContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.InitOrDeriveValueCS;
import tudresden.ocl20.pivot.language.ocl.OperationContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.OperationDefinitionInContextCS;
import tudresden.ocl20.pivot.language.ocl.PackageDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.TypePathNameCS;

public class OclTreeProvider implements ICommonContentProvider, ILabelProvider {

	private String completeOclFileText;

	private EmfTextManager mgr = new EmfTextManager();

	public OclTreeProvider(String completeOclFileText) {
		this.completeOclFileText = completeOclFileText;
	}

	/**
	 * Casts the input to PackageDeclarationCS, so any other input throws ClassCastException.
	 * Nested elements and children that are not context declarations are left out.
	 */
	public Object[] getElements(Object inputElement) {
		PackageDeclarationCS root = (PackageDeclarationCS) inputElement;
		List<EObject> children = root.eContents();

		List<ContextDeclarationCS> cd = new LinkedList<ContextDeclarationCS>();

		for (EObject eo : children) {
			if (eo instanceof ContextDeclarationCS) {
				cd.add((ContextDeclarationCS) eo);
			}
		}

		return cd.toArray();
	}

	public Object[] getChildren(Object parentElement) {
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Every entry is reported as a leaf, which matches getChildren and getParent returning null.
	 */
	public boolean hasChildren(Object element) {
		return false;
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	public void restoreState(IMemento aMemento) {

	}

	public void saveState(IMemento aMemento) {

	}

	public void init(ICommonContentExtensionSite aConfig) {

	}

	public void addListener(ILabelProviderListener listener) {

	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}

	public Image getImage(Object element) {
		return null;
	}

	/**
	 * Operation and classifier contexts are labelled with the source text of their operation or
	 * type name, and attribute contexts with their heading. Any other element falls back to
	 * toString.
	 */
	public String getText(Object element) {

		if (element instanceof OperationContextDeclarationCS) {
			String name = getName((OperationContextDeclarationCS) element);
			return name;
		} else if (element instanceof ClassifierContextDeclarationCS) {
			String name = getName((ClassifierContextDeclarationCS) element);
			return name;
		} else if (element instanceof AttributeContextDeclarationCS) {
			String name = getName((AttributeContextDeclarationCS) element);
			return name;
		}

		return element.toString();
	}

	private String getName(OperationContextDeclarationCS eOpContDecl) {
		OperationDefinitionInContextCS eOpDef = eOpContDecl.getOperation();
		String name = getStringFor(eOpDef);
		return name;
	}

	private String getName(ClassifierContextDeclarationCS eClassifierContDecl) {
		EObject eOpDef = eClassifierContDecl.getTypeName();
		String name = getStringFor(eOpDef);
		return name;
	}

	// text from the type name up to the first init/derive value
	private String getName(AttributeContextDeclarationCS eAttributeContDecl) {
		TypePathNameCS tpn = eAttributeContDecl.getTypeName();

		EList<InitOrDeriveValueCS> values = eAttributeContDecl.getInitOrDeriveValue();

		IResource resource = mgr.getEmfTextResource(eAttributeContDecl);
		ILocationMap locationMap = resource.getLocationMap();

		int start = locationMap.getCharStart(tpn);
		// values.get(0) throws IndexOutOfBoundsException when the declaration has no init or
		// derive value. Example: a type name at offset 8 and a first value at offset 30 give
		// substring(8, 30), which is characters 8 to 29; trim then removes the whitespace before
		// the value.
		int startValues = locationMap.getCharStart(values.get(0));

		String name = completeOclFileText.substring(start, startValues);
		name = name.trim();

		return name;
	}

	/**
	 * Both offsets come from the location map of the element's own resource and index into
	 * completeOclFileText. If that text differs from the parsed one, labels come out wrong or
	 * substring throws StringIndexOutOfBoundsException.
	 */
	private String getStringFor(EObject eo) {
		IResource resource = mgr.getEmfTextResource(eo);
		ILocationMap locationMap = resource.getLocationMap();

		int start = locationMap.getCharStart(eo);
		// Example: start 8 and end 13 give substring(8, 14), which is the six characters 8 through
		// 13.
		int end = locationMap.getCharEnd(eo);

		// char end is inclusive
		String name = completeOclFileText.substring(start, end + 1);
		return name;
	}

}
