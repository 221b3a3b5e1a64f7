/*
 * Tests TaskListProvider against the guidance ontology template loaded through OntologyAccessor.
 * Two tests compare the open and fulfilled compulsory and optional tasks of an empty workspace
 * with those after one project is added. A third test bypasses the reasoner: it builds tasks whose
 * references are dynamic proxies and checks the order TaskListComparator gives them.
 */
package org.jalnero.guidance.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.lang.reflect.Proxy;

import org.jalnero.guidance.OntologyAccessor;
import org.jalnero.guidance.views.TaskListComparator;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.junit.Test;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

/**
 * Fills the guidance template the way OWLWriter does and asks the reasoner for the open tasks; the
 * Tasks view sorts them.
 */
public class TaskListProviderTest {

	/**
	 * JUnit makes a new instance for each test, so every test loads its own ontology and axioms
	 * added in one test never reach another.
	 */
	private OntologyAccessor accessor = new OntologyAccessor();
	private OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	private OWLDataFactory factory = manager.getOWLDataFactory();

	private OWLOntology loadTemplate() throws Exception {
		accessor.loadOntologyFromStream(new FileInputStream("bundles/org.jalnero.guidance/INPUTOWL/default.owl"));
		return accessor.getOntology();
	}

	/** A project and the done task that created it, as OWLWriter.createProjectAxiom writes them. */
	private void addProject(OWLOntology ontology, String id) {
		// Adds four axioms: the project is a Project, Workspace createInWorkspace the task, the
		// task is a CreateProjectTask, and the task hasPostcondition the project. For id "P1" the
		// task individual is "Task-CreateP1".
		OWLIndividual project = accessor.getIndividual(id);
		OWLIndividual task = accessor.getIndividual("Task-Create" + id);
		manager.addAxiom(ontology, factory.getOWLClassAssertionAxiom(project, accessor.getClass("Project")));
		manager.addAxiom(ontology, factory.getOWLObjectPropertyAssertionAxiom(accessor.getIndividual("Workspace"),
				accessor.getObjectProperty("createInWorkspace"), task));
		manager.addAxiom(ontology, factory.getOWLClassAssertionAxiom(task, accessor.getClass("CreateProjectTask")));
		manager.addAxiom(ontology, factory.getOWLObjectPropertyAssertionAxiom(task, accessor.getObjectProperty("hasPostcondition"), project));
	}

	@Test
	public void emptyWorkspaceAsksForAProject() throws Exception {
		// The untouched template must give exactly one open compulsory task name, the project
		// creation, and no open optional tasks.
		TaskList taskList = new TaskListProvider(loadTemplate()).getTaskList();

		assertEquals(1, taskList.getNamesOfOpenCompulsoryTasks().size());
		assertEquals("Create new Project in empty Workspace",
				taskList.getOpenCompulsoryTasks("CreateProjectTask").get(0).getTaskMessage());
		assertTrue(taskList.getNamesOfOpenOptionalTasks().isEmpty());
	}

	@Test
	public void projectWithoutChapterAsksForAChapter() throws Exception {
		OWLOntology ontology = loadTemplate();
		addProject(ontology, "P1");
		TaskList taskList = new TaskListProvider(ontology).getTaskList();

		// Once a project exists, project creation moves from open to fulfilled (exactly one). Both
		// the chapter task and the optional import task name the project "P1".
		assertTrue(taskList.getNamesOfOpenCompulsoryTasks().contains("CreateChapterTask"));
		assertFalse(taskList.getNamesOfOpenCompulsoryTasks().contains("CreateProjectTask"));
		assertEquals(1, taskList.getFulfilledCompulsoryTasks("CreateProjectTask").size());
		assertEquals("P1", ((CreateChapterTask) taskList.getOpenCompulsoryTasks("CreateChapterTask").get(0)).getProjectName());
		assertEquals("P1", ((ImportArtifactTask) taskList.getOpenOptionalTasks("ImportArtifactTask").get(0)).getProjectName());
	}

	/** A reference of the chapter "Usage" to the artifact of the name, or to a missing one for null. */
	private static ArtifactReference reference(String id, String artifactName) {
		// The chapter proxy answers "Usage" to every call. The artifact proxy answers its name to
		// every call, or the artifact is null to stand for a missing one. The reference proxy
		// answers the id to every method except getChapter and getArtifact, so a method on it that
		// does not return a String would throw ClassCastException.
		Object chapter = proxy(Chapter.class, "Usage");
		Object artifact = artifactName == null ? null : proxy(Artifact.class, artifactName);
		return (ArtifactReference) Proxy.newProxyInstance(ArtifactReference.class.getClassLoader(),
				new Class<?>[] { ArtifactReference.class }, (proxy, method, args) -> method.getName().equals("getChapter") ? chapter
						: method.getName().equals("getArtifact") ? artifact : id);
	}

	private static Object proxy(Class<?> type, String name) {
		// Answers every call with the same name.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> name);
	}

	@Test
	public void sortsTheTaskOfAMissingArtifactBesideOtherTasksOfItsChapter() {
		final ArtifactReference missing = reference("r1", null);
		final ArtifactReference image = reference("r2", "diagram.png");
		// The anonymous subclasses override the reference getters, so the comparator sees the
		// proxy references; they start from an empty Solution and a null second argument.
		Task remove = new RemoveReferenceTask(new Solution(), null) {
			public ArtifactReference getDeftArtifactReference() {
				return missing;
			}
		};
		Task accept = new SetReferenceCheckedTask(new Solution(), null) {
			public ArtifactReference getDeftArtifactReference() {
				return image;
			}
			public String getReferenceId() {
				return "r2";
			}
		};
		// Both tasks belong to chapter "Usage". They start as accept then remove, and must come
		// out as remove then accept.
		Object[] tasks = { accept, remove };
		// The first argument is passed as null, so the comparator must sort without it.
		new TaskListComparator().sort(null, tasks);
		assertSame(remove, tasks[0]);
		assertSame(accept, tasks[1]);

		// A task of no reference sorts first and keeps the reference tasks in their order.
		Object[] mixed = { accept, new CreateChapterTask(new Solution(), null), remove };
		new TaskListComparator().sort(null, mixed);
		// Only positions 1 and 2 are checked; position 0 is then left to the CreateChapterTask.
		assertTrue(mixed[1] == remove && mixed[2] == accept);
	}
}
