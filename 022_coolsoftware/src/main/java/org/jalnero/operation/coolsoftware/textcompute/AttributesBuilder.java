/*
 * Renders the attributes of an EMF class as styled document content, following the same layout as
 * the association builder. addAttributes puts a heading into a new ContentSequence on the
 * container. It then adds either a line break and a listing of attributes, or " none" and a line
 * break. Each listing item holds a code-styled "name : type [bounds]" signature, plus the GenModel
 * documentation after a LaTeX line break when one exists.
 */
package org.jalnero.operation.coolsoftware.textcompute;

import java.util.List;

import javax.swing.text.StyleContext;

import org.jalnero.representation.styleddocument.data.ContentSequence;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.StyleEnum;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;

public class AttributesBuilder extends LatexTextBuilder {
	
	public void addAttributes(EClass eClass, DocumentContentContainer container) {
		ContentSequence contentSequence = new ContentSequence();
		container.addDocumentContent(contentSequence);
		addHeading(contentSequence, "Attributes:");
		// With attributes, the line break sits between the heading and the listing; without them,
		// it comes after the " none" text.
		if (hasAttributes(eClass))  {
			addLineBreak(contentSequence);
			addAttributes(eClass, contentSequence);
		} else {
			addNoAttributesText(contentSequence);
			addLineBreak(contentSequence);
		}		
	}

	private boolean hasAttributes(EClass eClass) {
		List<EAttribute> attributes =  eClass.getEAttributes();
		boolean hasAttributes = !attributes.isEmpty();
		return hasAttributes;
	}
	
	/**
	 * The listing keeps the order of getEAttributes.
	 */
	private void addAttributes(EClass eClass,  ContentSequence contentSequence) {
		List<EAttribute> attributes =  eClass.getEAttributes();
		SimpleListing listing = new SimpleListing();
		for (EAttribute attribute : attributes) {
			addAttributeToListing(attribute, listing);
		}
		contentSequence.addDocumentContent(listing);
	}

	private void addNoAttributesText(ContentSequence contentSequence) {
		TokenizedStyledDocument tsd;
		tsd = new TokenizedStyledDocument();
		StyledDocumentUtil.add(tsd, " none");
		contentSequence.addDocumentContent(tsd);		
	}

	/**
	 * For an attribute id of type EString with bounds 1 and 1, the signature is "id : EString
	 * [1]". If getEAttributeType returns null, the type part reads "no type".
	 */
	private void addAttributeToListing(EAttribute attribute, SimpleListing listing) {
		StyleContext context = new LocalStyle().getStyleContext();
		StringBuilder sb = new StringBuilder();
		String attName = attribute.getName();
		sb.append(attName).append(" : ");
		String attTypeName = "no type";
		EDataType ed = attribute.getEAttributeType();
		if (ed != null) {
			attTypeName = ed.getName();
		}
		sb.append(attTypeName).append(" ");
		int lowerBound = attribute.getLowerBound();
		int upperBound = attribute.getUpperBound();
		String boundString = getBoundString(lowerBound, upperBound);
		sb.append(boundString);
		TokenizedStyledDocument tsdAttribute = new TokenizedStyledDocument(context);
		// The style context comes from LocalStyle, where the CODE style name is registered, and
		// only the signature uses that style.
		StyledDocumentUtil.add(tsdAttribute, sb.toString(), StyleEnum.CODE.getName());
		if (hasComment(attribute)) {
			String commentString = getCommentString(attribute);
			// Two backslashes plus a newline form the LaTeX line break that puts the comment below
			// the signature.
			String linebreakAndComment = new StringBuilder("\\\\\n").append(commentString).toString();
			StyledDocumentUtil.add(tsdAttribute, linebreakAndComment);
		}		
		listing.addListItem(tsdAttribute);
	}

	/**
	 * Requires an annotation under the GenModel source, a non-null details map, and a non-null
	 * "documentation" value; any missing level gives false.
	 */
	private boolean hasComment(EAttribute attribute) {
		EAnnotation annotation = attribute.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (annotation == null) {
			return false;
		}
		EMap<String, String> details = annotation.getDetails();
		if (details == null) {
			return false;
		}
		if (details.get("documentation") != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Depends on hasComment having returned true first, as neither the annotation nor its details
	 * are null-checked here.
	 */
	private String getCommentString(EAttribute attribute) {
		EAnnotation annotation = attribute.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		String commentString = annotation.getDetails().get("documentation");
		return commentString;
	}
}
