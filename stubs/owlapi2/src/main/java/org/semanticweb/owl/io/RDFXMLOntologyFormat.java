// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.io;

/**
 * Names the RDF/XML format for saving; the manager saves through OWL API 3's RDF/XML writer.
 */
public class RDFXMLOntologyFormat {
}
