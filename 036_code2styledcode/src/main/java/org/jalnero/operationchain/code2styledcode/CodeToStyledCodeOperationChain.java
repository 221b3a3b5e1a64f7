/*
 * Builds an operation chain that takes only plain code file artifacts, starts from the artifact's
 * bytes at a given revision, and registers nine operations in a fixed sequence that ends with the
 * styled-code step. Every instance is set up with the same chain when it is constructed.
 */
package org.jalnero.operationchain.code2styledcode;

import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.ast2styledtext.TreeNodeToStyledCodeOperation;
import org.jalnero.operation.astdecoration.AstDecorationOperation;
import org.jalnero.operation.astfilter.AstFilterOperation;
import org.jalnero.operation.astmodifier.AstModifierOperation;
import org.jalnero.operation.bytearray2charbuffer.ByteArray2CharBufferOperation;
import org.jalnero.operation.charbuffer2text.CharBuffer2TextOperation;
import org.jalnero.operation.linebreak.LineBreakOperation;
import org.jalnero.operation.replacetabs.ReplaceTabsOperation;
import org.jalnero.operation.text2ast.TextToTreeNodeOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class CodeToStyledCodeOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.code2styledcode";

	/**
	 * The operations are registered here, so the chain is complete before any caller can use the
	 * instance.
	 */
	public CodeToStyledCodeOperationChain() {
		super();
		setupChain();
	}

	/**
	 * The operations are added in this sequence: the byte-array step comes first, matching the
	 * ByteArrayRepresentation built in getInitialArtifactRepresentation.
	 */
	private void setupChain() {
		addOperation(new ByteArray2CharBufferOperation());
		addOperation(new CharBuffer2TextOperation());
		addOperation(new ReplaceTabsOperation());
		addOperation(new TextToTreeNodeOperation());
		addOperation(new AstFilterOperation());
		addOperation(new AstModifierOperation());
		addOperation(new AstDecorationOperation());
		addOperation(new LineBreakOperation());
		addOperation(new TreeNodeToStyledCodeOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(final Artifact artifact, final int revision) {
		// Reads the stored content for the requested revision and wraps it as the chain's starting
		// representation.
		final byte[] content = artifact.getArtifactContent(revision);
		final ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(final ArtifactType artifactType) {
		// Subclasses of PlainCodeFileArtifactType also pass, and a null type gives false because
		// instanceof is false for null.
		final boolean isCodeFile = artifactType instanceof PlainCodeFileArtifactType;
		return isCodeFile;
	}

	@Override
	public String getDescription() {
		return "Styled Code";
	}
}
