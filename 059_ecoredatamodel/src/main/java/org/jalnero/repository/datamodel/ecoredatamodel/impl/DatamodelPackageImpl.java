package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.Artifact;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelFactory;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.jalnero.repository.datamodel.ecoredatamodel.Folder;
import org.jalnero.repository.datamodel.ecoredatamodel.Fragment;
import org.jalnero.repository.datamodel.ecoredatamodel.FragmentType;
import org.jalnero.repository.datamodel.ecoredatamodel.Identifiable;
import org.jalnero.repository.datamodel.ecoredatamodel.Nameable;
import org.jalnero.repository.datamodel.ecoredatamodel.Project;
import org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer;
import org.jalnero.repository.datamodel.ecoredatamodel.Referable;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.jalnero.repository.datamodel.ecoredatamodel.Tutorial;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. The meta objects are
 * created programmatically; the order in which the features are created gives the feature ids
 * declared in {@link DatamodelPackage}. <!-- end-user-doc -->
 * 
 * @generated
 */
public class DatamodelPackageImpl extends EPackageImpl implements DatamodelPackage {
	private EClass projectsContainerEClass = null;

	private EClass nameableEClass = null;

	private EClass identifiableEClass = null;

	private EClass projectEClass = null;

	private EClass fragmentEClass = null;

	private EClass chapterEClass = null;

	private EClass artifactEClass = null;

	private EClass tutorialEClass = null;

	private EClass folderEClass = null;

	private EClass referableEClass = null;

	private EClass artifactReferenceEClass = null;

	private EClass dependencyEClass = null;

	private EClass revisionEClass = null;

	private EEnum fragmentTypeEEnum = null;

