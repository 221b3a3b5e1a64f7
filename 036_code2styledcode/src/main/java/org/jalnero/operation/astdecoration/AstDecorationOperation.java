/*
 * Adds token type decorations to a syntax tree. The input must be a tree node representation and
 * the artifact type a plain code file type, whose language specifics supply the token type
 * decorator. The decorator is applied from the tree root, and that same root is wrapped in a new
 * tree node representation as the result.
 */
package org.jalnero.operation.astdecoration;

import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.decoration.DecoratorSelection;
import org.jalnero.repository.ast.decoration.TreeNodeDecorationApplier;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;

/**
 * Decorates the tokens of a syntax tree with their token types, as the language of the code file
 * defines them, so that they can be styled.
 */
public class AstDecorationOperation implements Operation {

	@Override
	public TreeNodeRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// Unwrapping runs first, so a wrong representation type is reported before a wrong
		// artifact type.
		TreeNodeRoot root = checkAndUnwrap(representation);
		DecoratorSelection decorators = new DecoratorSelection();
		decorators.addDecorator(getCodeFileType(type).getLanguageSpecifics().getTokenTypeDecorator());
		TreeNodeDecorationApplier applier = new TreeNodeDecorationApplier(root);
		applier.applyAstDecorators(decorators);
		TreeNodeRepresentation tnRep = new TreeNodeRepresentation(root);
		return tnRep;
	}

	private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
		// Compares the type string, not the class, so the cast below relies on representations of
		// this type being TreeNodeRepresentation.
		if (rep.getType().equals(getInputRepresentationType())) {
			TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
			return tnr.getRoot();
		}
		throw new DeftInvalidOperationChainException();
	}

	private PlainCodeFileArtifactType getCodeFileType(ArtifactType type) {
		if (type instanceof PlainCodeFileArtifactType) {
			return (PlainCodeFileArtifactType) type;
		}
		// An artifact type that is not a plain code file has no language specifics to take a
		// decorator from, so the chain is rejected.
		throw new DeftInvalidOperationChainException();
	}

	@Override
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.treenode";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.treenode";
	}
}
