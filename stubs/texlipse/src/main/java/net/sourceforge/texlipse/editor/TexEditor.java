// Replacement for TeXlipse's LaTeX editor (TeXlipse is not served): a plain text editor with an outline of \input, \include and \bibliography.
package net.sourceforge.texlipse.editor;

import net.sourceforge.texlipse.outline.TexOutlinePage;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class TexEditor extends TextEditor {

	private TexOutlinePage outlinePage;

	public IDocument getTexDocument() {
		return getDocumentProvider().getDocument(getEditorInput());
	}

	@Override
	public <T> T getAdapter(Class<T> required) {
		if (IContentOutlinePage.class.equals(required)) {
			if (outlinePage == null) {
				outlinePage = new TexOutlinePage(this);
			}
			return required.cast(outlinePage);
		}
		return super.getAdapter(required);
	}

	/**
	 * Parses the document again and shows the result in the outline.
	 */
	public void updateOutline() {
		if (outlinePage != null) {
			outlinePage.update();
		}
	}

	@Override
	protected void editorSaved() {
		super.editorSaved();
		updateOutline();
	}
}
