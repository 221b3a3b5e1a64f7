/*
 * Opens the chapter that owns a selected artifact reference and scrolls its editor to that
 * reference's representation. It is enabled only when exactly one artifact reference node is
 * selected in the project view.
 */
package org.jalnero.actions;

import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Goes to the location of the referenced representation in the corresponding <code>ChapterEditor</code>.
 *
 */
public class GoToReferencedRepresentationAction extends AbstractDeftAction {

	public GoToReferencedRepresentationAction(IWorkbenchWindow window) {
		super(window);

		setText("Go to Reference");
	}

	@Override
	protected void setEnabledState() {
		SelectionHelper selectionHelper = getSelectionHelper();
		boolean enabled = selectionHelper.isOnlySingleArtifactReferenceNodeSelected();
		setEnabled(enabled);
	}

	@Override
	public void run() {
		SelectionHelper selectionHelper = getSelectionHelper();
		// Check if selection is exactly one artifact reference
		if (selectionHelper.isOnlySingleArtifactReferenceNodeSelected()) {
			ArtifactReference reference = selectionHelper.getSelectedArtifactReference();
			goToReference(reference);
		}
	}

	/**
	 * The editor must be opened first, because the chapter document used for scrolling comes from
	 * the returned editor part. It can also be called directly with any reference, without a
	 * selection.
	 */
	public void goToReference(ArtifactReference reference) {
		EditorHelper editorHelper = getEditorHelper();
		Chapter chapter = reference.getChapter();
		
		// Open the chapter editor, then scroll to the representation
		ChapterEditorPart editor = editorHelper.openEditor(chapter);
		EditorChapterDocument chapterDoc = editor.getChapterDocument();
		chapterDoc.scrollToRepresentation(reference);
	}
}
