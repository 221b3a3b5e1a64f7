/*
 * Node for one project, labelled with the project's name and shown with a fixed icon; its id is
 * "proj_" followed by the project's id. Its children are always three category nodes, in the order
 * chapter, artifact, tutorial. Since a category's getContent is its type, repeated updateSubtree
 * calls match and reuse the existing category nodes instead of creating new ones.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.swt.graphics.Image;

public class ProjectNode extends ProjectViewNode {

    private Project project;

    public ProjectNode(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return this.project;
    }

    @Override
    public String getId() {
        return "proj_" + this.project.getId();
    }

    @Override
    public Image getIcon() {
        Image icon = ImageHelper.getDeftIcon("enabled/fragment-project.png");
        return icon;
    }

    @Override
    public String getText() {
        return project.getName();
    }

    @Override
    public boolean deletionAllowed() {
        return true;
    }

    @Override
    protected ProjectViewNode createNodeFor(Object content) {
        FragmentType fragType = (FragmentType) content;
        CategoryNode node = new CategoryNode(fragType);
        return node;
    }

    @Override
    protected Object getContent() {
        return getProject();
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        // A new list is built on each call, and its order is the order in which the categories are
        // added as children.
        List<FragmentType> content = new LinkedList<FragmentType>();
        content.add(FragmentType.CHAPTER);
        content.add(FragmentType.ARTIFACT);
        content.add(FragmentType.TUTORIAL);
        return content;
    }

}
