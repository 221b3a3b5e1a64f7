/*
 * Picks a font for each edge in the graph drawing by the edge's simple name. The five relations
 * that EdgeLabelTransformer turns into one-character symbols get a large bold italic font. Every
 * other name gets a small italic text font.
 */
package org.jalnero.requirementsontology;

import java.awt.Font;

import org.apache.commons.collections15.Transformer;

public class EdgeFontTransformer<T1, T2> implements Transformer<ObjectPropertyEdge, Font> {

	/*
	 * @see Transformer#transform(Object)
	 */
	public Font transform(ObjectPropertyEdge edge) {
		String edgeName = edge.getSimpleName();
		Font edgeFontText = new Font("Monospaced", Font.ITALIC, 11);
		Font edgeFontSymbol = new Font("Monospaced", Font.BOLD | Font.ITALIC, 20);

		// Matching is exact and case-sensitive, so a name with different casing gets the text
		// font.
		if( edgeName.equals("isInConflictWith") )
			return edgeFontSymbol;
		else if( edgeName.equals("isPositiveContributionTo") )
			return edgeFontSymbol;
		else if( edgeName.equals("isNegativeContributionTo") )
			return edgeFontSymbol;
		else if( edgeName.equals("hasRisk") )
			return edgeFontSymbol;
		else if( edgeName.equals("hasObstacle") )
			return edgeFontSymbol;
		else
			return edgeFontText;
	}
}
