package org.jalnero.requirementsontology;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.apache.commons.collections15.Transformer;

public class EdgeStrokeTransformer<T1, T2> implements Transformer<ObjectPropertyEdge, Stroke> {
	
	/*
	 * @see Transformer#transform(Object)
	 */
	public Stroke transform(ObjectPropertyEdge edge) {
		// A one-element dash array makes dash and gap equal: 6 units for conflicts and 2 for
		// description links.
		float dash1[] = {6.0f};
		float dash2[] = {2.0f};
		Stroke edgeStroke1 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
		Stroke edgeStroke2 = new BasicStroke(1.2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, dash1, 0.0f);
		Stroke edgeStroke3 = new BasicStroke(1.2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, dash2, 0.0f);
		
		String edgeName = edge.getSimpleName();
		
		if( edgeName.equals("isInConflictWith") )
			return edgeStroke2;
		else if( edgeName.equals("describesRequirement") )
			return edgeStroke3;
		else if( edgeName.equals("isDescribedByUseCase") )
			return edgeStroke3;
		else if( edgeName.equals("isConnectedToUseCase") )
			return edgeStroke3;
		else
			return edgeStroke1;
	}
}
