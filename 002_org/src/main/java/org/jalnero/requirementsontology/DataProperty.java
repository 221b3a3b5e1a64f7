package org.jalnero.requirementsontology;

import org.semanticweb.owl.model.OWLConstant;

/**
 * A DataProperty is an atomic part of a non-functional goal model. It is a containing
 * part of an individual (see {@link IndividualVertex}) and represents only 
 * the data property expressed as string. Example "hasRiskLikelyhood : 1" (see {@link
 * DataPropertyExpression} hasRiskLikelyhood] and {@link OWLConstant} 1]).
 *
 */
public class DataProperty {
	
	/**
	 * The data property as an OWL constant (see {@link OWLConstant})
	 */
	private OWLConstant dataPropertyConstant;
	
	/**
	 * The data property name as an OWL data property expression (see {@link DataPropertyExpression}).
	 */
	private String dataPropertyName;
	
	/**
	 * Creates a new data property of an individual (see {@link IndividualVertex}).
	 * 
	 * @param dataPropertyName	The name such as "hasRiskLikelyhood" (data property expression).
	 * @param constant			The constant such as "1" (owl constant).
	 */
	public DataProperty( String dataPropertyName, OWLConstant constant ) {
		this.dataPropertyName = dataPropertyName;
		this.dataPropertyConstant = constant;
	}
	
	/**
	 * Returns the data property as an OWL constant. Example "1".
	 * 
	 * @return The data value of this data property
	 */
	public OWLConstant getDataPropertyConstant() {
		return this.dataPropertyConstant;
	}

	/**
	 * Returns the data property value as string. Example "1".
	 * 
	 * @return The data value of this data property
	 */
	public String getDataValue() {
		return this.dataPropertyConstant.getLiteral();
	}
	
	/**
	 * Returns the data property name as string. Example "hasRiskLikelyhood".
	 * 
	 * @return The data property name of this data property
	 */
	public String getSimpleName() {
		return this.dataPropertyName;
	}
	
	/**
	 * Returns the  data property name append with ":" and data property value as string. 
	 * Example "hasRiskLikelyhood : 1".
	 * 
	 * @return The data property string representation of this data property
	 */
	public String toString() {
		StringBuilder strbuilder = new StringBuilder(String.valueOf(dataPropertyName));
		strbuilder.append(" : ");
		strbuilder.append(dataPropertyConstant.toString());
		return strbuilder.toString();
	}
}
