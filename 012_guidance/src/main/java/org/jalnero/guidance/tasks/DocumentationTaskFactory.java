/*
 * Picks the concrete task class for a task type by the type's simple name in the ontology. Each of
 * the eight recognized names builds its task with the shared accessor.
 */
package org.jalnero.guidance.tasks;

import org.semanticweb.owl.model.OWLClass;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class DocumentationTaskFactory extends AbstractTaskFactory {

	public DocumentationTaskFactory(GuidanceOntologyAccessor accessor) {
		super(accessor);
	}

	@Override
	public Task createTask(OWLClass taskType, Solution solution) {
		// Matching is by exact, case-sensitive simple name, so a class added to or renamed in the
		// ontology needs a matching branch here.
		String taskName = getAccessor().getSimpleName(taskType);
		if (taskName.equals("CreateProjectTask")) {
			return new CreateProjectTask(solution, getAccessor());
		} else if (taskName.equals("CreateChapterTask")) {
			return new CreateChapterTask(solution, getAccessor());
		} else if (taskName.equals("ImportArtifactTask")) {
			return new ImportArtifactTask(solution, getAccessor());
		} else if (taskName.equals("UpdateArtifactTask")) {
			return new UpdateArtifactTask(solution, getAccessor());
		} else if (taskName.equals("CheckUpdatedRepresentationTask")) {
			return new CheckUpdatedRepresentationTask(solution, getAccessor());
		} else if (taskName.equals("RemoveReferenceTask")) {
			return new RemoveReferenceTask(solution, getAccessor());
		} else if (taskName.equals("RepairReferenceTask")) {
			return new RepairReferenceTask(solution, getAccessor());
		} else if (taskName.equals("SetReferenceCheckedTask")) {
			return new SetReferenceCheckedTask(solution, getAccessor());
		}
		// Any unmatched name throws, which aborts createTasks for the whole batch of solutions.
		throw new RuntimeException("Unknown Task Type: " + taskName);
	}

}
