/*
 * Base for nodes that wrap one fragment. The id, name and label come from the fragment. The
 * content is the fragment, so updateSubtree reuses a node when a fragment in the new child list
 * equals the old one. By default the node has no children and shows the workbench's shared file
 * image.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.Collections;
import java.util.List;

import org.jalnero.repository.datamodel.Fragment;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public abstract class FragmentNode extends ProjectViewNode {

    private Fragment fragment;

    public FragmentNode(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public String getId() {
        // Unlike ProjectNode, this adds no prefix, so the fragment's id is used as it is.
        return this.fragment.getId();
    }

    public String getName() {
        return this.fragment.getName();
    }

    @Override
    public boolean deletionAllowed() {
        return true;
    }

    @Override
    public Image getIcon() {
        Image icon = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
        return icon;
    }

    @Override
    public String getText() {
        return fragment.getName();
    }

    @Override
    protected ProjectViewNode createNodeFor(Object childContent) {
        return null;
    }

    @Override
    protected Object getContent() {
        return getFragment();
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        return Collections.emptyList();
    }

}
