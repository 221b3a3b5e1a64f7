/*
 * Renders a "Meta class characteristics" section for an EMF class: a heading, a line break, then a
 * listing of three properties. These are whether the class is abstract, its direct supertypes and
 * its direct subclasses. A class list becomes "---" when empty, a name with a cross reference when
 * it holds one class, and a nested listing otherwise. Subclasses are found by scanning the class's
 * whole resource set, and cross-reference labels are built from the package chain.
 */
package org.jalnero.operation.coolsoftware.textcompute;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.representation.styleddocument.data.ConditionalCrossReference;
import org.jalnero.representation.styleddocument.data.ContentSequence;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MainCharacteristicsBuilder extends LatexTextBuilder {

	/**
	 * Orders by name ignoring case, so "address" and "Account" sort as Account, then address. A
	 * null name throws.
	 */
	private class ClassNameComparator implements Comparator<EClass> {

		@Override
		public int compare(EClass class1, EClass class2) {
			String name1 = class1.getName();
			String name2 = class2.getName();
			int result = name1.compareToIgnoreCase(name2);
			return result;
		}

	}

	public void addMainCharacteristics(EClass eClass, DocumentContentContainer container) {
		ContentSequence contentSequence = new ContentSequence();
		container.addDocumentContent(contentSequence);
		addHeading(contentSequence, "Meta class characteristics");
		addLineBreak(contentSequence);
		addCharacteristicsListing(eClass, contentSequence);
	}

	private void addCharacteristicsListing(EClass eClass, ContentSequence contentSequence) {
		SimpleListing listing = new SimpleListing();
		// Supertypes appear in the order getESuperTypes returns them, while subclasses arrive
		// sorted by name.
		addToListing(listing, "Abstract class: ", new Boolean(eClass.isAbstract()).toString() );
		addToListing(listing,"Inherited from: " , eClass.getESuperTypes() );
		addToListing(listing, "Known subclasses: ", getDirectSubclasses(eClass) );
		contentSequence.addDocumentContent(listing);
	}

	/**
	 * Each item is a sequence of two plain documents: the property label, then its value text.
	 */
	private void addToListing(SimpleListing listing, String propertyString, String valueString) {
		TokenizedStyledDocument propertyDoc, valueDoc;
		propertyDoc = new TokenizedStyledDocument();
		StyledDocumentUtil.add(propertyDoc, propertyString);
		valueDoc = new TokenizedStyledDocument();
		StyledDocumentUtil.add(valueDoc, valueString);
		ContentSequence sequence = new ContentSequence();
		sequence.addDocumentContent(propertyDoc);
		sequence.addDocumentContent(valueDoc);
		listing.addListItem(sequence);
	}

	private void addToListing(SimpleListing listing, String propertyString, List<EClass> eClasses ) {
		TokenizedStyledDocument propertyDoc, valueDoc;
		propertyDoc = new TokenizedStyledDocument();
		StyledDocumentUtil.add(propertyDoc, propertyString);
		ContentSequence sequence = new ContentSequence();
		listing.addListItem(sequence);
		sequence.addDocumentContent(propertyDoc);
		// Three cases: no classes gives "---"; exactly one gives its name and reference inline
		// after the label; two or more give a nested listing with one item per class.
		if (eClasses.isEmpty() ) {
			valueDoc = new TokenizedStyledDocument();
			StyledDocumentUtil.add(valueDoc, "---");
			sequence.addDocumentContent(valueDoc);
		} else 	if (eClasses.size() == 1) {
			EClass superType = eClasses.get(0);
			ContentSequence explanation = makeSequenceWithNameAndReference(superType);			
			sequence.addDocumentContent(explanation);
		} else {
			SimpleListing classListing = makeSimpleListing(eClasses);
			sequence.addDocumentContent(classListing);
		}
	}

	private SimpleListing makeSimpleListing(List<EClass> eClasses) {
		SimpleListing listing = new SimpleListing();
		for (EClass ec : eClasses) {
			ContentSequence cs = makeSequenceWithNameAndReference(ec);
			listing.addListItem(cs);
		}
		return listing;
	}

	/**
	 * Produces the class name, a single space, then a cross reference whose label comes from
	 * computeRefString.
	 */
	private ContentSequence makeSequenceWithNameAndReference(EClass eClass) {
		TokenizedStyledDocument tsd = new TokenizedStyledDocument();
		StyledDocumentUtil.add(tsd, eClass.getName());
		TokenizedStyledDocument space = new TokenizedStyledDocument();
		StyledDocumentUtil.add(space, " ");
		ConditionalCrossReference ref = new ConditionalCrossReference(computeRefString(eClass), "Sect.", "");
		ContentSequence cs = new ContentSequence();
		cs.addDocumentContent(tsd);
		cs.addDocumentContent(space);
		cs.addDocumentContent(ref);
		return cs;
	}

	/**
	 * Walks from the class's package up through its super packages, prepending each name and a
	 * colon. Class Foo in package b nested in package a yields "sec:ccmspec:a:b:Foo", and a class
	 * with no package yields "sec:ccmspec:Foo". A null package name appears as "null".
	 */
	private String computeRefString(EClass eClass) {
		String classString = eClass.getName();
		String packageString = "";
		for (EPackage ep = eClass.getEPackage(); ep != null; ep = ep.getESuperPackage()) {
			packageString = new StringBuilder(String.valueOf(ep.getName())).append(":").append(packageString).toString();
		}
		return new StringBuilder("sec:ccmspec:").append(packageString).append(classString).toString();
	}

	/**
	 * Requires the class to sit in a resource that belongs to a resource set, since both are
	 * dereferenced. Only direct subclasses match, because each candidate's own supertype list is
	 * checked, and classes outside that resource set are never found.
	 */
	private List<EClass> getDirectSubclasses(EClass eClass) {
		ResourceSet rs = eClass.eResource().getResourceSet();
		List<EClass> subclasses = new LinkedList<EClass>();
		// The iterator yields Notifiers because it returns the resources as well as their
		// contents, so the instanceof check keeps only EClasses from any nesting depth.
		for (TreeIterator<Notifier> allContents = rs.getAllContents(); allContents.hasNext();) {
			Notifier o = allContents.next();
			if (o instanceof EClass) {
				EClass ec = (EClass) o;
				List<EClass> superTypes = ec.getESuperTypes();
				if (superTypes.contains(eClass)) {
					subclasses.add(ec);
				}
			}		
		}
		// Sorted by ClassNameComparator, so the output order does not depend on where classes sit
		// in the resource set.
		Collections.sort(subclasses, new ClassNameComparator());
		return subclasses;
	}
	
}
