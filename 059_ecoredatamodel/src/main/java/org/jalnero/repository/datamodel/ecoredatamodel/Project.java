package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Project</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Project extends Nameable, Identifiable {
	/**
	 * @model
	 * @generated
	 */
	String getProjectType();

	/**
	 * @generated
	 */
	void setProjectType(String value);

	/**
	 * All fragments of the project, whatever folder they are placed in.
	 * 
	 * @model opposite="project" containment="true"
	 * @generated
	 */
	EList<Fragment> getFragments();

} // Project
