/*
 * Creates a project with a name and chapter type in the content model, then asks the
 * DataStorageManager to create its storage. It undoes the model entry when storage fails and
 * reports the project in a CREATED event.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.event.ProjectUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class CreateProjectAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private DataStorageManager dataStorageManager;
    private String name;
    private String chapterType;


    public CreateProjectAction(ContentManager cm, DataStorageManager dsm, String name, String chapterType) {
        contentManager = cm;
        dataStorageManager = dsm;
        this.name = name;
        this.chapterType = chapterType;
    }

    @Override
    public void execute() {
        Project project = contentManager.createProject(name, chapterType);
        // On a false result the project is removed from the content model again, so a failed
        // storage step leaves no project behind and createdObject stays null.
        executeSuccessful = dataStorageManager.createProject(project);
        if (executeSuccessful) {
            createdObject = project;
        } else {
            contentManager.remove(project);
        }
    }

    @Override
    public ProjectUpdateEvent createEvent(boolean direct) {
        // Only meaningful after a successful execute, since createdObject is null otherwise.
        Project project = (Project) createdObject;
        ProjectUpdateEvent event = new ProjectUpdateEvent(
                project,
                RepositoryUpdateEvent.UpdateType.CREATED,
                direct
        );
        return event;
    }
}
