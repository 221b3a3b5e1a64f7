// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

/**
 * Unchecked here, so callers may catch it whether or not their code can throw it.
 */
public class UnknownOWLOntologyException extends RuntimeException {

	public UnknownOWLOntologyException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
