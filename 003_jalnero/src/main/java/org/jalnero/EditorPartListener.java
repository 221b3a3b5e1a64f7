package org.jalnero;

import java.util.HashSet;
import java.util.Set;

import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.integrator.EditorChapterDocument;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Connects the chapter documents of the open chapter editors with the
 * repository: while a {@link ChapterEditorPart} is open, its document listens
 * to repository changes and re-integrates the representations of updated or
 * removed artifacts.
 */
public class EditorPartListener implements IPartListener {

	/** The parts whose documents listen, so that none is registered twice. */
	private Set<IWorkbenchPart> connectedParts = new HashSet<IWorkbenchPart>();

	@Override
	public void partOpened(IWorkbenchPart part) {
		EditorChapterDocument doc = getChapterDocument(part);
		if (doc != null && connectedParts.add(part)) {
			doc.addChapterDocRepositoryListener();
		}
	}

	@Override
	public void partClosed(IWorkbenchPart part) {
		EditorChapterDocument doc = getChapterDocument(part);
		if (doc != null && connectedParts.remove(part)) {
			doc.removeChapterDocRepositoryListener();
		}
	}

	private EditorChapterDocument getChapterDocument(IWorkbenchPart part) {
		if (part instanceof ChapterEditorPart) {
			return ((ChapterEditorPart) part).getChapterDocument();
		}
		return null;
	}

	@Override
	public void partActivated(IWorkbenchPart part) {
	}

	@Override
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	@Override
	public void partDeactivated(IWorkbenchPart part) {
	}
}