	private EEnum artifactReferenceUpdateTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * 
	 * @see #init()
	 * @generated
	 */
	private DatamodelPackageImpl() {
		super(eNS_URI, DatamodelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
	 * upon which it depends.
	 * 
	 * @generated
	 */
	public static DatamodelPackage init() {
		if (isInited) {
			return (DatamodelPackage) EPackage.Registry.INSTANCE.getEPackage(DatamodelPackage.eNS_URI);
		}

		// Obtain or create and register package
		Object registeredDatamodelPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		DatamodelPackageImpl theDatamodelPackage = registeredDatamodelPackage instanceof DatamodelPackageImpl
				? (DatamodelPackageImpl) registeredDatamodelPackage
				: new DatamodelPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theDatamodelPackage.createPackageContents();

		// Initialize created meta-data
		theDatamodelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDatamodelPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(DatamodelPackage.eNS_URI, theDatamodelPackage);
		return theDatamodelPackage;
	}

	@Override
	public EClass getProjectsContainer() {
		return projectsContainerEClass;
	}

	@Override
	public EClass getNameable() {
		return nameableEClass;
	}

	@Override
	public EClass getIdentifiable() {
		return identifiableEClass;
	}

	@Override
	public EClass getProject() {
		return projectEClass;
	}

	@Override
	public EClass getFragment() {
		return fragmentEClass;
	}

	@Override
	public EClass getChapter() {
		return chapterEClass;
	}

	@Override
	public EClass getArtifact() {
		return artifactEClass;
	}

	@Override
	public EClass getTutorial() {
		return tutorialEClass;
	}

	@Override
	public EClass getFolder() {
		return folderEClass;
	}

	@Override
	public EClass getReferable() {
		return referableEClass;
	}

	@Override
	public EClass getArtifactReference() {
		return artifactReferenceEClass;
	}

	@Override
	public EClass getDependency() {
		return dependencyEClass;
	}

	@Override
	public EClass getRevision() {
		return revisionEClass;
	}

	@Override
	public EEnum getFragmentType() {
		return fragmentTypeEEnum;
	}

	@Override
	public EEnum getArtifactReferenceUpdateType() {
		return artifactReferenceUpdateTypeEEnum;
	}

	@Override
	public DatamodelFactory getDatamodelFactory() {
		return (DatamodelFactory) getEFactoryInstance();
	}

	/**
	 * The own (not inherited) attribute of the class at the given index.
	 */
	private EAttribute attribute(final EClass eClass, final int index) {
		return (EAttribute) eClass.getEStructuralFeatures().get(index);
	}

	/**
	 * The own (not inherited) reference of the class at the given index.
	 */
	private EReference reference(final EClass eClass, final int index) {
		return (EReference) eClass.getEStructuralFeatures().get(index);
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first.
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		projectsContainerEClass = createEClass(PROJECTS_CONTAINER);
		createEReference(projectsContainerEClass, PROJECTS_CONTAINER__PROJECTS);

		nameableEClass = createEClass(NAMEABLE);
		createEAttribute(nameableEClass, NAMEABLE__NAME);

		identifiableEClass = createEClass(IDENTIFIABLE);
		createEAttribute(identifiableEClass, IDENTIFIABLE__ID);

		projectEClass = createEClass(PROJECT);
		createEAttribute(projectEClass, PROJECT__PROJECT_TYPE);
		createEReference(projectEClass, PROJECT__FRAGMENTS);

		fragmentEClass = createEClass(FRAGMENT);
		createEReference(fragmentEClass, FRAGMENT__PROJECT);
		createEReference(fragmentEClass, FRAGMENT__PARENT_FOLDER);

		chapterEClass = createEClass(CHAPTER);
		createEReference(chapterEClass, CHAPTER__IN_TUTORIALS);
		createEReference(chapterEClass, CHAPTER__ARTIFACT_REFERENCES);
		createEAttribute(chapterEClass, CHAPTER__CHAPTER_TYPE);

		artifactEClass = createEClass(ARTIFACT);
		createEAttribute(artifactEClass, ARTIFACT__SOURCE_ID);
		createEAttribute(artifactEClass, ARTIFACT__ARTIFACT_TYPE);
		createEReference(artifactEClass, ARTIFACT__ARTIFACT_REFERENCES);
		createEReference(artifactEClass, ARTIFACT__REVISIONS);

		tutorialEClass = createEClass(TUTORIAL);
		createEReference(tutorialEClass, TUTORIAL__CHAPTERS);

		folderEClass = createEClass(FOLDER);
		createEAttribute(folderEClass, FOLDER__FRAGMENT_TYPE_AFFILIATION);

		referableEClass = createEClass(REFERABLE);

		artifactReferenceEClass = createEClass(ARTIFACT_REFERENCE);
		createEReference(artifactReferenceEClass, ARTIFACT_REFERENCE__CHAPTER);
		createEReference(artifactReferenceEClass, ARTIFACT_REFERENCE__ARTIFACT);
		createEAttribute(artifactReferenceEClass, ARTIFACT_REFERENCE__INTEGRATOR_ID);
		createEAttribute(artifactReferenceEClass, ARTIFACT_REFERENCE__OPERATION_CHAIN_ID);
		createEAttribute(artifactReferenceEClass, ARTIFACT_REFERENCE__LATEST_CHECKED_REVISION);
		createEAttribute(artifactReferenceEClass, ARTIFACT_REFERENCE__UPDATE_TYPE);

		dependencyEClass = createEClass(DEPENDENCY);
		createEAttribute(dependencyEClass, DEPENDENCY__FILE_ID);
		createEAttribute(dependencyEClass, DEPENDENCY__ORIGINAL_LOCATION);

		revisionEClass = createEClass(REVISION);
		createEAttribute(revisionEClass, REVISION__REVISION_NUMBER);
		createEAttribute(revisionEClass, REVISION__ORIGINAL_LOCATION);
		createEReference(revisionEClass, REVISION__DEPENDENCIES);

		// Create enums
		fragmentTypeEEnum = createEEnum(FRAGMENT_TYPE);
		artifactReferenceUpdateTypeEEnum = createEEnum(ARTIFACT_REFERENCE_UPDATE_TYPE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have
	 * no affect on any invocation but its first.
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		projectEClass.getESuperTypes().add(this.getNameable());
		projectEClass.getESuperTypes().add(this.getIdentifiable());
		fragmentEClass.getESuperTypes().add(this.getNameable());
		fragmentEClass.getESuperTypes().add(this.getIdentifiable());
		chapterEClass.getESuperTypes().add(this.getFragment());
		artifactEClass.getESuperTypes().add(this.getFragment());
		tutorialEClass.getESuperTypes().add(this.getFragment());
		folderEClass.getESuperTypes().add(this.getFragment());
		referableEClass.getESuperTypes().add(this.getNameable());
		referableEClass.getESuperTypes().add(this.getIdentifiable());
		artifactReferenceEClass.getESuperTypes().add(this.getIdentifiable());

		// Initialize classes and features; add operations and parameters
		initEClass(projectsContainerEClass, ProjectsContainer.class, "ProjectsContainer", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(reference(projectsContainerEClass, 0), this.getProject(), null, "projects", null, 0, -1, ProjectsContainer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(nameableEClass, Nameable.class, "Nameable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(nameableEClass, 0), ecorePackage.getEString(), "name", null, 0, 1, Nameable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(identifiableEClass, Identifiable.class, "Identifiable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(identifiableEClass, 0), ecorePackage.getEString(), "id", null, 0, 1, Identifiable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(projectEClass, Project.class, "Project", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(projectEClass, 0), ecorePackage.getEString(), "projectType", null, 0, 1, Project.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(reference(projectEClass, 1), this.getFragment(), reference(fragmentEClass, 0), "fragments", null, 0, -1,
				Project.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(fragmentEClass, Fragment.class, "Fragment", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(reference(fragmentEClass, 0), this.getProject(), reference(projectEClass, 1), "project", null, 0, 1,
				Fragment.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(reference(fragmentEClass, 1), this.getFolder(), null, "parentFolder", null, 0, 1, Fragment.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(chapterEClass, Chapter.class, "Chapter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(reference(chapterEClass, 0), this.getTutorial(), reference(tutorialEClass, 0), "inTutorials", null, 0, -1,
				Chapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(reference(chapterEClass, 1), this.getArtifactReference(), null, "artifactReferences", null, 0, -1,
				Chapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(chapterEClass, 2), ecorePackage.getEString(), "chapterType", null, 0, 1, Chapter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(artifactEClass, Artifact.class, "Artifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(artifactEClass, 0), ecorePackage.getEString(), "sourceId", null, 0, 1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(artifactEClass, 1), ecorePackage.getEString(), "artifactType", null, 0, 1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(reference(artifactEClass, 2), this.getArtifactReference(), null, "artifactReferences", null, 0, -1,
				Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(reference(artifactEClass, 3), this.getRevision(), null, "revisions", null, 0, -1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tutorialEClass, Tutorial.class, "Tutorial", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(reference(tutorialEClass, 0), this.getChapter(), reference(chapterEClass, 0), "chapters", null, 0, -1,
				Tutorial.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(folderEClass, Folder.class, "Folder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(folderEClass, 0), this.getFragmentType(), "fragmentTypeAffiliation", null, 0, 1, Folder.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referableEClass, Referable.class, "Referable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(artifactReferenceEClass, ArtifactReference.class, "ArtifactReference", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(reference(artifactReferenceEClass, 0), this.getChapter(), null, "chapter", null, 0, 1, ArtifactReference.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(reference(artifactReferenceEClass, 1), this.getArtifact(), null, "artifact", null, 0, 1, ArtifactReference.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(attribute(artifactReferenceEClass, 2), ecorePackage.getEString(), "integratorId", null, 0, 1,
				ArtifactReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(attribute(artifactReferenceEClass, 3), ecorePackage.getEString(), "operationChainId", null, 0, 1,
				ArtifactReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(attribute(artifactReferenceEClass, 4), ecorePackage.getEInt(), "latestCheckedRevision", "0", 0, 1,
				ArtifactReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(attribute(artifactReferenceEClass, 5), this.getArtifactReferenceUpdateType(), "updateType", "NOUPDATE", 0, 1,
				ArtifactReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(dependencyEClass, Dependency.class, "Dependency", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(dependencyEClass, 0), ecorePackage.getEString(), "fileId", null, 0, 1, Dependency.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(dependencyEClass, 1), ecorePackage.getEString(), "originalLocation", null, 0, 1, Dependency.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(revisionEClass, Revision.class, "Revision", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(revisionEClass, 0), ecorePackage.getEInt(), "revisionNumber", null, 0, 1, Revision.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(revisionEClass, 1), ecorePackage.getEString(), "originalLocation", null, 0, 1, Revision.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(reference(revisionEClass, 2), this.getDependency(), null, "dependencies", null, 0, -1, Revision.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(fragmentTypeEEnum, FragmentType.class, "FragmentType");
		for (FragmentType literal : FragmentType.values()) {
			addEEnumLiteral(fragmentTypeEEnum, literal);
		}

		initEEnum(artifactReferenceUpdateTypeEEnum, ArtifactReferenceUpdateType.class, "ArtifactReferenceUpdateType");
		for (ArtifactReferenceUpdateType literal : ArtifactReferenceUpdateType.values()) {
			addEEnumLiteral(artifactReferenceUpdateTypeEEnum, literal);
		}

		// Create resource
		createResource(eNS_URI);
	}

} // DatamodelPackageImpl
