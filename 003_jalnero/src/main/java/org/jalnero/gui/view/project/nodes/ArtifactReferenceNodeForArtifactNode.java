/*
 * Reference node labelled from the chapter side, with a fixed icon. For example, a reference whose
 * chapter is named Intro shows "Reference from Intro". The chapter used is the one captured when
 * the node was built.
 */
package org.jalnero.gui.view.project.nodes;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.util.ImageHelper;
import org.eclipse.swt.graphics.Image;

public class ArtifactReferenceNodeForArtifactNode extends ArtifactReferenceNode {

    public ArtifactReferenceNodeForArtifactNode(ArtifactReference reference) {
        super(reference);
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        sb.append("Reference from ");
        sb.append(getChapter().getName());
        return sb.toString();
    }

    @Override
    public Image getIcon() {
        return ImageHelper.getDeftIcon("enabled/reference-from-chapter.png");
    }

}
