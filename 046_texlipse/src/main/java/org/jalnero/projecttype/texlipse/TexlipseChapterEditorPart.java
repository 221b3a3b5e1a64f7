package org.jalnero.projecttype.texlipse;

import net.sourceforge.texlipse.editor.TexEditor;

import org.jalnero.chaptereditor.ChapterEditorInput;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.workspaceresources.WorkspaceManager;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

public class TexlipseChapterEditorPart extends TexEditor implements
		ChapterEditorPart {

	public static final String ID = "org.jalnero.chaptereditor.texlipse";

	// we use this listener to check, if text has actually changed
	private TextListener textListener;
	// this value indicates the latest setdirty-value that the application expects
	// to be "valid"
	private boolean externallySetDirtyFlag;
	// this value indicates if the externallySetDirtyFlag should be used
	private boolean forceUsageOfExternallySetDirtyFlag;
	// this value returns the latest dirty state that should be securely returned
	// by all calls to isDirty
	private boolean returnDirty;

	private WorkspaceManager workspaceManager = WorkspaceManager.instance();
	private LatexEditorChapterDocument chapterDocument;

	// a static instance of the outline updater which is used to update the
	// Latex outline
	private static LatexOutlineUpdater listener;

	public TexlipseChapterEditorPart() {
		addPropertyListener(new IPropertyListener() {
			public void propertyChanged(Object source, int propId) {
				if (PROP_DIRTY == propId) {
					if (forceUsageOfExternallySetDirtyFlag) {
						returnDirty = externallySetDirtyFlag;
					} else {
						returnDirty = TexlipseChapterEditorPart.super.isDirty();
					}
				}
			}
		});
	}

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		if (listener == null) {
			listener = new LatexOutlineUpdater();
			getSite().getPage().addPartListener(listener);
		}
	}

	/**
	 * Return the Deft Chapter
	 */
	public Chapter getChapter() {
		ChapterEditorInput input = (ChapterEditorInput) getEditorInput();
		Chapter chapter = input.getChapter();
		return chapter;
	}

	public LatexEditorChapterDocument getChapterDocument() {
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
		IDocument document = getTexDocument(); // this method is
												// defined in the
												// parent class
												// (TexEditor)
		chapterDocument = new LatexEditorChapterDocument(chapter, document,
				this);
	}

	public void setDirty(boolean dirty) {
		externallySetDirtyFlag = dirty;
		forceUsageOfExternallySetDirtyFlag = true;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public void addTextListener() {
		if (!isTextListenerAdded()) {
			ISourceViewer sv = getSourceViewer();
			if (sv != null) {
				textListener = new TextListener();
				sv.addTextListener(textListener);
			}
		}
	}

	private boolean isTextListenerAdded() {
		if (textListener != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isDirty() {
		return returnDirty;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// before we can do the actual save we have to let the chapter document
		// initiate some save processing
		EditorChapterDocument doc = getChapterDocument();
		doc.removeNonexistingReferencesFromRepository();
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

	private class TextListener implements ITextListener {
		private String textInEditor;

		public void textChanged(TextEvent event) {
			LatexEditorChapterDocument chapterDoc = getChapterDocument();
			IDocument doc = chapterDoc.getDocument();
			String textInDocument = doc.get();
			if (textInEditor == null) {
				textInEditor = textInDocument;
			} else {
				if (!textInDocument.equals(textInEditor)) {
					forceUsageOfExternallySetDirtyFlag = false;
					firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			}
		}
	}
}
