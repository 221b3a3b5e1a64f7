package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage
 * @generated
 */
public interface DatamodelFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * 
	 * @generated
	 */
	DatamodelFactory eINSTANCE = org.jalnero.repository.datamodel.ecoredatamodel.impl.DatamodelFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>ProjectsContainer</em>'.
	 * 
	 * @generated
	 */
	ProjectsContainer createProjectsContainer();

	/**
	 * Returns a new object of class '<em>Project</em>'.
	 * 
	 * @generated
	 */
	Project createProject();

	/**
	 * Returns a new object of class '<em>Chapter</em>'.
	 * 
	 * @generated
	 */
	Chapter createChapter();

	/**
	 * Returns a new object of class '<em>Artifact</em>'.
	 * 
	 * @generated
	 */
	Artifact createArtifact();

	/**
	 * Returns a new object of class '<em>Tutorial</em>'.
	 * 
	 * @generated
	 */
	Tutorial createTutorial();

	/**
	 * Returns a new object of class '<em>Folder</em>'.
	 * 
	 * @generated
	 */
	Folder createFolder();

	/**
	 * Returns a new object of class '<em>ArtifactReference</em>'.
	 * 
	 * @generated
	 */
	ArtifactReference createArtifactReference();

	/**
	 * Returns a new object of class '<em>Dependency</em>'.
	 * 
	 * @generated
	 */
	Dependency createDependency();

	/**
	 * Returns a new object of class '<em>Revision</em>'.
	 * 
	 * @generated
	 */
	Revision createRevision();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @generated
	 */
	DatamodelPackage getDatamodelPackage();

} // DatamodelFactory
