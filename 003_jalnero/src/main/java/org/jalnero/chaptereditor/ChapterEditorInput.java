package org.jalnero.chaptereditor;

import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.ui.IPersistableElement;

/*
 * 
 * This interface enables the deserialization of a chapter editor via the eclipse editor input factory technique. 
 * 
 */
public interface ChapterEditorInput extends IPersistableElement {

	/**
	 * 
	 * @return the chapter which is being edited by the current editor
	 */
	public Chapter getChapter();

}
