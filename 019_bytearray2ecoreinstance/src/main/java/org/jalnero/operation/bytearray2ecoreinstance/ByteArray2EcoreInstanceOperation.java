package org.jalnero.operation.bytearray2ecoreinstance;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.eclipse.emf.ecore.EObject;

/**
 * Base of the operations that instantiate an Ecore model from the content of
 * an artifact. Subclasses decide how the content is read.
 */
public abstract class ByteArray2EcoreInstanceOperation implements Operation {

	/**
	 * The type of the artifact the operation currently works on.
	 */
	protected ArtifactType artifactType;

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		byte[] byteContent = checkAndUnwrap(representation);
		this.artifactType = type;
		EObject root = getEcoreInstance(byteContent);
		EcoreInstanceRepresentation eir = new EcoreInstanceRepresentation(root);
		return eir;
	}

	/**
	 * Returns the root of the Ecore instance stored in the given content.
	 */
	protected abstract EObject getEcoreInstance(byte[] byteContent);

	private byte[] checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals(ByteArrayRepresentation.TYPE)) {
			ByteArrayRepresentation bar = (ByteArrayRepresentation) rep;
			return bar.getByteArray();
		}
		throw new DeftInvalidOperationChainException();
	}

	@Override
	public String getInputRepresentationType() {
		return ByteArrayRepresentation.TYPE;
	}

	@Override
	public String getResultingRepresentationType() {
		return EcoreInstanceRepresentation.TYPE;
	}
}
