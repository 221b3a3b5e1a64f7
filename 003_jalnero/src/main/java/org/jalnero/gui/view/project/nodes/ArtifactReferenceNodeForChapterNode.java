/*
 * Reference node whose label names the referenced artifact and the reference's update type, with a
 * fixed icon.
 */
package org.jalnero.gui.view.project.nodes;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.util.ImageHelper;
import org.eclipse.swt.graphics.Image;

public class ArtifactReferenceNodeForChapterNode extends ArtifactReferenceNode {

    public ArtifactReferenceNodeForChapterNode(ArtifactReference reference) {
        super(reference);
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // With no artifact, the label is "Empty reference: " followed by the update type.
        // Otherwise, an artifact named Main gives "Reference to Main: " followed by the update
        // type.
        if (getArtifact() == null) {
            sb.append("Empty reference: ");
            sb.append(getReference().getUpdateType());
        } else {
            sb.append("Reference to ");
            sb.append(getArtifact().getName());
            sb.append(": ");
            sb.append(getReference().getUpdateType());
        }
        return sb.toString();
    }

    @Override
    public Image getIcon() {
        return ImageHelper.getDeftIcon("enabled/reference-to-artifact.png");
    }

}
