/*
 * Turns a tree-node representation into an XML representation. executeOperation checks the input
 * by its type string and the configuration by its class, then runs the configured decorators over
 * the tree through TreeNodeDecorationApplier. It then hands the same root and selection to
 * DecoratedTreeToOutputXmlTransformer, whose DOM Document is wrapped in an XmlRepresentation. The
 * two steps share both the root and the decorator selection, so decoration always runs before
 * transformation.
 */
package org.jalnero.operation.decoratedtreetooutputxml;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.decoration.DecoratedTreeToOutputXmlTransformer;
import org.jalnero.repository.ast.decoration.DecoratorSelection;
import org.jalnero.repository.ast.decoration.TreeNodeDecorationApplier;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;
import org.jalnero.representation.xml.XmlRepresentation;
import org.w3c.dom.Document;

public class DecoratedTreeToOutputXmlOperation implements Operation {

	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {

		// A representation of any other type stops the operation here with
		// DeftInvalidOperationChainException, before any decoration starts.
		TreeNodeRoot root = checkAndUnwrap(representation);
		DecoratedTreeToOutputXmlConfiguration treeToXmlConfig = checkAndUnwrap(config);
		DecoratorSelection ds = treeToXmlConfig.getDecorators();

		Document doc = createOutputXml(root, ds);
		XmlRepresentation xmlRep = new XmlRepresentation(doc);

		return xmlRep;
	}

	private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
		// The cast below relies on this type-string comparison rather than instanceof, and the
		// string must equal the one getInputRepresentationType returns.
		if (rep.getType().equals("org.jalnero.representation.treenode")) {
			TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
			return tnr.getRoot();

		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private DecoratedTreeToOutputXmlConfiguration checkAndUnwrap(OperationConfiguration config) {
		// Any other configuration class, or null, fails instanceof and raises
		// DeftInvalidOperationConfigurationException.
		if (config instanceof DecoratedTreeToOutputXmlConfiguration) {
			DecoratedTreeToOutputXmlConfiguration afConfig = (DecoratedTreeToOutputXmlConfiguration) config;
			return afConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	/**
	 * Checks a raw object rather than a representation, and null or any non-TreeNodeRoot input
	 * raises the chain exception.
	 */
	protected TreeNodeRoot checkAndCast(Object input) {
		if (input instanceof TreeNodeRoot) {
			return (TreeNodeRoot) input;
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private Document createOutputXml(TreeNodeRoot root, DecoratorSelection decorators) {
		// Decorators are applied first because the transformer below is given the same root after
		// the applier has run on it.
		addDecorationsToTreeNode(root, decorators);
		Document outputXml = transformDecoratedTreeNodeToOutputXml(root, decorators);
		return outputXml;
	}

	private void addDecorationsToTreeNode(TreeNodeRoot root, DecoratorSelection decorators) {
		TreeNodeDecorationApplier applier = new TreeNodeDecorationApplier(root);
		applier.applyAstDecorators(decorators);
	}

	private Document transformDecoratedTreeNodeToOutputXml(TreeNodeRoot root, DecoratorSelection decorators) {
		DecoratedTreeToOutputXmlTransformer transformer = new DecoratedTreeToOutputXmlTransformer(root, decorators);
		Document outputXml = transformer.createOutputXml();
		return outputXml;
	}

	/**
	 * Each call builds a new configuration, so every one starts with only the default
	 * SelectedDecorator.
	 */
	public OperationConfiguration createConfiguration() {
		return new DecoratedTreeToOutputXmlConfiguration();
	}

	public String getInputRepresentationType() {
		return "org.jalnero.representation.treenode";
	}

	public String getResultingRepresentationType() {
		return "org.jalnero.representation.xml";
	}

}
