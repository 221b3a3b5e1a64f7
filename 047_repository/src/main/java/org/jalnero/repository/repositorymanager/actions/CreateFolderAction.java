/*
 * Creates a folder either at a project's root for a given fragment type or inside an existing
 * folder. The constructor used picks the mode, and the new folder is reported as a CREATED
 * fragment event.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class CreateFolderAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private Project project;
    private FragmentType fragType;
    private Folder parentFolder;
    private String name;
    /**
     * True for the root constructor and false for the subfolder one; execute branches on this
     * flag.
     */
    private boolean createAtRoot;

    public CreateFolderAction(ContentManager cm, Project project, FragmentType fragType, String name) {
        contentManager = cm;
        this.project = project;
        this.fragType = fragType;
        this.name = name;
        createAtRoot = true;
    }

    /**
     * Subfolder mode leaves project and fragType null, so only the parent and the name reach the
     * ContentManager.
     */
    public CreateFolderAction(ContentManager cm, Folder parent, String name) {
        contentManager = cm;
        parentFolder = parent;
        this.name = name;
        createAtRoot = false;
    }

    @Override
    public void execute() {
        if (createAtRoot) {
            createFolderAtRoot();
        } else {
            createFolderAsSubfolder();
        }
    }

    /**
     * Success is set as soon as createFolder returns, so a failure can only surface as an
     * exception, which leaves executeSuccessful false and createdObject null.
     */
    private void createFolderAtRoot() {
        Folder folder = contentManager.createFolder(project, fragType, name);
        executeSuccessful = true;
        createdObject = folder;
    }

    private void createFolderAsSubfolder() {
        Folder folder = contentManager.createFolder(parentFolder, name);
        executeSuccessful = true;
        createdObject = folder;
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
