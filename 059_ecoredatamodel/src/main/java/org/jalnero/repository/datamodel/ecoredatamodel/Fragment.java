package org.jalnero.repository.datamodel.ecoredatamodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Fragment</b></em>'. <!-- end-user-doc -->
 * 
 * @model abstract="true"
 * @generated
 */
public interface Fragment extends Nameable, Identifiable {
	/**
	 * @model opposite="fragments" transient="false"
	 * @generated
	 */
	Project getProject();

	/**
	 * @generated
	 */
	void setProject(Project value);

	/**
	 * The folder the fragment is placed in, null at the root of its project.
	 * 
	 * @model
	 * @generated
	 */
	Folder getParentFolder();

	/**
	 * @generated
	 */
	void setParentFolder(Folder value);

} // Fragment
