package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Projects Container</b></em>':
 * the root of the repository content, holding all projects. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface ProjectsContainer extends EObject {
	/**
	 * @model containment="true"
	 * @generated
	 */
	EList<Project> getProjects();

} // ProjectsContainer
