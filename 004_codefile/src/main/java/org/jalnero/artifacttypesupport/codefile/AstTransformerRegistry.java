/*
 * Declares how AST transformers are looked up: two outline transformers that return OutlineNode
 * trees, and a general transformer chosen by string id.
 */
package org.jalnero.artifacttypesupport.codefile;

import org.jalnero.artifacttypesupport.codefile.transform.AstTransformer;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNodeTransformer;

public interface AstTransformerRegistry {
	
	public OutlineNodeTransformer getSimpleOutlineTransformer();

	public OutlineNodeTransformer getDetailedOutlineTransformer();
	
	public AstTransformer getTransformer(String transformerId);
}
