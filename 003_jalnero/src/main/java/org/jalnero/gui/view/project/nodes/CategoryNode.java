/*
 * Groups a project's fragments of one FragmentType under a labelled node. Its parent must be a
 * ProjectNode: getParent casts to that type, getId builds on the parent's id, and the children are
 * the project's fragments of this type, each wrapped by ProjectViewNodeFactory.createNode. Because
 * getContent returns the type, updateSubtree on the ProjectNode reuses the same category node for
 * each type.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.List;

import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class CategoryNode extends ProjectViewNode {

    private FragmentType type;

    public CategoryNode(FragmentType type) {
        this.type = type;
    }

    public FragmentType getType() {
        return this.type;
    }

    @Override
    public Image getIcon() {
        // Any FragmentType value other than the three listed falls back to the workbench's shared
        // file image.
        switch (type) {
            case CHAPTER:
                return ImageHelper.getDeftIcon("enabled/fragment-chapter.png");
            case ARTIFACT:
                return ImageHelper.getDeftIcon("enabled/fragment-codefile.png");
            case TUTORIAL:
                return ImageHelper.getDeftIcon("enabled/fragment-tutorial.png");
            default:
                return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
        }
    }

    @Override
    public String getText() {
        switch (type) {
            case CHAPTER:
                return "Chapter";
            case ARTIFACT:
                return "Artifact";
            case TUTORIAL:
                return "Tutorial";
            // Unlisted types are labelled "<unknown category>", and that label also becomes part
            // of getId.
            default:
                return "<unknown category>";
        }
    }

    @Override
    public boolean deletionAllowed() {
        return false;
    }

    @Override
    public ProjectNode getParent() {
        return (ProjectNode) super.getParent();
    }

    @Override
    public String getId() {
        // For example, a project with id 7 gives the parent id "proj_7", so the chapter category's
        // id is "proj_7:cat_Chapter". Calling this before the node has a parent throws
        // NullPointerException.
        String id = this.getParent().getId() + ":cat_" + this.getText();
        return id;
    }

    @Override
    protected ProjectViewNode createNodeFor(Object childContent) {
        FragmentNode node = ProjectViewNodeFactory.createNode((Fragment) childContent);
        return node;
    }

    @Override
    protected Object getContent() {
        return this.type;
    }

    @Override
    public List<? extends Object> getListOfChildContentToDisplay() {
        ProjectNode projectNode = this.getParent();
        Project project = projectNode.getProject();
        List<Fragment> content = project.getChildren(getType());
        return content;
    }

}
