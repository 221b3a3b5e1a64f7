package org.jalnero.chaptereditor;

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.ui.IEditorPart;

/**
 * Offers methods to access the chapter document and the chapter
 * of the implemented ChapterEditorPart.
 */
public interface ChapterEditorPart extends IEditorPart {

	/**
	 * 
	 * @return the associated chapter document maintained by this editor part.
	 */
	public EditorChapterDocument getChapterDocument();
	
	/**
	 * @return the chapter (document) fragment that is being edited by this editor.
	 */
	public Chapter getChapter();
	
}
