/*
 * Turns a representation that points at a temporary file into an ecore diagram representation.
 * executeOperation checks the input type and unwraps the file path. It then turns the path into a
 * file URI and passes it to DiagramLoader, wrapping the diagrams that come back. No configuration
 * is used, and the type and config arguments are not read.
 */
package org.jalnero.operation.tempfile2ecorediag;

import java.util.List;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecorediag.EcoreDiagRepresentation;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Instead of producing the model as an ecore representation by loading a
 * temporary file, this operation produces an ecore diagram representation by
 * loading a temporary diagram.
 *
 */
public class TempFile2EcoreDiagOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation,
												   ArtifactType type,
												   OperationConfiguration config) {
		// Throws before any loading if the input is not a tempfile representation.
		String tempFile = this.checkAndUnwrap(representation);
		List<Diagram> diagrams = this.createEcoreDiagrams(tempFile);
		EcoreDiagRepresentation edr = new EcoreDiagRepresentation(diagrams);
		return edr;
	}

	private String checkAndUnwrap(ArtifactRepresentation rep) {
		// The type string must equal getInputRepresentationType exactly. Any other type ends the
		// chain with DeftInvalidOperationChainException.
		if (!rep.getType().equals("org.jalnero.representation.tempfile")) {
			throw new DeftInvalidOperationChainException();
		}

		// Assumes every tempfile representation is an EcoreTempFileRepresentation. Another class
		// carrying that type fails here with ClassCastException.
		EcoreTempFileRepresentation tfr = (EcoreTempFileRepresentation) rep;
		return tfr.getPath();
	}

	private List<Diagram> createEcoreDiagrams(String tempFile) {
		// createFileURI turns a local path into a file URI, e.g. /tmp/a.ecorediag becomes
		// file:/tmp/a.ecorediag.
		URI uri = URI.createFileURI(tempFile);
		List<Diagram> diagrams = DiagramLoader.getDiagrams(uri);

		return diagrams;
	}

	/**
	 * @see org.jalnero.operation.Operation#createConfiguration()
	 */
	@Override
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.tempfile";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.ecorediag";
	}

}
