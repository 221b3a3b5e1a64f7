package org.jalnero.repository.ast.decoration;

import org.jalnero.repository.ast.TreeNodeRoot;

/**
 * Applies decorators to a tree.
 */
public class TreeNodeDecorationApplier {

	private TreeNodeRoot root;

	public TreeNodeDecorationApplier(TreeNodeRoot root) {
		this.root = root;
	}

	/**
	 * Lets every selected decorator decorate the tree, in selection order.
	 * @param decorators the decorators to apply
	 */
	public void applyAstDecorators(DecoratorSelection decorators) {
		for (AstDecorator decorator : decorators) {
			decorator.applyDecoration(root);
		}
	}
}
