/*
 * Moves a chapter to a new position within a tutorial through the `ContentManager`. The chapter's
 * current position is read at construction, so the `MOVED` relation event reports where the
 * chapter came from.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.RepositoryRelationUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class SetChapterPositionAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private Tutorial tutorial;
	private Chapter chapter;
	private int oldPos;
	private int newPos;
	


	public SetChapterPositionAction(ContentManager cm, Tutorial tutorial, Chapter chapter, int newPos) {
		this.contentManager = cm;
		this.tutorial = tutorial;
		this.chapter = chapter;
		this.newPos = newPos;
		// The old position is read at construction, before `execute` applies `newPos`.
		this.oldPos = contentManager.getChapterPosition(tutorial, chapter);
	}

	@Override
	public void execute() {
		contentManager.setChapterPosition(tutorial, chapter, newPos);
		// There is no failure path, so success is set unconditionally.
		executeSuccessful = true;
	}

	@Override
	public RepositoryRelationUpdateEvent createEvent(boolean direct) {
		// The event carries only the old position; the new one is not part of it.
		RepositoryRelationUpdateEvent event = 
				new RepositoryRelationUpdateEvent(tutorial, chapter, oldPos,
						RepositoryUpdateEvent.UpdateType.MOVED, direct);
		return event;
	}

}
