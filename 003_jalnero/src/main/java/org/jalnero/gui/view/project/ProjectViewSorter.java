/*
 * Chooses a comparison by the types of the two nodes. Two category nodes go to a
 * ProjectViewCategorySorter, two fragment nodes go to ProjectViewFragmentSorter, and every other
 * pair, including a category compared with a fragment, goes to the inherited ViewerSorter
 * comparison.
 */
package org.jalnero.gui.view.project;

import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ProjectViewSorter extends ViewerSorter {

    /**
     * Both delegate sorters are created once per instance and reused for every comparison.
     */
    private ViewerSorter categorySorter = new ProjectViewCategorySorter();
    private ViewerSorter fragmentSorter = new ProjectViewFragmentSorter();

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        if (categoriesToBeSorted(e1, e2)) {
            int result = this.categorySorter.compare(viewer, e1, e2);
            return result;
        } else if (fragmentsToBeSorted(e1, e2)) {
            int result = this.fragmentSorter.compare(viewer, e1, e2);
            return result;
        } else {
            // Mixed pairs land here, so their order depends only on the inherited comparison.
            return super.compare(viewer, e1, e2);
        }
    }

    private boolean categoriesToBeSorted(Object e1, Object e2) {
        if (e1 instanceof CategoryNode && e2 instanceof CategoryNode) {
            return true;
        } else {
            return false;
        }
    }

    private boolean fragmentsToBeSorted(Object e1, Object e2) {
        if (e1 instanceof FragmentNode && e2 instanceof FragmentNode) {
            return true;
        } else {
            return false;
        }
    }

}
