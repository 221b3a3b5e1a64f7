/*
 * Chapter editor input subtype that adds no behaviour; its constructor only delegates to the
 * superclass.
 */
package org.jalnero.chaptereditor;

import org.jalnero.repository.datamodel.Chapter;

public class ChapterWorkingCopyEditorInput extends ChapterEditorInputImpl {

	public ChapterWorkingCopyEditorInput(Chapter chapter) {
		super(chapter);
	}

}
