/*
 * Node for an artifact fragment whose children are the artifact's references, each wrapped by
 * ProjectViewNodeFactory.createReferenceNodeForArtifact.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;

public class ArtifactNode extends FragmentNode {

    public ArtifactNode(Artifact artifact) {
        super(artifact);
    }

    public Artifact getArtifact() {
        return (Artifact) super.getFragment();
    }

    @Override
    protected ProjectViewNode createNodeFor(Object content) {
        // updateSubtree passes items from getListOfChildContentToDisplay, which are
        // ArtifactReference objects here, so the cast holds.
        ProjectViewNode node = ProjectViewNodeFactory.createReferenceNodeForArtifact((ArtifactReference) content);
        return node;
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        List<ArtifactReference> references = getArtifact().getArtifactReferences();
        return references;
    }

}
