/*
 * Writes a UML-style attribute term such as "/size: EInt [2..*]" into a styled document: a slash
 * if derived, then name, type name and a bracketed multiplicity built from the lower and upper
 * bounds.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting.textcompute;

import javax.swing.text.StyledDocument;

import org.jalnero.util.StyledDocumentUtil;
import org.eclipse.emf.ecore.EAttribute;

public class AttributesTermBuilder {

	public void addAttributesTerm(EAttribute eAttribute, StyledDocument doc) {
		String derivedTag = eAttribute.isDerived() ? "/" : "";
		String refName = eAttribute.getName();
		String refType = eAttribute.getEType().getName();
		String multiplicity =  computeMultiplicityString(eAttribute);

		StyledDocumentUtil.add(doc, derivedTag);
		StyledDocumentUtil.add(doc, refName);
		StyledDocumentUtil.add(doc, ": ");
		StyledDocumentUtil.add(doc, refType);
		// Only a non-empty multiplicity gets a separating space, so a 1..1 attribute ends right
		// after its type.
		StyledDocumentUtil.add(doc, multiplicity.isEmpty() ? "" : " " + multiplicity);
	}

	private String computeMultiplicityString(EAttribute eAttribute) {
		int lower = eAttribute.getLowerBound();
		int upper = eAttribute.getUpperBound();

		String s = "";

		// Equal bounds print one number, except 1..1, which prints nothing; for example 2..2 gives
		// "[2]".
		if (lower == upper) {
			if (lower == 1) {
				s += "";
			}
			else {
				s += "[" + computeSingleMultiplicityString(lower) + "]";
			}
		}
		else {
			// An unbounded upper bound is -1 and prints as "*"; 0..-1 shortens to "[*]", while
			// 1..-1 gives "[1..*]".
			if (lower == 0 && upper == -1) {
				s += "[" + computeSingleMultiplicityString(-1) + "]";
			}
			else {
				s += "[" + computeFromToMultiplicityString(lower, upper) + "]";
			}
		}

		return s;
	}

	private String computeSingleMultiplicityString(int mult) {
		if (mult < 0) { return "*"; }
		return String.valueOf(mult);
	}

	private String computeFromToMultiplicityString(int lower, int upper) {
		String sLower = computeSingleMultiplicityString(lower);
		String sUpper = computeSingleMultiplicityString(upper);
		return sLower + ".." + sUpper;
	}
}
