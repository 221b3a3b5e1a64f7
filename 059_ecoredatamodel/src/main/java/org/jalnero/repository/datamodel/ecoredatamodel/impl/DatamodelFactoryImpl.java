package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.Artifact;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelFactory;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.jalnero.repository.datamodel.ecoredatamodel.Folder;
import org.jalnero.repository.datamodel.ecoredatamodel.FragmentType;
import org.jalnero.repository.datamodel.ecoredatamodel.Project;
import org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.jalnero.repository.datamodel.ecoredatamodel.Tutorial;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class DatamodelFactoryImpl extends EFactoryImpl implements DatamodelFactory {
	/**
	 * Creates the default factory implementation.
	 * 
	 * @generated
	 */
	public static DatamodelFactory init() {
		try {
			DatamodelFactory theDatamodelFactory = (DatamodelFactory) EPackage.Registry.INSTANCE.getEFactory(DatamodelPackage.eNS_URI);
			if (theDatamodelFactory != null) {
				return theDatamodelFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DatamodelFactoryImpl();
	}

	public DatamodelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
		case DatamodelPackage.PROJECTS_CONTAINER:
			return createProjectsContainer();
		case DatamodelPackage.PROJECT:
			return createProject();
		case DatamodelPackage.CHAPTER:
			return createChapter();
		case DatamodelPackage.ARTIFACT:
			return createArtifact();
		case DatamodelPackage.TUTORIAL:
			return createTutorial();
		case DatamodelPackage.FOLDER:
			return createFolder();
		case DatamodelPackage.ARTIFACT_REFERENCE:
			return createArtifactReference();
		case DatamodelPackage.DEPENDENCY:
			return createDependency();
		case DatamodelPackage.REVISION:
			return createRevision();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(final EDataType eDataType, final String initialValue) {
		switch (eDataType.getClassifierID()) {
		case DatamodelPackage.FRAGMENT_TYPE:
			return checkLiteral(FragmentType.get(initialValue), eDataType, initialValue);
		case DatamodelPackage.ARTIFACT_REFERENCE_UPDATE_TYPE:
			return checkLiteral(ArtifactReferenceUpdateType.get(initialValue), eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	private Object checkLiteral(final Object result, final EDataType eDataType, final String initialValue) {
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	@Override
	public String convertToString(final EDataType eDataType, final Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case DatamodelPackage.FRAGMENT_TYPE:
		case DatamodelPackage.ARTIFACT_REFERENCE_UPDATE_TYPE:
			return instanceValue == null ? null : instanceValue.toString();
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ProjectsContainer createProjectsContainer() {
		ProjectsContainerImpl projectsContainer = new ProjectsContainerImpl();
		return projectsContainer;
	}

	@Override
	public Project createProject() {
		ProjectImpl project = new ProjectImpl();
		return project;
	}

	@Override
	public Chapter createChapter() {
		ChapterImpl chapter = new ChapterImpl();
		return chapter;
	}

	@Override
	public Artifact createArtifact() {
		ArtifactImpl artifact = new ArtifactImpl();
		return artifact;
	}

	@Override
	public Tutorial createTutorial() {
		TutorialImpl tutorial = new TutorialImpl();
		return tutorial;
	}

	@Override
	public Folder createFolder() {
		FolderImpl folder = new FolderImpl();
		return folder;
	}

	@Override
	public ArtifactReference createArtifactReference() {
		ArtifactReferenceImpl artifactReference = new ArtifactReferenceImpl();
		return artifactReference;
	}

	@Override
	public Dependency createDependency() {
		DependencyImpl dependency = new DependencyImpl();
		return dependency;
	}

	@Override
	public Revision createRevision() {
		RevisionImpl revision = new RevisionImpl();
		return revision;
	}

	@Override
	public DatamodelPackage getDatamodelPackage() {
		return (DatamodelPackage) getEPackage();
	}

} // DatamodelFactoryImpl
