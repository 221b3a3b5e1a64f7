package org.jalnero.projecttype.texlipse;

import net.sourceforge.texlipse.bibeditor.BibEditor;

import org.jalnero.chaptereditor.ChapterEditorInput;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.workspaceresources.WorkspaceManager;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;

/**
 * This class is currently only a stub. That means most of the functionality is
 * missing.
 * 
 * 
 */
public class TexlipseBibtexChapterEditorPart extends BibEditor implements
		ChapterEditorPart {

	public static final String ID = "org.jalnero.chaptereditor.texlipse.bibtex";
	private WorkspaceManager workspaceManager = WorkspaceManager.instance();
	private BibtexEditorChapterDocument chapterDocument;

	public TexlipseBibtexChapterEditorPart() {
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// before we can do the actual save we have to let the chapter document
		// initiate some save processing
		getChapterDocument().removeNonexistingReferencesFromRepository();
		performActualSave(monitor);
	}

	private void performActualSave(IProgressMonitor monitor) {
		// perform save here ...
		super.doSave(monitor);
		// afterwards: copy the file from the workspace folder into the
		// repository
		Chapter chapter = getChapter();
		workspaceManager.saveWorkspaceCopyToRepository(chapter);
	}

	/**
	 * Return the Deft Chapter
	 */
	public Chapter getChapter() {
		ChapterEditorInput input = (ChapterEditorInput) getEditorInput();
		Chapter chapter = input.getChapter();
		return chapter;
	}

	public BibtexEditorChapterDocument getChapterDocument() {
		if (chapterDocumentDoesNotYetExist()) {
			instantiateChapterDocument();
		}
		return chapterDocument;

	}

	private boolean chapterDocumentDoesNotYetExist() {
		if (chapterDocument == null) {
			return true;
		} else {
			return false;
		}
	}

	private void instantiateChapterDocument() {
		Chapter chapter = getChapter();
		IDocument document = null; // TODO: Implement
		chapterDocument = new BibtexEditorChapterDocument(chapter, document);
	}
}
