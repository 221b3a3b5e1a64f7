/*
 * Appends a one-line prose explanation of an Ecore reference to a Swing styled document. It writes
 * the reference's GenModel documentation, then a sentence naming the references it subsets, then a
 * note if it is derived. Each part reports whether it wrote anything, so the caller puts a space
 * only after parts that produced text.
 */
package org.jalnero.operationchain.ecoreuml2associationslisting.textcompute;

import static org.jalnero.util.StyledDocumentUtil.add;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.StyledDocument;

import org.jalnero.operationchain.ecoreuml2associationslisting.style.StyleEnum;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class AssociationsExplanationBuilder {
	
	public void addAssociationsExplanation(
			EReference reference, StyledDocument doc)
	{
		// A missing annotation, a missing entry or empty text all write nothing, so no stray space
		// is added.
		boolean textAdded = addDocumentationText(reference, doc);
		if(textAdded)
			add(doc, " ");
		boolean subsetsAdded = addSubsetsText(reference, doc);
		if(subsetsAdded)
			add(doc, " ");
		addDerivesText(reference, doc);
	}

	private boolean addDocumentationText(EReference reference, StyledDocument doc) {
		EAnnotation genmodel = reference.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if(genmodel == null)
			return false;
		String documentation = genmodel.getDetails().get("documentation");
		if(documentation == null)
			return false;
		String linebreak = System.getProperty("line.separator");
		// The separator is used as a regex, and only the running platform's separator, such as
		// "\r\n", is flattened to a space.
		documentation = documentation.replaceAll(linebreak, " ");
		if(!documentation.isEmpty())
		{
			add(doc, documentation);
			return true;
		}
		return false;
	}
	
	private boolean addSubsetsText(EReference reference, StyledDocument doc)
	{
		EAnnotation subsets = reference.getEAnnotation("subsets");
		if(subsets != null)
		{
			// Any annotation target that is not a reference is dropped.
			List<EReference> subsetsRefs = castToRef(subsets.getReferences());
			List<String> strings = getReferenceTargets(subsetsRefs);
			if(!strings.isEmpty())
			{
				add(doc, "Subsets ");
				// Only the names are styled, so two targets give "Subsets A::x, B::y."
				add(doc, strings.get(0), StyleEnum.SUBSETS.getName());
				for(int i = 1; i < strings.size(); i++)
				{
					add(doc, ", ");
					add(doc, strings.get(i), StyleEnum.SUBSETS.getName());
				}
				add(doc, ".");
				return true;
			}
		}
		return false;
	}

	private List<EReference> castToRef(List<EObject> eObjects) {
		// filter ugly casting at least
		List<EReference> refs = new LinkedList<EReference>();
		for(EObject eo : eObjects)
			if(eo instanceof EReference)
				refs.add((EReference) eo);
		return refs;
	}
	
	private List<String> getReferenceTargets(List<EReference> references)
	{
		List<String> targetStrings = new LinkedList<String>();
		for(EReference ref : references)
		{
			String refName = ref.getName();
			String refType = ref.getEType().getName();
			// The label uses the subsetted reference's target type, not the class that owns it.
			targetStrings.add(refType + "::" + refName);
		}
		return targetStrings;
	}
	
	private boolean addDerivesText(EReference reference, StyledDocument doc)
	{
		boolean isDerived = reference.isDerived();
		if(isDerived)
		{
			EAnnotation union = reference.getEAnnotation("union");
			
			// Only the presence of the "union" annotation is checked; its contents are not read.
			if(union == null)
				add(doc, "This is derived.");
			else
				add(doc, "This is a derived union.");
			
			return true;
		}
		return false;
	}
	
}
