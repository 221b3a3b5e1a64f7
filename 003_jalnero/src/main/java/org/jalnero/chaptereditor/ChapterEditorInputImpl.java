/*
 * Wraps a repository chapter as a file-based editor input. The constructor resolves the chapter's
 * workspace file through the shared workspace manager, and name and tooltip come from the chapter.
 * saveState stores the chapter id under KEY, so that the factory named by getFactoryId can look
 * the chapter up again when the editor is restored.
 */
package org.jalnero.chaptereditor;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.workspaceresources.WorkspaceManager;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implements the ChapterEditorInput interface. <br>
 * Initialized via the ChapterEditorInputFactory.
 */
public class ChapterEditorInputImpl extends FileEditorInput implements
		ChapterEditorInput {

	/**
	 * Memento key under which saveState writes the chapter id; reading the id back must use this
	 * same key.
	 */
	public static final String KEY = "ChapterEditorInput";

	private Chapter chapter;

	private static WorkspaceManager workspaceManager = WorkspaceManager.instance();

	public ChapterEditorInputImpl(Chapter chapter) {
		super(workspaceManager.getEclipseChapterInWorkspace(chapter));
		this.chapter = chapter;
	}

	@Override
	public String getName() {
		return this.chapter.getName();
	}

	@Override
	public String getToolTipText() {
		return this.chapter.getName();
	}

	@Override
	public Chapter getChapter() {
		return chapter;
	}

	@Override
	public void saveState(IMemento memento) {
		memento.putString(KEY, chapter.getId());
	}

	@Override
	public String getFactoryId() {
		return ChapterEditorInputFactory.ID;
	}

}
