package org.jalnero.repository.repositorymanager.actions;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

/**
 * A RemoveAction is responsible for removing some piece of content
 * from the repository of a project. Subclasses may name other
 * RemoveActions that have to be executed before them.
 */
public abstract class RemoveAction extends AbstractRepositoryAction {

    protected ContentManager contentManager;

    private Project project;

    public RemoveAction(ContentManager cm, Project project) {
        contentManager = cm;
        this.project = project;
    }

    protected Project getProject() {
        return project;
    }

    public List<RemoveAction> getPriorRemoveActions() {
        return Collections.emptyList();
    }

    /**
     * Returns a copy of the list where a RemoveAction that
     * is equal to another RemoveAction does not appear more than once.
     * If none of the objects in the list are duplicates, the object returned
     * will equal the input, but it will be a copy of it.
     */
    public List<RemoveAction> getCopyWithoutDuplicateActions(List<RemoveAction> actions) {
        List<RemoveAction> actionsWithoutDuplicates = new LinkedList<>();
        for (RemoveAction action : actions) {
            if (!actionsWithoutDuplicates.contains(action)) {
                actionsWithoutDuplicates.add(action);
            }
        }
        return actionsWithoutDuplicates;
    }

    public static RemoveAction createFragmentRemoveAction(Fragment fragment, ContentManager cm, DataStorageManager dsm) {
        if (fragment instanceof Chapter) {
            return new RemoveChapterAction(cm, dsm, (Chapter) fragment);
        } else if (fragment instanceof Artifact) {
            return new RemoveArtifactAction(cm, dsm, (Artifact) fragment);
        } else if (fragment instanceof Tutorial) {
            return new RemoveTutorialAction(cm, (Tutorial) fragment);
        } else if (fragment instanceof Folder) {
            return new RemoveFolderAction(cm, dsm, (Folder) fragment);
        } else {
            return null;
        }
    }
}
