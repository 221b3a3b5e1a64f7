/*
 * Turns a text representation into a tree-node representation by handing the text to the parser
 * that the artifact type supplies as its validator. executeOperation first checks that the input
 * is of the text type and unwraps its string, then fetches the parser, parses, and wraps the
 * resulting root. An input of another type, or an artifact type without such a parser, ends the
 * chain with DeftInvalidOperationChainException.
 */
package org.jalnero.operation.text2ast;

import org.jalnero.artifacttypesupport.codefile.Parser;
import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;

/**
 * Parses the text of a code file into its syntax tree, with the parser of the code file's artifact
 * type.
 */
public class TextToTreeNodeOperation implements Operation {

	@Override
	public TreeNodeRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// Checked before the parser is looked up, so a wrong input type fails even when the
		// artifact type has a parser.
		String text = checkAndUnwrap(representation);
		Parser parser = getParser(type);
		TreeNodeRoot root = parser.getAst(text);
		TreeNodeRepresentation tnRep = new TreeNodeRepresentation(root);
		return tnRep;
	}

	private String checkAndUnwrap(ArtifactRepresentation rep) {
		// Compares the representation's type string with the one this operation declares as input;
		// the cast below relies on that match.
		if (rep.getType().equals(getInputRepresentationType())) {
			TextRepresentation tr = (TextRepresentation) rep;
			return tr.getText();
		}
		throw new DeftInvalidOperationChainException();
	}

	private Parser getParser(ArtifactType type) {
		// Accepts only plain code file types whose validator is also a Parser; any other artifact
		// type is rejected rather than parsed.
		if (type instanceof PlainCodeFileArtifactType && type.getValidator() instanceof Parser) {
			return (Parser) type.getValidator();
		}
		throw new DeftInvalidOperationChainException();
	}

	@Override
	public OperationConfiguration createConfiguration() {
		// The operation has no settings, so an empty configuration is enough.
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.text";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.treenode";
	}
}
