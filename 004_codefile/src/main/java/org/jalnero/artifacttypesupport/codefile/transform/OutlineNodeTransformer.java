/*
 * Narrows AstTransformer so that both transform variants return an OutlineNode.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

public interface OutlineNodeTransformer extends AstTransformer {

	OutlineNode transform(final TreeNode Ast);

	OutlineNode transform(final TreeNode Ast, final boolean removeRootNode);

}
