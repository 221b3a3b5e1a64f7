/*
 * Callbacks for each kind of repository change, grouped by event class: project events, fragment
 * events, artifact-reference events and chapter-to-tutorial relation events. contentLoaded is the
 * only callback without an event argument. An implementer must provide every method;
 * SimpleRepositoryUpdateListener does so by sending all of them to one method.
 */
package org.jalnero.repository.event;

public interface RepositoryUpdateListener {
	
	public void contentLoaded();
	
	public void projectCreated(ProjectUpdateEvent event);
	public void projectRemoved(ProjectUpdateEvent event);
	public void projectRenamed(ProjectUpdateEvent event);
	
	public void fragmentCreated(FragmentUpdateEvent event);
	public void fragmentRemoved(FragmentUpdateEvent event);
	public void fragmentMoved(FragmentUpdateEvent event);
	public void fragmentRenamed(FragmentUpdateEvent event);
	public void artifactUpdated(FragmentUpdateEvent event);
	
	public void artifactReferenceCreated(ArtifactReferenceUpdateEvent event);
	public void artifactReferenceRemoved(ArtifactReferenceUpdateEvent event);
	public void artifactReferenceUpdated(ArtifactReferenceUpdateEvent event);
	
	/**
	 * Checking and unchecking are reported with the same event class as reference creation,
	 * removal and update.
	 */
	public void artifactReferenceChecked(ArtifactReferenceUpdateEvent event);
	public void artifactReferenceUnchecked(ArtifactReferenceUpdateEvent event);
	
	public void chapterAddedToTutorial(RepositoryRelationUpdateEvent event);
	public void chapterRemovedFromTutorial(RepositoryRelationUpdateEvent event);
	public void chapterPositionChanged(RepositoryRelationUpdateEvent event);
}
