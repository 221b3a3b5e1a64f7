/*
 * Base of the project view tree. Each node owns a list of children and a back link to its parent,
 * which addChild and removeChild keep in step. Subclasses supply the label, icon, id, wrapped
 * content and child content, and createNodeFor builds a node for content that no old child wraps.
 * Lookups by id walk the subtree in pre-order.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public abstract class ProjectViewNode {

    private List<ProjectViewNode> children = new LinkedList<ProjectViewNode>();
    private ProjectViewNode parent;

    public abstract String getText();

    public abstract Image getIcon();

    public abstract String getId();

    public abstract boolean deletionAllowed();

    public void addChild(ProjectViewNode child) {
        children.add(child);
        // The parent link is set directly here; a child that already sits under another parent is
        // not removed from that parent's list.
        child.parent = this;
    }

    public void removeChild(ProjectViewNode child) {
        // Removing a node that is not a child does nothing and leaves its parent link untouched.
        if (children.contains(child)) {
            children.remove(child);
            child.parent = null;
        }
    }

    public List<ProjectViewNode> getChildren() {
        return this.children;
    }

    public ProjectViewNode getParent() {
        return this.parent;
    }

    public ProjectViewNode getNodeWithId(String id) {
        // The node itself is checked first, then its descendants in pre-order. The first id match
        // wins, and null means there was no match.
        if (this.getId().equals(id)) {
            return this;
        } else {
            for (ProjectViewNode node : getDescendants()) {
                if (node.getId().equals(id)) {
                    return node;
                }
            }
            return null;
        }

    }

    public List<ProjectViewNode> getDescendants() {
        // A new list is built on every call, with each child followed by all of its own
        // descendants.
        List<ProjectViewNode> descendants = new LinkedList<ProjectViewNode>();
        for (ProjectViewNode child : getChildren()) {
            descendants.add(child);
            List<ProjectViewNode> childDescendants = child.getDescendants();
            descendants.addAll(childDescendants);
        }
        return descendants;
    }

    /**
     * Rebuilds the children from the current content, reusing existing child
     * nodes whose content matches.
     */
    public void updateSubtree() {
        // The copy is taken before removeAllChildren empties the list, so the old children are
        // still available for reuse.
        List<ProjectViewNode> childrenCopy = new LinkedList<ProjectViewNode>(getChildren());
        removeAllChildren();
        for (Object content : getListOfChildContentToDisplay()) {
            ProjectViewNode node;
            node = getNodeFor(content, childrenCopy);
            if (node == null) {
                node = createNodeFor(content);
            }
            addChild(node);
            // A reused child also rebuilds its own children, so the whole subtree reflects the
            // current content.
            node.updateSubtree();
        }
    }

    protected void removeAllChildren() {
        // Looping over a copy avoids iterating the list that removeChild changes inside the loop.
        List<ProjectViewNode> childrenCopy = new LinkedList<ProjectViewNode>(getChildren());
        for (ProjectViewNode child : childrenCopy) {
            removeChild(child);
        }
    }

    protected abstract List<? extends Object> getListOfChildContentToDisplay();

    protected ProjectViewNode getNodeFor(Object content, List<ProjectViewNode> nodes) {
        for (ProjectViewNode child : nodes) {
            if (child.getContent().equals(content)) {
                return child;
            }
        }
        return null;
    }

    protected abstract Object getContent();

    protected abstract ProjectViewNode createNodeFor(Object childContent);

}
