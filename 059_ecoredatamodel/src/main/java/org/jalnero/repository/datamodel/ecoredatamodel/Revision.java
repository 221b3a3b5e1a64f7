package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Revision</b></em>':
 * one imported state of an artifact. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Revision extends EObject {
	/**
	 * @model
	 * @generated
	 */
	int getRevisionNumber();

	/**
	 * @generated
	 */
	void setRevisionNumber(int value);

	/**
	 * @model
	 * @generated
	 */
	String getOriginalLocation();

	/**
	 * @generated
	 */
	void setOriginalLocation(String value);

	/**
	 * @model containment="true"
	 * @generated
	 */
	EList<Dependency> getDependencies();

} // Revision
