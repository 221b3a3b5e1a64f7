package org.jalnero.actions;

import org.jalnero.artifacttypesupport.codefile.transform.OutlineNode;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Custom LabelProvider to visualize outline nodes.
 * 
 */
public class AstLabelProvider extends LabelProvider{

	/**
	 * Override to provide a text label for the outline nodes
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof OutlineNode) {
			OutlineNode node = (OutlineNode)element;
			StringBuffer buffer = new StringBuffer(node.getLabel());
			
			return buffer.toString();
		}
		return "no label";
	}


}
