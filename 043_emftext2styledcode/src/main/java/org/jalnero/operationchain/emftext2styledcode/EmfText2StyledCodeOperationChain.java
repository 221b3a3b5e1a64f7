/*
 * Assembles a fixed sequence of five operations for EmfText artifacts and supplies the chain's
 * starting point, the raw bytes of a chosen artifact revision wrapped in a
 * ByteArrayRepresentation. It also gives the chain's identifier, its description and its check on
 * which artifact types it accepts.
 */
package org.jalnero.operationchain.emftext2styledcode;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2charbuffer.ByteArray2CharBufferOperation;
import org.jalnero.operation.charbuffer2text.CharBuffer2TextOperation;
import org.jalnero.operation.emftext_text2styledcode.EmfText2StyledCodeOperation;
import org.jalnero.operation.emftextfilter.EmfTextFilterOperation;
import org.jalnero.operation.replacetabs.ReplaceTabsOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class EmfText2StyledCodeOperationChain extends AbstractOperationChain {
	
	public static String ID = "org.jalnero.operationchain.emftext2styledcode";
	
	public EmfText2StyledCodeOperationChain() {
		// The chain is filled in the constructor, so every instance holds the same five operations
		// before any other method is called.
		setupChain();
	}
	
	private void setupChain() {
		// Operations are registered in this order, beginning with the byte-array conversion that
		// matches the representation built in getInitialArtifactRepresentation.
		addOperation(new ByteArray2CharBufferOperation());
		addOperation(new CharBuffer2TextOperation());
		addOperation(new ReplaceTabsOperation());
		addOperation(new EmfTextFilterOperation());
		addOperation(new EmfText2StyledCodeOperation());
	}

	public String getId() {
		return ID;
	}

	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Only EmfTextArtifactType instances pass; a null type yields false because instanceof is
		// false for null.
		boolean isEmfTextType = artifactType instanceof EmfTextArtifactType;
		return isEmfTextType;
	}

	public String getDescription() {
		return "Styled Code";
	}

}
