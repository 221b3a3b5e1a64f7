package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Nameable</b></em>'. <!-- end-user-doc -->
 * 
 * @model abstract="true"
 * @generated
 */
public interface Nameable extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String value);

} // Nameable
