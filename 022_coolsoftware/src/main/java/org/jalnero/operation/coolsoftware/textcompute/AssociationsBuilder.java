/*
 * Renders the associations (EReferences) of an EMF class as styled document content for LaTeX
 * output. addReferences appends a new ContentSequence to the container and fills it with a
 * heading. It then adds either a line break and a listing with one item per reference, or the text
 * " none" followed by a line break. Each item combines a code-styled signature, an optional
 * containment marker and, when the GenModel annotation carries it, the documentation text after a
 * forced line break.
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class AssociationsBuilder extends LatexTextBuilder {
	
	public void addReferences(EClass eClass, DocumentContentContainer container) {
		ContentSequence contentSequence = new ContentSequence();
		container.addDocumentContent(contentSequence);
		addHeading(contentSequence, "Associations:");
		// The two branches place the line break differently. With references it separates the
		// heading from the listing; without them it follows the " none" text.
		if (hasReferences(eClass))  {
			addLineBreak(contentSequence);
			addReferences(eClass, contentSequence);
		} else {
			addNoReferencesText(contentSequence);
			addLineBreak(contentSequence);
		}		
	}

	private boolean hasReferences(EClass eClass) {
		List<EReference> references =  eClass.getEReferences();
		boolean hasReferences = !references.isEmpty();
		return hasReferences;
	}
	
	/**
	 * Items keep the order returned by getEReferences, since no sorting is done here.
	 */
	private void addReferences(EClass eClass,  ContentSequence contentSequence) {
		List<EReference> references =  eClass.getEReferences();
		SimpleListing listing = new SimpleListing();
		for (EReference reference : references) {
			addReferenceToListing(reference, listing);
		}
		contentSequence.addDocumentContent(listing);
	}

	private void addNoReferencesText(ContentSequence contentSequence) {
		TokenizedStyledDocument tsd;
		tsd = new TokenizedStyledDocument();
		StyledDocumentUtil.add(tsd, " none");
		contentSequence.addDocumentContent(tsd);		
	}

	/**
	 * Builds one item: for a containment reference named owner of type Person with bounds 0 and 1
	 * the code-styled text is "owner : Person [0..1]", followed by " (containment reference)". A
	 * reference whose type resolves to null shows "no type" in place of the type name.
	 */
	private void addReferenceToListing(EReference reference, SimpleListing listing) {
		StyleContext context = new LocalStyle().getStyleContext();
		StringBuilder sb = new StringBuilder();
		String refName = reference.getName();
		sb.append(refName).append(" : ");
		String refTypeName = "no type";
		EClass ec = reference.getEReferenceType();
		if (ec != null) {
			refTypeName = ec.getName();
		}
		sb.append(refTypeName).append(" ");
		int lowerBound = reference.getLowerBound();
		int upperBound = reference.getUpperBound();
		String boundString = getBoundString(lowerBound, upperBound);
		sb.append(boundString);
		TokenizedStyledDocument tsdReference = new TokenizedStyledDocument(context);
		// Only the signature gets the CODE style; the containment marker and the comment are added
		// with no style name.
		StyledDocumentUtil.add(tsdReference, sb.toString(), StyleEnum.CODE.getName());
		String containmentOrNotString = getContainmentOrNotString(reference);
		StyledDocumentUtil.add(tsdReference, containmentOrNotString);
		if (hasComment(reference)) {
			String commentString = getCommentString(reference);
			// The Java literal yields two backslashes and a newline, the LaTeX line break, so the
			// documentation starts on its own line inside the item.
			String linebreakAndComment = new StringBuilder("\\\\\n").append(commentString).toString();
			StyledDocumentUtil.add(tsdReference, linebreakAndComment);		
		}
		listing.addListItem(tsdReference);
	}

	/**
	 * Protected, so subclasses may override it. Non-containment references get an empty string,
	 * which appends nothing visible.
	 */
	protected String getContainmentOrNotString(EReference reference) {
		if (reference.isContainment()) {
			return " (containment reference)";
		} else {
			return "";
		}
	}

	/**
	 * True only when the reference has a GenModel annotation whose details map holds a non-null
	 * "documentation" entry; each level is null-checked in turn.
	 */
	private boolean hasComment(EReference reference) {
		EAnnotation annotation = reference.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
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
	 * Call only after hasComment returned true, because this repeats the lookup without any null
	 * checks.
	 */
	private String getCommentString(EReference reference) {
		EAnnotation annotation = reference.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		String commentString = annotation.getDetails().get("documentation");
		return commentString;
	}

}
