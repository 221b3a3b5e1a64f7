// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

public class OWLManager {

	public static OWLOntologyManager createOWLOntologyManager() {
		return new OWLOntologyManager();
	}
}
