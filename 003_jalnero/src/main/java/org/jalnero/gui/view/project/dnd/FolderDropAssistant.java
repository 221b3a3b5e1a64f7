/*
 * Lets fragment nodes be dropped onto a folder node. validateDrop asks the repository whether the
 * target folder can contain each selected fragment, and handleDrop moves each selected fragment
 * into that folder. Both read the selection from the SelectionHelper rather than from the drop
 * event.
 */
package org.jalnero.gui.view.project.dnd;

import org.jalnero.gui.view.project.nodes.FolderNode;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;

public class FolderDropAssistant extends AbstractDeftDropAssistant {

    @Override
    public IStatus validateDrop(Object target, int operation, TransferData transferType) {
        // Any target other than a FolderNode throws ClassCastException.
        FolderNode folderNode = (FolderNode) target;
        Folder folder = folderNode.getFolder();
        boolean isValidDrop = true;
        for (ProjectViewNode node : getSelectionHelper().getSelectedProjectViewNodes()) {
            // A false result short-circuits the remaining repository checks; an empty selection
            // yields OK_STATUS.
            isValidDrop = isValidDrop && doValidateDrop(folder, node);
        }
        return isValidDrop ? Status.OK_STATUS : Status.CANCEL_STATUS;
    }

    private boolean doValidateDrop(Folder folder, ProjectViewNode node) {
        if (node instanceof FragmentNode) {
            Fragment fragment = ((FragmentNode) node).getFragment();
            boolean canContain = repository.canContainFragment(folder, fragment);
            return canContain;
        } else {
            // A selected category or reference node makes the whole drop invalid.
            return false;
        }
    }

    @Override
    public IStatus handleDrop(CommonDropAdapter aDropAdapter, DropTargetEvent aDropTargetEvent, Object aTarget) {
        FolderNode folderNode = (FolderNode) aTarget;
        Folder folder = folderNode.getFolder();
        for (ProjectViewNode node : getSelectionHelper().getSelectedProjectViewNodes()) {
            // The cast depends on validateDrop having accepted only fragment nodes.
            Fragment fragment = ((FragmentNode) node).getFragment();
            repository.moveToFolder(fragment, folder);
        }
        return Status.OK_STATUS;
    }

}
