/*
 * Turns each edge into its graph label. Conflict, positive contribution, negative contribution,
 * risk and obstacle become X, +, -, ! and !. Any other relation shows its simple name unchanged.
 */
package org.jalnero.requirementsontology;

import org.apache.commons.collections15.Transformer;

public class EdgeLabelTransformer<T1, T2> implements Transformer<ObjectPropertyEdge, String> {

	/*
	 * @see Transformer#transform(Object)
	 */
	public String transform(ObjectPropertyEdge edge) {
		String edgeName = edge.getSimpleName();
		
		// Risk and obstacle both map to "!", so the label alone cannot tell them apart.
		if( edgeName.equals("isInConflictWith") )
			return "X";
		else if( edgeName.equals("isPositiveContributionTo") )
			return "+";
		else if( edgeName.equals("isNegativeContributionTo") )
			return "-";
		else if( edgeName.equals("hasRisk") )
			return "!";
		else if( edgeName.equals("hasObstacle") )
			return "!";
		else
			return edgeName;
	}
}
