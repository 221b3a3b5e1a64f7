/*
 * Turns an Ecore model representation into an identifiers representation. executeOperation calls
 * checkAndUnwrap to get the model root, casts the root to EPackage, and passes it to
 * EcoreModelToIdentTransformer. It then wraps the resulting package identifier in an
 * IdentifiersRepresentation. The type and config arguments are never read.
 */
package org.jalnero.operation.ecore2idents;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.ecore.EcoreModelToIdentTransformer;
import org.jalnero.representation.identifiers.ecore.EcorePackageIdentifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * It extract scope objects from EPackages
 * 
 */
public class Ecore2IdentsOperation implements Operation {

	public static String ID = "org.jalnero.operation.ecore2idents";

	@Override
	public IdentifiersRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {

		// Throws DeftInvalidOperationChainException if the representation has any type other than
		// the Ecore instance type.
		EObject modelRoot = checkAndUnwrap(representation);
		EcoreModelToIdentTransformer trans = new EcoreModelToIdentTransformer();
		// The root is cast without a check, so a root that is not an EPackage fails here with
		// ClassCastException.
		EcorePackageIdentifier id = trans.transform((EPackage) modelRoot);
		IdentifiersRepresentation idRep = new IdentifiersRepresentation(id);
		return idRep;
	}

	/**
	 * Check if the given representation is an EcoreInstanceRepresentation and
	 * get its root object
	 * 
	 * @param rep
	 *            The representation to check and unwrap
	 * @return The eobject representing this model
	 */

	private EObject checkAndUnwrap(ArtifactRepresentation rep) {

		// This literal must stay equal to getInputRepresentationType, because the cast below is
		// justified only by this string match.
		if (rep.getType().equals("org.jalnero.representation.ecoreinstance")) {
			EcoreInstanceRepresentation eir = (EcoreInstanceRepresentation) rep;
			return eir.getModelRoot();
		} else {
			throw new DeftInvalidOperationChainException();
		}

	}

	/**
	 * A new EmptyOperationConfiguration is returned on each call, and executeOperation ignores it.
	 */
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	public String getInputRepresentationType() {
		return "org.jalnero.representation.ecoreinstance";
	}

	public String getResultingRepresentationType() {
		return "org.jalnero.representation.scope";
	}

}
