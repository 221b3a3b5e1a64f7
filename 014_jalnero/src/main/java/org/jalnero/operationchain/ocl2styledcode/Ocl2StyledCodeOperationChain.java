/*
 * Builds the fixed operation chain that turns the stored bytes of a Dresden OCL artifact into
 * styled OCL code.
 */
package org.jalnero.operationchain.ocl2styledcode;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2charbuffer.ByteArray2CharBufferOperation;
import org.jalnero.operation.charbuffer2text.CharBuffer2TextOperation;
import org.jalnero.operation.ocl2styledcode.Ocl2StyledCodeOperation;
import org.jalnero.operation.oclfilter.OclFilterOperation;
import org.jalnero.operation.replacetabs.ReplaceTabsOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.emftext.dresdenocl.DresdenOclArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class Ocl2StyledCodeOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ocl2styledcode";

	public Ocl2StyledCodeOperationChain() {
		setupChain();
	}

	private void setupChain() {
		// Order matters because each operation consumes the previous one's output. Bytes become a
		// char buffer, then text, and tabs are replaced. The OCL filter, which rejects anything
		// but a text representation, then cuts the span before styling.
		addOperation(new ByteArray2CharBufferOperation());
		addOperation(new CharBuffer2TextOperation());
		addOperation(new ReplaceTabsOperation());
		addOperation(new OclFilterOperation());
		addOperation(new Ocl2StyledCodeOperation());
	}

	public String getId() {
		return ID;
	}

	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact,
			int revision) {
		// The chain starts from the raw bytes of the requested revision.
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Accepts only DresdenOclArtifactType and its subclasses.
		boolean isOclType = artifactType instanceof DresdenOclArtifactType;
		return isOclType;
	}

	public String getDescription() {
		return "OCL Code";
	}
}
