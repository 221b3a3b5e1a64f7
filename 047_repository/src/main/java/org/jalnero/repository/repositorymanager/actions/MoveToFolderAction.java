/*
 * Moves a fragment into a target folder and reports a MOVED fragment event that names the folder
 * it left.
 */
package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;

public class MoveToFolderAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private Fragment fragment;
    private Folder oldParent;
    private Folder target;

    public MoveToFolderAction(ContentManager cm, Fragment fragment, Folder target) {
        contentManager = cm;
        this.fragment = fragment;
        this.target = target;
        // Captured when the action is built, before execute changes the parent, so the event can
        // still name the previous folder; the action must therefore be built before the move is
        // applied.
        this.oldParent = contentManager.getParentFolder(fragment);
    }

    @Override
    public void execute() {
        contentManager.setParentFolder(fragment, target);
        executeSuccessful = true;
    }

    @Override
    public FragmentUpdateEvent createEvent(boolean direct) {
        FragmentUpdateEvent event = new FragmentUpdateEvent(
                fragment,
                oldParent,
                contentManager.getProjectOf(fragment),
                RepositoryUpdateEvent.UpdateType.MOVED,
                direct
        );
        return event;
    }
}
