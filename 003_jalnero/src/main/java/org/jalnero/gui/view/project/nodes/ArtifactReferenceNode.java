/*
 * Leaf node that wraps one artifact reference, with the label and icon supplied by subclasses. The
 * constructor reads the reference's chapter and artifact once and keeps them in fields, so
 * getChapter and getArtifact return those values rather than reading the reference again. The
 * node's id is the reference's id, and its content, which updateSubtree uses to reuse nodes, is
 * the reference itself.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.Collections;
import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.swt.graphics.Image;

public abstract class ArtifactReferenceNode extends ProjectViewNode {

    private ArtifactReference reference;
    private Chapter chapter;
    private Artifact artifact;

    public ArtifactReferenceNode(ArtifactReference reference) {
        this.reference = reference;
        this.chapter = reference.getChapter();
        this.artifact = reference.getArtifact();
    }

    public ArtifactReference getReference() {
        return this.reference;
    }

    @Override
    public abstract String getText();

    @Override
    public abstract Image getIcon();

    @Override
    public String getId() {
        return this.reference.getId();
    }

    @Override
    public boolean deletionAllowed() {
        return true;
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        // With no children, updateSubtree never calls createNodeFor on this node.
        return Collections.emptyList();
    }

    @Override
    protected ArtifactReference getContent() {
        return this.reference;
    }

    @Override
    protected ProjectViewNode createNodeFor(Object childContent) {
        return null;
    }

    protected Chapter getChapter() {
        return this.chapter;
    }

    protected Artifact getArtifact() {
        return this.artifact;
    }

}
