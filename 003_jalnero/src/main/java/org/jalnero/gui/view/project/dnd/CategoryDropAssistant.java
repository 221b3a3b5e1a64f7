/*
 * Lets fragment nodes be dropped onto a category node. Validation reads the target category's
 * fragment type and parent project, then asks the repository whether each selected fragment can
 * sit at the project root for that type. handleDrop then moves every selected fragment with a null
 * folder. Both steps read the nodes from the SelectionHelper, not from the drop data.
 */
package org.jalnero.gui.view.project.dnd;

import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;

public class CategoryDropAssistant extends AbstractDeftDropAssistant {

    @Override
    public IStatus validateDrop(Object target, int operation, TransferData transferType) {
        // The target must be a CategoryNode whose parent is a ProjectNode; any other target throws
        // ClassCastException.
        CategoryNode categoryNode = (CategoryNode) target;
        FragmentType type = categoryNode.getType();
        ProjectNode projectNode = categoryNode.getParent();
        Project project = projectNode.getProject();
        boolean isValidDrop = true;
        for (ProjectViewNode node : getSelectionHelper().getSelectedProjectViewNodes()) {
            // Once one node fails, the && short-circuits and the repository is not asked about the
            // rest; an empty selection stays valid and yields OK_STATUS.
            isValidDrop = isValidDrop && doValidateDrop(project, type, node);
        }
        return isValidDrop ? Status.OK_STATUS : Status.CANCEL_STATUS;
    }

    private boolean doValidateDrop(Project project, FragmentType type, ProjectViewNode node) {
        if (node instanceof FragmentNode) {
            Fragment fragment = ((FragmentNode) node).getFragment();
            boolean canContain = repository.canContainFragmentAtRoot(project, type, fragment);
            return canContain;
        } else {
            // A selected node that is not a fragment node, such as a category or reference node,
            // makes the whole drop invalid.
            return false;
        }
    }

    @Override
    public IStatus handleDrop(CommonDropAdapter aDropAdapter, DropTargetEvent aDropTargetEvent, Object aTarget) {
        for (ProjectViewNode node : getSelectionHelper().getSelectedProjectViewNodes()) {
            // The unchecked cast depends on validateDrop having rejected any selection that holds
            // a non-fragment node.
            Fragment fragment = ((FragmentNode) node).getFragment();
            repository.moveToFolder(fragment, null);
        }
        return Status.OK_STATUS;
    }

}
