// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLCommentAnnotation;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owlapi.model.OWLAnnotation;

/**
 * An rdfs:comment annotation.
 */
public class OWLCommentAnnotationImpl extends OWLObjectImpl implements OWLCommentAnnotation {

	public OWLCommentAnnotationImpl(OWLAnnotation owl3) {
		super(owl3);
	}

	public OWLObject getAnnotationValue() {
		return (OWLObject) wrap(((OWLAnnotation) owl3).getValue());
	}
}
