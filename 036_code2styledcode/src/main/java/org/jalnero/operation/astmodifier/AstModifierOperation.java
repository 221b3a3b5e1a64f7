/*
 * Hides configured parts of a syntax tree. After checking the representation and configuration
 * types, it builds a ReplaceGroup from the configuration. It then runs each of the group's hide
 * XPaths against the root and replaces every node found with a single token carrying the
 * replacement text. The tree is changed in place, and the same root is returned in a new tree node
 * representation.
 */
package org.jalnero.operation.astmodifier;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.Position;
import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.decoration.ReplaceGroup;
import org.jalnero.repository.ast.decoration.replace.ReplaceInformation;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;

/**
 * Hides parts of a syntax tree: every node found by one of the configured XPaths is replaced by a
 * single token with the configured text (e.g. "..."), which takes the place of the whole node, so
 * the code after it keeps its position.
 */
public class AstModifierOperation implements Operation {

	@Override
	public TreeNodeRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		TreeNodeRoot root = checkAndUnwrap(representation);
		AstModifierConfiguration amConfig = checkAndUnwrap(config);
		// The third argument stays null. The group carries the configuration ID, a copy of the
		// hidden XPaths and the replacement text.
		ReplaceGroup group = new ReplaceGroup(AstModifierConfiguration.ID, amConfig.getHiddenXPaths(), null,
				amConfig.getReplaceString());
		for (XPath xpath : group.getXPathsHide()) {
			for (TreeNode node : root.executeXPathQuery(xpath)) {
				hide(node, group);
			}
		}
		TreeNodeRepresentation tnRep = new TreeNodeRepresentation(root);
		return tnRep;
	}

	private void hide(TreeNode node, ReplaceGroup group) {
		TreeNode parent = node.getParent();
		// A node without a parent, such as the root, has nothing to be replaced in and stays as it
		// is.
		if (parent == null) {
			return;
		}
		Position position = new Position(node.getStartLine(), node.getStartCol(), node.getEndLine(),
				node.getEndCol(), node.getOffset(), node.getLength());
		TokenNode replacement = new TokenNode("Replacement", new Token(group.getReplaceString(), position));
		// Records the group on the token as replace information.
		replacement.addInformation(new ReplaceInformation(group));
		parent.replaceChild(node, replacement);
	}

	private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals(getInputRepresentationType())) {
			TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
			return tnr.getRoot();
		}
		throw new DeftInvalidOperationChainException();
	}

	private AstModifierConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof AstModifierConfiguration) {
			return (AstModifierConfiguration) config;
		}
		// A configuration of another class is reported as a configuration error, whereas a wrong
		// representation is a chain error.
		throw new DeftInvalidOperationConfigurationException();
	}

	@Override
	public AstModifierConfiguration createConfiguration() {
		return new AstModifierConfiguration();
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
