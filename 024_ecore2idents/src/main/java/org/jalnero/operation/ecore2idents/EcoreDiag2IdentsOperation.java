/*
 * Turns an Ecore diagram representation into an identifiers representation. executeOperation calls
 * checkAndUnwrap to get the list of GMF diagrams and passes the whole list to
 * EcoreDiagramToIdentTransformer. That call returns one Scope, which is wrapped in an
 * IdentifiersRepresentation. The resulting type string is the same as the one
 * Ecore2IdentsOperation reports.
 */
package org.jalnero.operation.ecore2idents;

import java.util.List;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecorediag.EcoreDiagRepresentation;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.data.Scope;
import org.jalnero.representation.identifiers.ecore.EcoreDiagramToIdentTransformer;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * It extract scope objects from Ecore diagram
 * 
 */
public class EcoreDiag2IdentsOperation implements Operation {

	public static String ID = "org.jalnero.operation.ecorediag2idents";

	@Override
	public IdentifiersRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {

		// A representation of any other type stops the operation here with
		// DeftInvalidOperationChainException.
		List<Diagram> diagrams = checkAndUnwrap(representation);
		EcoreDiagramToIdentTransformer trans = new EcoreDiagramToIdentTransformer();
		// All diagrams go to the transformer in a single call, so the result is one Scope rather
		// than one per diagram.
		Scope id = trans.transform(diagrams);
		IdentifiersRepresentation idRep = new IdentifiersRepresentation(id);
		return idRep;
	}

	/**
	 * Check if the given representation is an EcoreDiagRepresentation and
	 * get its diagrams
	 * 
	 * @param rep
	 *            The representation to check and unwrap
	 * @return The diagrams of this representation
	 */

	private List<Diagram> checkAndUnwrap(ArtifactRepresentation rep) {

		// Must match the string returned by getInputRepresentationType, since the cast to
		// EcoreDiagRepresentation relies only on this check.
		if (rep.getType().equals("org.jalnero.representation.ecorediag")) {
			EcoreDiagRepresentation eir = (EcoreDiagRepresentation) rep;
			return eir.getDiagrams();
		} else {
			throw new DeftInvalidOperationChainException();
		}

	}

	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	public String getInputRepresentationType() {
		return "org.jalnero.representation.ecorediag";
	}

	public String getResultingRepresentationType() {
		return "org.jalnero.representation.scope";
	}

}
