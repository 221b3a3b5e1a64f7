package org.jalnero.chaptereditor;

import org.jalnero.RepositoryFacade;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * This class is responsible for constructing chapter editor inputs for the
 * handling of input hand-over between eclipse's UI system and the DEFT UI
 * system.
 */
public class ChapterEditorInputFactory implements IElementFactory {

	public static final String ID = "org.jalnero.chaptereditor.ChapterEditorInputFactory";

	/**
	 * @param memento
	 *            containing the tag of a chapter
	 * @return construct an editor input if the argument memento contains a tag
	 *         to a chapter.
	 */
	@Override
	public IAdaptable createElement(IMemento memento) {
		String idString = memento.getString(ChapterEditorInputImpl.KEY);
		if (isValidIdString(idString)) {
			Fragment fragment = RepositoryFacade.instance().getFragment(idString);
			if (isExistingChapter(fragment)) {
				Chapter chapter = (Chapter) fragment;
				return new ChapterEditorInputImpl(chapter);
			}
		}
		return null;
	}

	/**
	 * Tests whether fragment contains a chapter.
	 * 
	 * @param fragment
	 * @return true if fragment contains a chapter.
	 */
	private boolean isExistingChapter(Fragment fragment) {
		if ((fragment != null) && (fragment instanceof Chapter))
			return true;
		else
			return false;
	}

	/**
	 * Tests if idString is usable as a fragment ID.
	 * 
	 * @param idString
	 * @return false if idString is null or an empty string, true otherwise.
	 */
	private boolean isValidIdString(String idString) {
		if (idString == null || idString.equals("")) {
			return false;
		} else {
			return true;
		}
	}
}
