// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.io.RDFXMLOntologyFormat;
import org.semanticweb.owl.io.StreamInputSource;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.IRIDocumentSource;
import org.semanticweb.owlapi.io.OWLOntologyDocumentSource;
import org.semanticweb.owlapi.io.StreamDocumentSource;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.MissingImportHandlingStrategy;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;

/**
 * Each loaded ontology gets an OWL API 3 manager of its own, so loading the same ontology again
 * gives a fresh copy. Changes, imports closures and saving go through the manager of the ontology
 * concerned, so any manager of this kind can work on any ontology.
 */
public class OWLOntologyManager {

	private final OWLDataFactory factory = new OWLDataFactory(OWLManager.getOWLDataFactory());

	public OWLDataFactory getOWLDataFactory() {
		return factory;
	}

	public OWLOntology loadOntologyFromPhysicalURI(URI uri) {
		return load(new IRIDocumentSource(IRI.create(uri)));
	}

	public OWLOntology loadOntology(StreamInputSource source) {
		return load(new StreamDocumentSource(source.getInputStream()));
	}

	private OWLOntology load(OWLOntologyDocumentSource source) {
		org.semanticweb.owlapi.model.OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		try {
			return new OWLOntology(manager.loadOntologyFromOntologyDocument(source,
					new OWLOntologyLoaderConfiguration().setMissingImportHandlingStrategy(MissingImportHandlingStrategy.SILENT)));
		} catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
			throw new OWLOntologyCreationException(e);
		}
	}

	public Set<OWLOntology> getImportsClosure(OWLOntology ontology) {
		Set<OWLOntology> closure = new HashSet<OWLOntology>();
		for (org.semanticweb.owlapi.model.OWLOntology o : ontology.toOWLAPI3().getImportsClosure()) {
			closure.add(new OWLOntology(o));
		}
		return closure;
	}

	/**
	 * Returns only the changes that altered an ontology: adding an axiom already there or removing
	 * one that is absent is left out.
	 */
	public List<OWLOntologyChange> applyChanges(List<? extends OWLOntologyChange> changes) {
		List<OWLOntologyChange> applied = new ArrayList<OWLOntologyChange>();
		for (OWLOntologyChange change : changes) {
			org.semanticweb.owlapi.model.OWLOntology ontology = change.getOntology().toOWLAPI3();
			try {
				if (!ontology.getOWLOntologyManager().applyChange(change.toOWLAPI3()).isEmpty()) {
					applied.add(change);
				}
			} catch (org.semanticweb.owlapi.model.OWLOntologyChangeException e) {
				throw new OWLOntologyChangeException(e);
			}
		}
		return applied;
	}

	public List<OWLOntologyChange> addAxiom(OWLOntology ontology, OWLAxiom axiom) {
		return applyChanges(Collections.singletonList(new AddAxiom(ontology, axiom)));
	}

	public void saveOntology(OWLOntology ontology, RDFXMLOntologyFormat format, URI physicalURI) {
		org.semanticweb.owlapi.model.OWLOntology o = ontology.toOWLAPI3();
		try {
			o.getOWLOntologyManager().saveOntology(o, new org.semanticweb.owlapi.io.RDFXMLOntologyFormat(),
					IRI.create(physicalURI));
		} catch (org.semanticweb.owlapi.model.UnknownOWLOntologyException e) {
			throw new UnknownOWLOntologyException(e);
		} catch (org.semanticweb.owlapi.model.OWLOntologyStorageException e) {
			throw new OWLOntologyStorageException(e);
		}
	}
}
