/*
 * Base for tasks that act on a single artifact reference, identified by an id and resolved through
 * the repository.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.repository.datamodel.ArtifactReference;

import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public abstract class ReferenceSpecificTask extends Task {

	public ReferenceSpecificTask(Solution solution, GuidanceOntologyAccessor accessor) {
		super(solution, accessor);
	}
	
	public abstract ArtifactReference getDeftArtifactReference();
	public abstract String  getReferenceId();
}
