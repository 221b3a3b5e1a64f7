/*
 * Builds an OWL ontology that describes the repository's current state, for use by the guidance
 * task list. Each call reloads the empty template through OntologyAccessor. Then, for every
 * project, it asserts class membership for the project, its chapters, its artifacts and their
 * references. It also adds already-completed create or import tasks linked to what they produced,
 * and marks artifacts and references that need attention. All helpers add axioms to the shared
 * ontology field through the same manager and factory, so they only work after
 * createOWLObjectFromRepository has loaded the template.
 */
package org.jalnero.guidance;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.jalnero.repository.RepositoryImpl;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.RDFXMLOntologyFormat;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyStorageException;
import org.semanticweb.owl.model.UnknownOWLOntologyException;

public class OWLWriter {

    private OWLDataFactory odf;
    private OWLOntologyManager oom;
    /**
     * Replaced on every createOWLObjectFromRepository call by the freshly loaded template; every
     * create helper adds its axioms here.
     */
    private OWLOntology ontology;
    private ContentManagementService cms;
    /**
     * Looks up classes, object properties and individuals by simple name for the ontology it last
     * loaded.
     */
    private OntologyAccessor accessor;

    public OWLWriter() {
	oom = OWLManager.createOWLOntologyManager();
	odf = oom.getOWLDataFactory();
	accessor = new OntologyAccessor();
	cms = RepositoryImpl.instance().getContentManagementService();
    }
    
    /**
     * Reloads the template on every call, so axioms from earlier calls are not carried into the
     * new ontology.
     */
    public OWLOntology createOWLObjectFromRepository(){
	try {
	    List<Project> projectList = cms.getProjects();
	    URL ontologyUrl = OWLPlugin.getEmptyOntologyUrl();
	    accessor.loadOntologyFromStream(ontologyUrl.openStream());
	    ontology = accessor.getOntology();
	    // Fetched once and shared by all projects as the subject of their createInWorkspace
	    // axioms.
	    OWLIndividual workspaceIndividual = accessor.getIndividual("Workspace");
	    // Each project goes through the same seven passes; the last three each scan all of the
	    // project's references.
	    for(Project p : projectList){
		createProjectAxiom(p, workspaceIndividual);
		createChapterAxioms(p);
		createArtifactAxioms(p);
		createChangedArtifactAxioms(p);
		createUncheckedReferenceAxioms(p);
		createReferenceWithInvalidRepresentationAxioms(p);
		createReferenceToDeletedArtifactAxioms(p);
	    }
	    
	} catch (Exception e) {
	    e.printStackTrace();
	    ontology = null;
	}
	return ontology;
    }
    
