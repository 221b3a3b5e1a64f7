/*
 * Orders fragment nodes so that folders come before every other fragment node, and falls back to
 * the inherited JFace label comparison otherwise. Both arguments are cast to FragmentNode, so only
 * fragment nodes may be passed in.
 */
package org.jalnero.gui.view.project;

import org.jalnero.gui.view.project.nodes.FolderNode;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ProjectViewFragmentSorter extends ViewerSorter {

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        FragmentNode f1 = (FragmentNode) e1;
        FragmentNode f2 = (FragmentNode) e2;
        // For example, a folder compared with a chapter node gives -1 and the reverse pair gives
        // 1; two folders or two non-folders reach the inherited comparison.
        if (firstFragmentIsFolderAndSecondFragmentIsNot(f1, f2)) return -1; 
        if (firstFragmentIsNotFolderButSecondFragmentIs(f1, f2)) return 1;
        return super.compare(viewer, e1, e2);
    }

    private boolean firstFragmentIsFolderAndSecondFragmentIsNot(FragmentNode f1, FragmentNode f2) {
        if (f1 instanceof FolderNode && !(f2 instanceof FolderNode)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean firstFragmentIsNotFolderButSecondFragmentIs(FragmentNode f1, FragmentNode f2) {
        if (!(f1 instanceof FolderNode) && f2 instanceof FolderNode) {
            return true;
        } else {
            return false;
        }
    }

}
