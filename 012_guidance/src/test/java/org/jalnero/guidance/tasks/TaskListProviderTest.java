package org.jalnero.guidance.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;

import org.jalnero.guidance.OntologyAccessor;
import org.junit.Test;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Fills the guidance template the way OWLWriter does and asks the reasoner for the open tasks.
 */
public class TaskListProviderTest {

	private OntologyAccessor accessor = new OntologyAccessor();
	private OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	private OWLDataFactory factory = manager.getOWLDataFactory();

	private OWLOntology loadTemplate() throws Exception {
		accessor.loadOntologyFromStream(new FileInputStream("bundles/org.jalnero.guidance/INPUTOWL/default.owl"));
		return accessor.getOntology();
	}

	/** A project and the done task that created it, as OWLWriter.createProjectAxiom writes them. */
	private void addProject(OWLOntology ontology, String id) {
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

		assertTrue(taskList.getNamesOfOpenCompulsoryTasks().contains("CreateChapterTask"));
		assertFalse(taskList.getNamesOfOpenCompulsoryTasks().contains("CreateProjectTask"));
		assertEquals(1, taskList.getFulfilledCompulsoryTasks("CreateProjectTask").size());
		assertEquals("P1", ((CreateChapterTask) taskList.getOpenCompulsoryTasks("CreateChapterTask").get(0)).getProjectName());
		assertEquals("P1", ((ImportArtifactTask) taskList.getOpenOptionalTasks("ImportArtifactTask").get(0)).getProjectName());
	}
}