    /**
     * Writes the current ontology in RDF/XML to a fixed file, creating the file first if it does
     * not exist.
     */
    private void saveOntologyInFile() {
	File saveFile = new File("d:\\deft.owl");
	try {
	    saveFile.createNewFile();
	    oom.saveOntology(ontology, new RDFXMLOntologyFormat(), saveFile.toURI());
	} catch (UnknownOWLOntologyException e) {
	    e.printStackTrace();
	} catch (OWLOntologyStorageException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Types the individual named by the project id as Project, then adds the completed task that
     * created it.
     */
    private void createProjectAxiom(Project p, OWLIndividual workspace) {
	try {
	    OWLClass projectClass = accessor.getClass("Project");
	    OWLIndividual project = accessor.getIndividual(p.getId());
    	    OWLClassAssertionAxiom owlClassAssertionAxiom = odf
    		    .getOWLClassAssertionAxiom(project, projectClass);
    	    oom.addAxiom(ontology, owlClassAssertionAxiom);
    	    
    	    //because the project is already created,
    	    //we need to create a completed create project task
    	    //for every project that the user works on
    	    createCreateProjectTaskForAlreadyCreatedProject(project, workspace);
		
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * The task individual is named "Task-Create" followed by getSimpleName of the project's URI;
     * if that yields P1, the task is Task-CreateP1. It is typed CreateProjectTask, linked from the
     * workspace by createInWorkspace and to the project by hasPostcondition.
     */
    private void createCreateProjectTaskForAlreadyCreatedProject(OWLIndividual project, OWLIndividual workspace){
	try {
	    OWLClass createProjectTaskClass = accessor.getClass("CreateProjectTask");
	    String projectUriString = project.getURI().toString();
	    String projectId = accessor.getSimpleName(projectUriString);
	    OWLIndividual createProjectTask = accessor.getIndividual("Task-Create"+projectId);
	    OWLClassAssertionAxiom owlClassAssertionAxiom = odf
		    .getOWLClassAssertionAxiom(createProjectTask, createProjectTaskClass);
	    OWLObjectProperty postProp = accessor.getObjectProperty("hasPostcondition");
	    OWLObjectProperty createInWorkspaceProperty = accessor.getObjectProperty("createInWorkspace");
	    OWLObjectPropertyAssertionAxiom createInWorkspaceProp = odf
		    .getOWLObjectPropertyAssertionAxiom(workspace, createInWorkspaceProperty, createProjectTask);
	    OWLObjectPropertyAssertionAxiom assertion = odf
		    .getOWLObjectPropertyAssertionAxiom(createProjectTask, postProp, project);
	    // An exception here skips the axioms after it, and that gap is only printed.
	    oom.addAxiom(ontology, createInWorkspaceProp);
	    oom.addAxiom(ontology, owlClassAssertionAxiom);
	    oom.addAxiom(ontology, assertion);
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }

    /**
     * One failing chapter ends the loop, so the later chapters of this project get no axioms.
     */
    private void createChapterAxioms(Project p) {
	try {
	    OWLClass chapterClass = accessor.getClass("Chapter");
	    List<Fragment> chapters = p.getFragments(FragmentFilter.CHAPTERFILTER);
	    for (Fragment f : chapters) {
		// The cast relies on CHAPTERFILTER returning only Chapter fragments.
		Chapter c = (Chapter) f;
		// The chapter's references are typed as Reference before the chapter itself is handled.
		createChapterReferencesAxioms(c);
		
		OWLIndividual chapterInd = accessor.getIndividual(c.getId());
		
		//because the chapter is already created,
		//we need to create a completed create chapter task
		//for every chapter that the user works on
		OWLIndividual createChapterTask = createCreateChapterTaskForAlreadyCreatedChapter(chapterInd);
		
		// Links the project to the chapter's creation task by createInProject.
		createProjectPropertyForChapter(createChapterTask, p);
		
		OWLClassAssertionAxiom owlClassAssertionAxiom = odf
			.getOWLClassAssertionAxiom(chapterInd, chapterClass);
		oom.addAxiom(ontology, owlClassAssertionAxiom);
	    }
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }
    
    private void createProjectPropertyForChapter(OWLIndividual createChapterTaskInd, Project p){
	try {
	    OWLIndividual projectInd = accessor.getIndividual(p.getId());
	    OWLObjectProperty createInProjectProp = accessor.getObjectProperty("createInProject");
	    OWLObjectPropertyAssertionAxiom assertion = odf.getOWLObjectPropertyAssertionAxiom(projectInd, createInProjectProp, createChapterTaskInd);
	    oom.addAxiom(ontology, assertion);
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Uses the same "Task-Create" prefix as project tasks but is not linked to the workspace; the
     * caller adds its project link. Returns null if adding an axiom fails.
     */
    private OWLIndividual createCreateChapterTaskForAlreadyCreatedChapter(
	    OWLIndividual chapterInd) {
	try {
	    OWLClass createChapterTaskClass = accessor.getClass("CreateChapterTask");
	    String chapterUriString = chapterInd.getURI().toString();
	    String chapterId = accessor.getSimpleName(chapterUriString);
	    OWLIndividual createChapterTaskInd = accessor.getIndividual("Task-Create"+chapterId);
	    OWLClassAssertionAxiom owlClassAssertionAxiom = odf
		    .getOWLClassAssertionAxiom(createChapterTaskInd, createChapterTaskClass);
	    OWLObjectProperty postProp = accessor.getObjectProperty("hasPostcondition");
	    OWLObjectPropertyAssertionAxiom assertion = odf
		    .getOWLObjectPropertyAssertionAxiom(createChapterTaskInd, postProp, chapterInd);
	    oom.addAxiom(ontology, owlClassAssertionAxiom);
	    oom.addAxiom(ontology, assertion);
	    return createChapterTaskInd;
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Mirrors createChapterAxioms for artifacts, using import tasks and importIntoProject in place
     * of creation tasks and createInProject.
     */
    private void createArtifactAxioms(Project p) {
	try {
	    OWLClass artifactClass = accessor.getClass("Artifact");

	    List<Fragment> artifacts = p.getFragments(FragmentFilter.ARTIFACTFILTER);
	    for (Fragment f : artifacts) {
		// The cast relies on ARTIFACTFILTER returning only Artifact fragments.
		Artifact a = (Artifact) f;
		createArtifactReferencesAxioms(a);
		
		OWLIndividual artifactInd = accessor.getIndividual(a.getId());
		
		//because the artifact is already imported,
		//we need to create a completed import artifact task
		//for every artifact that the user works on
		OWLIndividual createArtifactTask = createImportArtifactTaskForAlreadyImportedArtifact(artifactInd);
		
		createProjectPropertyForArtifact(createArtifactTask, p);
		
		OWLClassAssertionAxiom owlClassAssertionAxiom = odf
			.getOWLClassAssertionAxiom(artifactInd, artifactClass);
		oom.addAxiom(ontology, owlClassAssertionAxiom);
	    }
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }
    
    private void createProjectPropertyForArtifact(OWLIndividual importArtifactTaskInd, Project p){
	try {
	    OWLIndividual projectInd = accessor.getIndividual(p.getId());
	    OWLObjectProperty importIntoProjectProp = accessor.getObjectProperty("importIntoProject");
	    OWLObjectPropertyAssertionAxiom assertion = odf.getOWLObjectPropertyAssertionAxiom(projectInd, importIntoProjectProp, importArtifactTaskInd);
	    oom.addAxiom(ontology, assertion);
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Named with the "Task-Import" prefix; if getSimpleName yields A7, the task is Task-ImportA7.
     * It is typed ImportArtifactTask and linked to the artifact by hasPostcondition.
     */
    private OWLIndividual createImportArtifactTaskForAlreadyImportedArtifact(OWLIndividual artifactInd) {
	try {
	    OWLClass importArtifactTaskClass = accessor.getClass("ImportArtifactTask");
	    String artifactUriString = artifactInd.getURI().toString();
	    String artifactId = accessor.getSimpleName(artifactUriString);
	    OWLIndividual importArtifactTaskInd = accessor.getIndividual("Task-Import"+artifactId);
	    OWLClassAssertionAxiom owlClassAssertionAxiom = odf
		    .getOWLClassAssertionAxiom(importArtifactTaskInd, importArtifactTaskClass);
	    OWLObjectProperty postconditionProp = accessor.getObjectProperty("hasPostcondition");
	    OWLObjectPropertyAssertionAxiom assertion = odf
		    .getOWLObjectPropertyAssertionAxiom(importArtifactTaskInd, postconditionProp, artifactInd);
	    oom.addAxiom(ontology, owlClassAssertionAxiom);
	    oom.addAxiom(ontology, assertion);
	    return importArtifactTaskInd;
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * A reference reached through both a chapter and an artifact gets the same Reference class
     * assertion from each path.
     */
    private void createChapterReferencesAxioms(Chapter c) {
	try {
	    OWLClass referenceClass = accessor.getClass("Reference");
	    List<ArtifactReference> artifactReferences = c
		    .getArtifactReferences();
	    for (ArtifactReference ar : artifactReferences) {
		OWLIndividual reference = accessor.getIndividual(ar.getId());
		OWLClassAssertionAxiom owlClassAssertionAxiom = odf
			.getOWLClassAssertionAxiom(reference, referenceClass);
		oom.addAxiom(ontology, owlClassAssertionAxiom);
	    }
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }

    private void createArtifactReferencesAxioms(Artifact artifact) {
	try {
	    OWLClass referenceClass = accessor.getClass("Reference");
	    List<ArtifactReference> artifactReferences = artifact
		    .getArtifactReferences();
	    for (ArtifactReference ar : artifactReferences) {
		OWLIndividual reference = accessor.getIndividual(ar.getId());
		OWLClassAssertionAxiom owlClassAssertionAxiom = odf
			.getOWLClassAssertionAxiom(reference, referenceClass);
		oom.addAxiom(ontology, owlClassAssertionAxiom);
	    }
	} catch (OWLOntologyChangeException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Artifacts that cms reports as having a changed origin are typed ArtifactOutOfSync.
     */
    private void createChangedArtifactAxioms(Project p) {
	OWLClass artifactOutOfSyncClass = accessor.getClass("ArtifactOutOfSync");
	List<Artifact> artifacts = cms.getArtifactsWithChangedOrigin(p);
	for (Artifact artifact : artifacts) {
	    OWLIndividual artifactInd = accessor.getIndividual(artifact.getId());
	    OWLClassAssertionAxiom owlClassAssertionAxiom = odf
		    .getOWLClassAssertionAxiom(artifactInd, artifactOutOfSyncClass);
	    // The try sits inside the loop, so one failed addition does not stop the remaining
	    // artifacts, unlike the earlier helpers.
	    try {
		oom.addAxiom(ontology, owlClassAssertionAxiom);
	    } catch (OWLOntologyChangeException e) {
		e.printStackTrace();
	    }
	}
    }
    
    private void createUncheckedReferenceAxioms(Project p) {
	createCheckReferenceAxioms(p,
		"RepresentationUpdatedButUnchecked",
		ArtifactReferenceUpdateType.NORMALUPDATE);
    }

    private void createReferenceWithInvalidRepresentationAxioms(Project p) {
	createCheckReferenceAxioms(p, "ReferenceWithInvalidRepresentation",
		ArtifactReferenceUpdateType.UNCOMPUTABLEUPDATE);
    }

    private void createReferenceToDeletedArtifactAxioms(Project p) {
	createCheckReferenceAxioms(p, "ReferenceToDeletedArtifact",
		ArtifactReferenceUpdateType.MISSINGARTIFACT);
    }

    /**
     * Shared by the three reference checks. It scans every reference in the project and types
     * those whose update type equals updateType as ontologyClassName; for example, a
     * MISSINGARTIFACT reference becomes a ReferenceToDeletedArtifact.
     */
    private void createCheckReferenceAxioms(Project p,
	    String ontologyClassName, ArtifactReferenceUpdateType updateType) {
	OWLClass owlClass = accessor.getClass(ontologyClassName);
	List<ArtifactReference> references = p.getArtifactReferences();
	for (ArtifactReference reference : references) {
	    // The enum is compared by identity; a reference whose update type is null matches none of
	    // the three calls.
	    if (reference.getUpdateType() == updateType) {
		OWLIndividual referenceInd = accessor.getIndividual(reference
			.getId());
		OWLClassAssertionAxiom owlClassAssertionAxiom = odf
			.getOWLClassAssertionAxiom(referenceInd, owlClass);
		try {
		    oom.addAxiom(ontology, owlClassAssertionAxiom);
		} catch (OWLOntologyChangeException e) {
		    e.printStackTrace();
		}
	    }
	}
    }
}
