package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Dependency</b></em>':
 * a file an artifact revision depends on, with the location it was imported from. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Dependency extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getFileId();

	/**
	 * @generated
	 */
	void setFileId(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOriginalLocation();

	/**
	 * @generated
	 */
	void setOriginalLocation(String value);

} // Dependency
