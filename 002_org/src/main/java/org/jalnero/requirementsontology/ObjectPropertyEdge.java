/*
 * Directed link from a source IndividualVertex to a target one, labelled with an object property
 * name; it holds only the two ends and the name, which is also its printed form.
 */
package org.jalnero.requirementsontology;

public class ObjectPropertyEdge{

	private IndividualVertex sourceIndividual;
	private IndividualVertex targetIndividual;
	private String objectPropertyName;
	
	public ObjectPropertyEdge(String objectPropertyName, IndividualVertex source, IndividualVertex target) {
		this.objectPropertyName = objectPropertyName;
		this.sourceIndividual = source;
		this.targetIndividual = target;
	}
	
	public IndividualVertex getSourceIndividual() {
		return sourceIndividual;
	}

	public IndividualVertex getTargetIndividual() {
		return targetIndividual;
	}

	public String getSimpleName() {
		return objectPropertyName;
	}
	
	@Override
	public String toString() {
		return objectPropertyName;
	}
}
