/*
 * Detaches a chapter from one tutorial by changing only the relation in the `ContentManager`; no
 * stored content is touched. The chapter's position in the tutorial is read at construction, so
 * the `REMOVED` relation event can report where it stood.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.RepositoryRelationUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class RemoveChapterFromTutorialAction extends RemoveAction {

	private Tutorial tutorial;
	private Chapter chapter;
	private int oldPos;


	public RemoveChapterFromTutorialAction(ContentManager cm, Tutorial tutorial, Chapter chapter) {
		super(cm, cm.getProjectOf(tutorial));
		this.tutorial = tutorial;
		this.chapter = chapter;
		// The position must be read here, before `execute` detaches the chapter, so the action has
		// to be created while the chapter is still listed.
		oldPos = contentManager.getChapterPosition(tutorial, chapter);
	}

	@Override
	public void execute() {
		contentManager.removeChapterFromTutorial(tutorial, chapter);
		// There is no failure path, so success is set unconditionally.
		executeSuccessful = true;
	}

	@Override
	public RepositoryRelationUpdateEvent createEvent(boolean direct) {
		RepositoryRelationUpdateEvent event = 
			new RepositoryRelationUpdateEvent(tutorial, chapter, oldPos,
				RepositoryUpdateEvent.UpdateType.REMOVED, direct);
		return event;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof RemoveChapterFromTutorialAction) {
			RemoveChapterFromTutorialAction rcfta = (RemoveChapterFromTutorialAction)o;
			boolean chapterEquals = chapter.equals(rcfta.chapter);
			boolean tutorialEquals = tutorial.equals(rcfta.tutorial);
			// All three must match: same chapter, same tutorial and same recorded position. This
			// makes detach actions built for the same pair at the same time equal.
			boolean oldPosEquals = oldPos == rcfta.oldPos;
			if (chapterEquals && tutorialEquals && oldPosEquals) {
				return true;
			} else {
				return false;
			}
			
		}
		return false;
	}

}
