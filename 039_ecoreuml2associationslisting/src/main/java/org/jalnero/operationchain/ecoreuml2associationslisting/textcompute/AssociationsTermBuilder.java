package org.jalnero.operationchain.ecoreuml2associationslisting.textcompute;

import static org.jalnero.util.StyledDocumentUtil.add;

import javax.swing.text.StyledDocument;

import org.eclipse.emf.ecore.EReference;

public class AssociationsTermBuilder {
	
	public void addAssociationsTerm(EReference reference, StyledDocument doc)
	{
		String derivedTag = reference.isDerived() ? "/" : "";
		String refName = reference.getName();
		String refType = reference.getEType().getName();
		String multiplicity = computeMultiplicityString(reference);
		
		add(doc,  derivedTag);
		add(doc,  refName);
		add(doc, ": ");
		add(doc,  refType);
		add(doc, " [" + multiplicity + "]");
	}

	// slightly complicated part:
	// we must deal with [s], [*] and [n..m]/[n..*]
	private String computeMultiplicityString(EReference reference) {
		int lower = reference.getLowerBound();
		int upper = reference.getUpperBound();
		// [s] like [10], [n]
		if(lower == upper)
			return computeSingleMultiplicityString(lower);
		// [0..*] is written as [*]
		if(lower == 0 && upper == -1)
			return computeSingleMultiplicityString(-1);
		// [n..m], [n..*] etc
		return computeFromToMultiplicityString(lower, upper);
	}

	/**
	 * Computes a multiplicity string with a single int value, n or *.
	 * @param mult the bound value, negative for unbounded
	 * @return <i>mult</i> if it's >= 0 else, return "*".
	 */
	private String computeSingleMultiplicityString(int mult)
	{
		if(mult < 0)
			return "*";
		else
			return String.valueOf(mult);
	}
	
	private String computeFromToMultiplicityString(int lower, int upper)
	{
		String sLower = computeSingleMultiplicityString(lower);
		String sUpper = computeSingleMultiplicityString(upper);
		return sLower + ".." + sUpper;
		
	}
}
