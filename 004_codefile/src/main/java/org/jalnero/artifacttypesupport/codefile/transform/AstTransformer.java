package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

/**
 * interface AstTransformer
 * A transformer, which transforms a TreeNode to another TreeNode.
 *
 */
public interface AstTransformer {

	public TreeNode transform(final TreeNode Ast);

	public TreeNode transform(final TreeNode Ast, final boolean removeRootNode);
}
