package org.jalnero.guidance.views;

import java.util.Arrays;
import java.util.Comparator;

import org.jalnero.guidance.tasks.CheckUpdatedRepresentationTask;
import org.jalnero.guidance.tasks.ReferenceSpecificTask;
import org.jalnero.guidance.tasks.SetReferenceCheckedTask;
import org.jalnero.guidance.tasks.Task;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Custom comparator for sorting tasks on the {@link TaskView}. This comparator
 * uses an internal {@link Comparator} to compare tasks using the following
 * rules:
 * <p>
 * <ol>
 * <li>All tasks that do not inherit from {@link ReferenceSpecificTask} are
 * considered "equal" and no ordering is applied to them.</li>
 * <li>Pairs of {@link CheckUpdatedRepresentationTask} and
 * {@link SetReferenceCheckedTask} that relate to the same reference have
 * {@link CheckUpdatedRepresentationTask} first.</li>
 * <li>All tasks not captured by rule 1 or 2 are sorted by chapter name, then
 * by artifact name and then by reference id.</li>
 * 
 */

public class TaskListComparator extends ViewerComparator {

	/**
	 * Performs the sort using an instance of the internal {@link Comparator}
	 * class.
	 * 
	 * @param viewer
	 *            the viewer used for displaying tasks.
	 * @param elements
	 *            the tasks to compare and sort.
	 */
	public void sort(Viewer viewer, Object[] elements) {
		// Arrays.sort on objects is a stable merge sort, so tasks the comparator calls equal keep
		// the order they had in the input list.
		Arrays.sort(elements, new InternalComparator());
	}

	/**
	 * Every element must be a Task, since compare casts both arguments without a check and any
	 * other element type throws ClassCastException.
	 */
	private class InternalComparator implements Comparator<Object> {

		@Override
		public int compare(Object o1, Object o2) {
			Task t1 = (Task) o1;
			Task t2 = (Task) o2;
			if (areReferenceSpecificTasks(t1, t2)) {
				int result = getReferenceSpecificTasksComparison(
						(ReferenceSpecificTask) t1, (ReferenceSpecificTask) t2);
				return result;
			}
			// Tasks that are not reference-specific tie with each other and sort before all
			// reference-specific tasks, which keeps the ordering transitive.
			return Boolean.compare(t1 instanceof ReferenceSpecificTask,
					t2 instanceof ReferenceSpecificTask);
		}

		private boolean areReferenceSpecificTasks(Task t1, Task t2) {
			if (t1 instanceof ReferenceSpecificTask
					&& t2 instanceof ReferenceSpecificTask)
				return true;
			else
				return false;
		}

		private int getReferenceSpecificTasksComparison(
				ReferenceSpecificTask t1, ReferenceSpecificTask t2) {
			// Both checks are needed, because a check task and an accept task with different
			// reference ids fall through to the chapter, artifact and id ordering.
			if (areCheckAndAcceptTasks(t1, t2)
					&& arePairwiseCheckAndAcceptTasks(t1, t2)) {
				int result = getPairwiseCheckAndAcceptComparison(t1, t2);
				return result;
			}
			return getSortByChapterAndArtifactComparison(t1, t2);
		}

		private boolean areCheckAndAcceptTasks(ReferenceSpecificTask t1,
				ReferenceSpecificTask t2) {
			if ((t1 instanceof CheckUpdatedRepresentationTask && t2 instanceof SetReferenceCheckedTask)
					|| (t2 instanceof CheckUpdatedRepresentationTask && t1 instanceof SetReferenceCheckedTask))
				return true;
			else
				return false;
		}

		private boolean arePairwiseCheckAndAcceptTasks(
				ReferenceSpecificTask t1, ReferenceSpecificTask t2) {
			// getReferenceId must not return null for t1, or equals throws.
			return (t1.getReferenceId().equals(t2.getReferenceId()));
		}

		private int getPairwiseCheckAndAcceptComparison(
				ReferenceSpecificTask t1, ReferenceSpecificTask t2) {
			// This is only reached for a mixed pair, so any case other than check-then-accept
			// means t1 is the accept task and goes after t2.
			if (t1 instanceof CheckUpdatedRepresentationTask
					&& t2 instanceof SetReferenceCheckedTask)
				return -1;
			else
				return 1;
		}

		private int getSortByChapterAndArtifactComparison(
				ReferenceSpecificTask t1, ReferenceSpecificTask t2) {
			ArtifactReference ref1 = t1.getDeftArtifactReference();
			ArtifactReference ref2 = t2.getDeftArtifactReference();
			String chapName1 = ref1.getChapter().getName();
			String chapName2 = ref2.getChapter().getName();
			// The chapter name decides first, then the artifact name, then the reference id, each
			// compared lexicographically by String.compareTo; for example chapter "A" sorts before
			// "B" whatever the artifact names are.
			if (chapName1.equals(chapName2)) {
				String artName1 = getArtifactName(ref1);
				String artName2 = getArtifactName(ref2);
				if (artName1.equals(artName2)) {
					String refId1 = ref1.getId();
					String refId2 = ref2.getId();
					return refId1.compareTo(refId2);
				} else
					return artName1.compareTo(artName2);
			} else
				return chapName1.compareTo(chapName2);
		}

		/**
		 * The reference of a missing artifact has no artifact; its name counts as empty.
		 */
		private String getArtifactName(ArtifactReference reference) {
			Artifact artifact = reference.getArtifact();
			return artifact == null ? "" : artifact.getName();
		}

	}
}
