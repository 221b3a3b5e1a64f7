/*
 * Adds a chapter to a tutorial through the ContentManager and builds a CREATED relation event
 * naming both.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.RepositoryRelationUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class AddChapterToTutorialAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private Tutorial tutorial;
    private Chapter chapter;

    public AddChapterToTutorialAction(ContentManager cm, Tutorial tutorial, Chapter chapter) {
        contentManager = cm;
        this.tutorial = tutorial;
        this.chapter = chapter;
    }

    @Override
    public void execute() {
        contentManager.addChapterToTutorial(tutorial, chapter);
        // Set only after the call returns, so an exception from the ContentManager leaves the
        // action marked unsuccessful.
        executeSuccessful = true;
    }

    @Override
    public RepositoryRelationUpdateEvent createEvent(boolean direct) {
        RepositoryRelationUpdateEvent event = new RepositoryRelationUpdateEvent(
                tutorial,
                chapter,
                RepositoryUpdateEvent.UpdateType.CREATED,
                direct
        );
        return event;
    }
}
