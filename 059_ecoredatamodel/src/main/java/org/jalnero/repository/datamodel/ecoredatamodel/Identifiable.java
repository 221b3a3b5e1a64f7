package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Identifiable</b></em>'. <!-- end-user-doc -->
 * 
 * @model abstract="true"
 * @generated
 */
public interface Identifiable extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getId();

	/**
	 * @generated
	 */
	void setId(String value);

} // Identifiable
