/*
 * Sends every RepositoryUpdateListener callback to one abstract repositoryUpdated(), so a subclass
 * implements just that method. Callbacks that carry an event go through a filter that can drop
 * events not directly triggered by their originator. contentLoaded has no event and always
 * notifies.
 */
package org.jalnero.repository.event;

/**
 * A simple implementation of the {@link RepositoryUpdateListener} interface.
 * Notifies in case any repository has been modified.
 */
public abstract class SimpleRepositoryUpdateListener implements
		RepositoryUpdateListener {

	/**
	 * When true, events whose isDirectlyAffected is false are silently dropped.
	 */
	private boolean ignoreIndirectEvents;

	public SimpleRepositoryUpdateListener(boolean ignoreIndirectEvents) {
		this.ignoreIndirectEvents = ignoreIndirectEvents;
	}

	public SimpleRepositoryUpdateListener() {
		// The default ignores indirect events.
		this(true);
	}

	/**
	 * The one method a subclass must implement; it receives no details of what changed.
	 */
	public abstract void repositoryUpdated();

	protected void repositoryUpdated(RepositoryUpdateEvent event) {
		// Notifies if filtering is off or the event is direct. For example, with the default of
		// true, an event built with direct false is dropped, while one built with direct true
		// passes.
		if (!ignoreIndirectEvents || event.isDirectlyAffected()) {
			repositoryUpdated();
		}
	}

	@Override
	public void contentLoaded() {
		// Bypasses the filter, since there is no event to inspect.
		repositoryUpdated();
	}

	@Override
	public void chapterAddedToTutorial(RepositoryRelationUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void chapterPositionChanged(RepositoryRelationUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void chapterRemovedFromTutorial(RepositoryRelationUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void fragmentCreated(FragmentUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void fragmentMoved(FragmentUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void artifactUpdated(FragmentUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void fragmentRemoved(FragmentUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void fragmentRenamed(FragmentUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void projectCreated(ProjectUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void projectRemoved(ProjectUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void projectRenamed(ProjectUpdateEvent event) {
		repositoryUpdated(event);
	}

	@Override
	public void artifactReferenceCreated(ArtifactReferenceUpdateEvent event) {
		repositoryUpdated(event);

	}

	@Override
	public void artifactReferenceRemoved(ArtifactReferenceUpdateEvent event) {
		repositoryUpdated(event);

	}

	@Override
	public void artifactReferenceUpdated(ArtifactReferenceUpdateEvent event) {
		repositoryUpdated(event);

	}

	@Override
	public void artifactReferenceChecked(ArtifactReferenceUpdateEvent event) {
		repositoryUpdated(event);

	}

	@Override
	public void artifactReferenceUnchecked(ArtifactReferenceUpdateEvent event) {
		repositoryUpdated(event);

	}

}
