/*
 * Runs the OpenOffice-based editor for one chapter and links it to the chapter's repository data.
 * Saving first calls the chapter document to remove references that no longer exist, then saves
 * the office document, then copies the workspace chapter to the repository. The chapter document
 * wrapper is created lazily on first request. The same request registers one global key handler,
 * which opens identifier insertion when a modifier and 'i' are pressed.
 */
package org.jalnero.projecttype.openoffice;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.workbench.office.editor.ui.editors.OfficeEditor;

import com.sun.star.awt.KeyEvent;
import com.sun.star.awt.XExtendedToolkit;
import com.sun.star.awt.XKeyHandler;
import com.sun.star.awt.XToolkit;
import com.sun.star.awt.XWindowPeer;
import com.sun.star.lang.EventObject;
import com.sun.star.uno.UnoRuntime;

import org.jalnero.InsertIdentifierHandler;
import org.jalnero.chaptereditor.ChapterEditorInput;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.workspaceresources.WorkspaceManager;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class OpenOfficeChapterEditorPart extends OfficeEditor implements ChapterEditorPart {
	public static final String ID = "org.jalnero.chaptereditor.openoffice";
    
	/**
	 * Static, so the handler is registered only once for all editor instances: the first
	 * getChapterDocument call adds it and later editors skip the step.
	 */
	private static InsertKeyHandler handler = null;
	
    private WorkspaceManager workspaceManager = WorkspaceManager.instance();
    
    private OdfTextChapterDocument chapterDocument;
    
	@Override
    public void doSave(IProgressMonitor monitor) {
		getChapterDocument().removeNonexistingReferencesFromRepository();
        performActualSave(monitor);
    }

	@Override
	public OdfTextChapterDocument getChapterDocument() {
		// Lazy creation means the wrapper is built on first request from the current editor input
		// and office document.
		if (chapterDocumentDoesNotYetExist()){
			instantiateChapterDocument();
		}
		if (handler == null) {
			addKeyHandler(this.getDocument());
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
		IDocument document = getDocument();
		chapterDocument = new OdfTextChapterDocument(chapter, document);
	}

	private void performActualSave(IProgressMonitor monitor) {
		super.doSave(monitor);
        Chapter chapter = getChapter();

        workspaceManager.saveWorkspaceCopyToRepository(chapter);
	}

	public Chapter getChapter() {
		// The editor input must be a ChapterEditorInput, or the cast throws ClassCastException.
		ChapterEditorInput input = (ChapterEditorInput) getEditorInput();
        Chapter chapter = input.getChapter();
		return chapter;
	}
	
	private void addKeyHandler(IDocument document) {
		// Goes from the frame's container window to its peer and toolkit, because only the
		// extended toolkit can add a key handler.
		XWindowPeer myWindowPeer = (XWindowPeer) UnoRuntime.queryInterface(XWindowPeer.class, document.getFrame().getXFrame().getContainerWindow());
		XToolkit myToolkit = myWindowPeer.getToolkit();
		XExtendedToolkit myExtToolkit = (XExtendedToolkit) UnoRuntime.queryInterface(XExtendedToolkit.class, myToolkit);
		handler = new InsertKeyHandler();
		myExtToolkit.addKeyHandler(handler);
	}
	
	
    private static class InsertKeyHandler implements XKeyHandler {

		@Override
		public boolean keyPressed(KeyEvent k) {
			// modifier value 4 together with 'i' triggers identifier insertion
			if ((k.Modifiers == 4) && k.KeyChar == 'i') {
				// asyncExec hands the work to the SWT display thread and returns at once, so the
				// office key callback does not wait for the command to finish.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						InsertIdentifierHandler handler = new InsertIdentifierHandler();
						try {
							// Runs the command with a null event. A local variable of the same
							// name hides the static field here.
							handler.execute(null);
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					}
				});
				// Returning true consumes the key press, so the office document does not also
				// receive it.
				return true;
			} else {
				return false;
			}
		}
	
		@Override
		public boolean keyReleased(KeyEvent arg0) {
			// Key releases are never consumed and pass on to the document.
			return false;
		}

		@Override
		public void disposing(EventObject arg0) {}

    }

}
