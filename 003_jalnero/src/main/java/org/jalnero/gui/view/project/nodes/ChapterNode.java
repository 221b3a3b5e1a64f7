/*
 * Node for a chapter fragment whose children are the chapter's artifact references, each wrapped
 * by ProjectViewNodeFactory.createReferenceNodeForChapter.
 */
package org.jalnero.gui.view.project.nodes;

import java.util.List;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;

public class ChapterNode extends FragmentNode {

    public ChapterNode(Chapter chapter) {
        super(chapter);
    }

    public Chapter getChapter() {
        return (Chapter) this.getFragment();
    }

    @Override
    protected ProjectViewNode createNodeFor(Object content) {
        ProjectViewNode node = ProjectViewNodeFactory.createReferenceNodeForChapter((ArtifactReference) content);
        return node;
    }

    @Override
    protected List<? extends Object> getListOfChildContentToDisplay() {
        List<ArtifactReference> references = getChapter().getArtifactReferences();
        return references;
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // The label is the fragment name followed by the reference count, so a chapter named Intro
        // with three references shows "Intro (3)". The count is read from the chapter on every
        // call.
        sb.append(super.getText());
        sb.append(" (");
        sb.append(getChapter().getArtifactReferences().size());
        sb.append(")");
        return sb.toString();
    }

}
