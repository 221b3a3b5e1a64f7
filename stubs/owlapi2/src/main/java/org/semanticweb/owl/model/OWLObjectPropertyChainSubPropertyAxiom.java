// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.util.List;

public interface OWLObjectPropertyChainSubPropertyAxiom extends OWLAxiom {

	List<OWLObjectPropertyExpression> getPropertyChain();

	OWLObjectPropertyExpression getSuperProperty();
}
