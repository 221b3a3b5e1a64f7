/*
 * Appends an attribute's GenModel documentation to a styled document as one line, followed by a
 * space.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting.textcompute;

import javax.swing.text.StyledDocument;

import org.jalnero.util.StyledDocumentUtil;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;

public class AttributesExplanationBuilder {

	public void addAttributesExplanation(EAttribute attribute, StyledDocument doc) {
		addDocumentationText(attribute, doc);
		StyledDocumentUtil.add(doc, " ");
	}

	private void addDocumentationText(EAttribute attribute, StyledDocument doc) {
		EAnnotation genmodel = attribute.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (genmodel == null) {
			return;
		}
		String documentation = genmodel.getDetails().get("documentation");
		if (documentation == null) {
			return;
		}

		String linebreak = System.getProperty("line.separator");
		// Only the running system's line separator is turned into spaces, so text with other line
		// endings keeps them.
		documentation = documentation.replaceAll(linebreak, " ");
		StyledDocumentUtil.add(doc, documentation);
	}


}
