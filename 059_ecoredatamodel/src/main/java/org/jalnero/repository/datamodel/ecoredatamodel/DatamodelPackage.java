package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model of the repository content. It contains
 * accessors for the meta objects to represent each class and each enum, and the ids of the classes
 * and their features. <!-- end-user-doc -->
 * 
 * @see org.jalnero.repository.datamodel.ecoredatamodel.DatamodelFactory
 * @model kind="package"
 * @generated
 */
public interface DatamodelPackage extends EPackage {
	/**
	 * The package name.
	 * 
	 * @generated
	 */
	String eNAME = "datamodel";

	/**
	 * The package namespace URI.
	 * 
	 * @generated
	 */
	String eNS_URI = "http://jalnero.org/repository/datamodel";

	/**
	 * The package namespace name.
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "datamodel";

	/**
	 * The singleton instance of the package.
	 * 
	 * @generated
	 */
	DatamodelPackage eINSTANCE = org.jalnero.repository.datamodel.ecoredatamodel.impl.DatamodelPackageImpl.init();

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer <em>ProjectsContainer</em>}' class.
	 * 
	 * @generated
	 */
	int PROJECTS_CONTAINER = 0;

	int PROJECTS_CONTAINER__PROJECTS = 0;

	/**
	 * The number of structural features of the '<em>ProjectsContainer</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int PROJECTS_CONTAINER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Nameable <em>Nameable</em>}' class.
	 * 
	 * @generated
	 */
	int NAMEABLE = 1;

	int NAMEABLE__NAME = 0;

	/**
	 * The number of structural features of the '<em>Nameable</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int NAMEABLE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Identifiable <em>Identifiable</em>}' class.
	 * 
	 * @generated
	 */
	int IDENTIFIABLE = 2;

	int IDENTIFIABLE__ID = 0;

	/**
	 * The number of structural features of the '<em>Identifiable</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int IDENTIFIABLE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Project <em>Project</em>}' class.
	 * 
	 * @generated
	 */
	int PROJECT = 3;

	int PROJECT__NAME = 0;
	int PROJECT__ID = 1;

	int PROJECT__PROJECT_TYPE = 2;
	int PROJECT__FRAGMENTS = 3;

	/**
	 * The number of structural features of the '<em>Project</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int PROJECT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Fragment <em>Fragment</em>}' class.
	 * 
	 * @generated
	 */
	int FRAGMENT = 4;

	int FRAGMENT__NAME = 0;
	int FRAGMENT__ID = 1;

	int FRAGMENT__PROJECT = 2;
	int FRAGMENT__PARENT_FOLDER = 3;

	/**
	 * The number of structural features of the '<em>Fragment</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Chapter <em>Chapter</em>}' class.
	 * 
	 * @generated
	 */
	int CHAPTER = 5;

	int CHAPTER__NAME = 0;
	int CHAPTER__ID = 1;

	int CHAPTER__PROJECT = 2;
	int CHAPTER__PARENT_FOLDER = 3;

	int CHAPTER__IN_TUTORIALS = 4;
	int CHAPTER__ARTIFACT_REFERENCES = 5;

	int CHAPTER__CHAPTER_TYPE = 6;

	/**
	 * The number of structural features of the '<em>Chapter</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int CHAPTER_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Artifact <em>Artifact</em>}' class.
	 * 
	 * @generated
	 */
	int ARTIFACT = 6;

	int ARTIFACT__NAME = 0;
	int ARTIFACT__ID = 1;

	int ARTIFACT__PROJECT = 2;
	int ARTIFACT__PARENT_FOLDER = 3;

	int ARTIFACT__SOURCE_ID = 4;
	int ARTIFACT__ARTIFACT_TYPE = 5;

	int ARTIFACT__ARTIFACT_REFERENCES = 6;
	int ARTIFACT__REVISIONS = 7;

	/**
	 * The number of structural features of the '<em>Artifact</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int ARTIFACT_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Tutorial <em>Tutorial</em>}' class.
	 * 
	 * @generated
	 */
	int TUTORIAL = 7;

	int TUTORIAL__NAME = 0;
	int TUTORIAL__ID = 1;

	int TUTORIAL__PROJECT = 2;
	int TUTORIAL__PARENT_FOLDER = 3;

	int TUTORIAL__CHAPTERS = 4;

	/**
	 * The number of structural features of the '<em>Tutorial</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int TUTORIAL_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Folder <em>Folder</em>}' class.
	 * 
	 * @generated
	 */
	int FOLDER = 8;

	int FOLDER__NAME = 0;
	int FOLDER__ID = 1;

	int FOLDER__PROJECT = 2;
	int FOLDER__PARENT_FOLDER = 3;

	int FOLDER__FRAGMENT_TYPE_AFFILIATION = 4;

	/**
	 * The number of structural features of the '<em>Folder</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int FOLDER_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Referable <em>Referable</em>}' class.
	 * 
	 * @generated
	 */
	int REFERABLE = 9;

	int REFERABLE__NAME = 0;
	int REFERABLE__ID = 1;

	/**
	 * The number of structural features of the '<em>Referable</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int REFERABLE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference <em>ArtifactReference</em>}' class.
	 * 
	 * @generated
	 */
	int ARTIFACT_REFERENCE = 10;

	int ARTIFACT_REFERENCE__ID = 0;
	int ARTIFACT_REFERENCE__CHAPTER = 1;

	int ARTIFACT_REFERENCE__ARTIFACT = 2;
	int ARTIFACT_REFERENCE__INTEGRATOR_ID = 3;

	int ARTIFACT_REFERENCE__OPERATION_CHAIN_ID = 4;
	int ARTIFACT_REFERENCE__LATEST_CHECKED_REVISION = 5;

	int ARTIFACT_REFERENCE__UPDATE_TYPE = 6;

	/**
	 * The number of structural features of the '<em>ArtifactReference</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int ARTIFACT_REFERENCE_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Dependency <em>Dependency</em>}' class.
	 * 
	 * @generated
	 */
	int DEPENDENCY = 11;

	int DEPENDENCY__FILE_ID = 0;
	int DEPENDENCY__ORIGINAL_LOCATION = 1;

	/**
	 * The number of structural features of the '<em>Dependency</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DEPENDENCY_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.Revision <em>Revision</em>}' class.
	 * 
	 * @generated
	 */
	int REVISION = 12;

	int REVISION__REVISION_NUMBER = 0;
	int REVISION__ORIGINAL_LOCATION = 1;

	int REVISION__DEPENDENCIES = 2;

	/**
	 * The number of structural features of the '<em>Revision</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int REVISION_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.FragmentType <em>FragmentType</em>}' enum.
	 * 
	 * @generated
	 */
	int FRAGMENT_TYPE = 13;

	/**
	 * The meta object id for the '{@link org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType <em>ArtifactReferenceUpdateType</em>}' enum.
	 * 
	 * @generated
	 */
	int ARTIFACT_REFERENCE_UPDATE_TYPE = 14;

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer <em>ProjectsContainer</em>}'.
	 * 
	 * @generated
	 */
	EClass getProjectsContainer();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Nameable <em>Nameable</em>}'.
	 * 
	 * @generated
	 */
	EClass getNameable();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Identifiable <em>Identifiable</em>}'.
	 * 
	 * @generated
	 */
	EClass getIdentifiable();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Project <em>Project</em>}'.
	 * 
	 * @generated
	 */
	EClass getProject();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Fragment <em>Fragment</em>}'.
	 * 
	 * @generated
	 */
	EClass getFragment();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Chapter <em>Chapter</em>}'.
	 * 
	 * @generated
	 */
	EClass getChapter();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Artifact <em>Artifact</em>}'.
	 * 
	 * @generated
	 */
	EClass getArtifact();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Tutorial <em>Tutorial</em>}'.
	 * 
	 * @generated
	 */
	EClass getTutorial();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Folder <em>Folder</em>}'.
	 * 
	 * @generated
	 */
	EClass getFolder();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Referable <em>Referable</em>}'.
	 * 
	 * @generated
	 */
	EClass getReferable();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference <em>ArtifactReference</em>}'.
	 * 
	 * @generated
	 */
	EClass getArtifactReference();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Dependency <em>Dependency</em>}'.
	 * 
	 * @generated
	 */
	EClass getDependency();

	/**
	 * Returns the meta object for class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Revision <em>Revision</em>}'.
	 * 
	 * @generated
	 */
	EClass getRevision();

	/**
	 * Returns the meta object for enum '{@link org.jalnero.repository.datamodel.ecoredatamodel.FragmentType <em>FragmentType</em>}'.
	 * 
	 * @generated
	 */
	EEnum getFragmentType();

	/**
	 * Returns the meta object for enum '{@link org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType <em>ArtifactReferenceUpdateType</em>}'.
	 * 
	 * @generated
	 */
	EEnum getArtifactReferenceUpdateType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @generated
	 */
	DatamodelFactory getDatamodelFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent each class and
	 * each enum. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * @generated
		 */
		EClass PROJECTS_CONTAINER = eINSTANCE.getProjectsContainer();

		/**
		 * @generated
		 */
		EClass NAMEABLE = eINSTANCE.getNameable();

		/**
		 * @generated
		 */
		EClass IDENTIFIABLE = eINSTANCE.getIdentifiable();

		/**
		 * @generated
		 */
		EClass PROJECT = eINSTANCE.getProject();

		/**
		 * @generated
		 */
		EClass FRAGMENT = eINSTANCE.getFragment();

		/**
		 * @generated
		 */
		EClass CHAPTER = eINSTANCE.getChapter();

		/**
		 * @generated
		 */
		EClass ARTIFACT = eINSTANCE.getArtifact();

		/**
		 * @generated
		 */
		EClass TUTORIAL = eINSTANCE.getTutorial();

		/**
		 * @generated
		 */
		EClass FOLDER = eINSTANCE.getFolder();

		/**
		 * @generated
		 */
		EClass REFERABLE = eINSTANCE.getReferable();

		/**
		 * @generated
		 */
		EClass ARTIFACT_REFERENCE = eINSTANCE.getArtifactReference();

		/**
		 * @generated
		 */
		EClass DEPENDENCY = eINSTANCE.getDependency();

		/**
		 * @generated
		 */
		EClass REVISION = eINSTANCE.getRevision();

		/**
		 * @generated
		 */
		EEnum FRAGMENT_TYPE = eINSTANCE.getFragmentType();

		/**
		 * @generated
		 */
		EEnum ARTIFACT_REFERENCE_UPDATE_TYPE = eINSTANCE.getArtifactReferenceUpdateType();
	}

} // DatamodelPackage
