/*
 * Node for a folder fragment. It lists the folder's child fragments, each wrapped by
 * ProjectViewNodeFactory.createNode, and shows a folder icon instead of the inherited file image.
 * Because updateSubtree recurses into every child, nested folders are expanded to any depth.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.List;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.util.ImageHelper;
import org.eclipse.swt.graphics.Image;

public class FolderNode extends FragmentNode {

    public FolderNode(Folder folder) {
        super(folder);
    }

    public Folder getFolder() {
        return (Folder) this.getFragment();
    }

    @Override
    public Image getIcon() {
        Image icon = ImageHelper.getDeftIcon("enabled/fragment-folder.png");
        return icon;
    }

    @Override
    protected ProjectViewNode createNodeFor(Object content) {
        ProjectViewNode node = ProjectViewNodeFactory.createNode((Fragment) content);
        return node;
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        List<Fragment> content = getFolder().getChildren();
        return content;
    }

}
