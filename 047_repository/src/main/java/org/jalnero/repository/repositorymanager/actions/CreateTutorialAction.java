/*
 * Creates a tutorial in a project and, when the action was built with a parent folder, moves it
 * into that folder. The tutorial is then reported as a CREATED fragment event.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class CreateTutorialAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private Project project;
    private Folder parentFolder;
    private String name;

    public CreateTutorialAction(ContentManager cm, Project project, String name) {
        contentManager = cm;
        this.project = project;
        this.name = name;
    }

    public CreateTutorialAction(ContentManager cm, Folder parent, String name) {
        contentManager = cm;
        parentFolder = parent;
        this.name = name;
        // The project is resolved from the folder when the action is built, so execute can use the
        // same createTutorial call in both modes.
        project = contentManager.getProjectOf(parent);
    }

    @Override
    public void execute() {
        // The tutorial is first created at project level; the folder is assigned afterwards only
        // when parentFolder is set, and the project constructor leaves it null.
        Tutorial tutorial = contentManager.createTutorial(project, name);
        if (parentFolder != null) {
            contentManager.setParentFolder(tutorial, parentFolder);
        }
        // There is no storage step here, so success is set once the content-model calls return
        // without an exception.
        executeSuccessful = true;
        createdObject = tutorial;
    }

    @Override
    public FragmentUpdateEvent createEvent(boolean direct) {
        Fragment fragment = (Fragment) createdObject;
        FragmentUpdateEvent event = new FragmentUpdateEvent(
                fragment,
                RepositoryUpdateEvent.UpdateType.CREATED,
                direct
        );
        return event;
    }

}
