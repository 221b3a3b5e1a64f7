/*
 * Turns an Ecore model artifact into the identifier of one model element as running text. The
 * revision's bytes pass through three operations in order: XMI bytes to an Ecore instance, that
 * instance to a tree of identifier scopes, and the selected scope to styled text. Each operation's
 * output type must match the next one's input. The first expects a byte array, which
 * getInitialArtifactRepresentation provides.
 */
package org.jalnero.operationchain.ecore2idents;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.IdentifierOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.XmiAsByteArray2EcoreInstanceOperation;
import org.jalnero.operation.ecore2idents.Ecore2IdentsOperation;
import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

/**
 * Identifier of an Ecore model (package, class, feature, ...) as running text.
 */
public class Ecore2IdentsOperationChain extends AbstractOperationChain implements IdentifierOperationChain {

	public static String ID = "org.jalnero.operationchain.ecore2idents";

	public Ecore2IdentsOperationChain() {
		setupChain();
	}

	/**
	 * The order follows the representation types. The third operation, configuration index 2,
	 * holds the id of the scope to print.
	 */
	private void setupChain() {
		addOperation(new XmiAsByteArray2EcoreInstanceOperation());
		addOperation(new Ecore2IdentsOperation());
		addOperation(new Idents2StyledRunningTextOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact, int revision) {
		// The content of the requested revision is wrapped unchanged; the XMI operation rejects
		// any other representation type.
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		boolean isEcoreType = artifactType instanceof EcoreArtifactType;
		return isEcoreType;
	}

	@Override
	public String getDescription() {
		return "Identifier";
	}
}
