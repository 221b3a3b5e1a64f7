/*
 * Answers containment and existence questions about projects, tutorials, chapters and fragments by
 * handing them to a logic backend that subclasses supply. It rebuilds the backend's facts lazily.
 * A listener registered on the content manager only marks the content as changed. Each public
 * query first calls updateIfNeeded, which, if the mark is set, clears all facts, builds them again
 * from current content and resets the mark. Subclasses implement clearFacts, setupFacts and the
 * check methods; the public methods here add only the refresh step in front of them.
 */
package org.jalnero.repository.repositorymanager.impl;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.IContentChangeListener;
import org.jalnero.repository.repositorymanager.ConstraintsManager;
import org.jalnero.repository.repositorymanager.ContentManager;

public abstract class ConstraintsManagerLogicBasedImpl implements ConstraintsManager {

	protected ContentManager contentManager;
	/**
	 * Starts true so the first query builds the facts; until then no facts exist.
	 */
	private boolean contentChanged = true;
	
	public ConstraintsManagerLogicBasedImpl(ContentManager contentManager) {
		this.contentManager = contentManager;
		
		// The listener only flips the flag, so a burst of content changes between two queries
		// costs one rebuild, done at the next query.
		contentManager.addContentChangeListener(new IContentChangeListener() {
			@Override
			public void contentChanged() {
				// Qualified outer this is needed because the anonymous class has no field of its
				// own by this name.
				ConstraintsManagerLogicBasedImpl.this.contentChanged = true;
			}
		});
	}
	
	@Override
	public boolean canContainChapter(Tutorial tutorial, Chapter chapter) {
		updateIfNeeded();
		boolean retValue = checkCanContainChapter(tutorial, chapter);
		return retValue;
	}

	@Override
	public boolean canContainFragment(Folder parent, Fragment child) {
		updateIfNeeded();
		boolean retValue = checkCanContainFragment(parent, child);
		return retValue;
	}

	@Override
	public boolean canContainFragmentAtRoot(Project project,
			FragmentType fragmentType, Fragment child) {
		updateIfNeeded();
		boolean retValue = checkCanContainFragmentAtRoot(project, fragmentType, child);
		return retValue;
	}

	@Override
	public boolean canContainFragmentName(Folder parent, String childName) {
		updateIfNeeded();
		boolean retValue = checkCanContainFragmentName(parent, childName);
		return retValue;
	}

	@Override
	public boolean canContainFragmentNameAtRoot(Project project,
			FragmentType fragmentType, String childName) {
		updateIfNeeded();
		// Delegates to the three-argument overload of checkCanContainFragmentName, which serves as
		// the at-root variant.
		boolean retValue = checkCanContainFragmentName(project, fragmentType, childName);
		return retValue;
	}

	@Override
	public boolean canContainFragmentType(Folder parent,
			FragmentType fragmentType) {
		updateIfNeeded();
		boolean retValue = checkCanContainFragmentType(parent, fragmentType);
		return retValue;
	}

	@Override
	public boolean containsChapter(Tutorial tutorial, Chapter chapter) {
		updateIfNeeded();
		boolean retValue = checkContainsChapter(tutorial, chapter);
		return retValue;
	}

	@Override
	public boolean containsFragmentName(Folder parent, String childName) {
		updateIfNeeded();
		boolean retValue = checkContainsFragmentName(parent, childName);
		return retValue;
	}

	@Override
	public boolean containsFragmentNameAtRoot(Project project,
			FragmentType fragmentType, String childName) {
		updateIfNeeded();
		boolean retValue = checkContainsFragmentNameAtRoot(project, fragmentType, childName);
		return retValue;
	}

	@Override
	public final boolean projectExists(String name) {
		updateIfNeeded();
		boolean retValue = checkProjectExists(name);
		return retValue;
	}

	
	// Internal methods
	
	private void updateIfNeeded() {
		// Facts are cleared before being set up so facts from older content do not stay next to
		// new ones. The flag is reset only after setupFacts returns, so if setup throws, the next
		// query tries the rebuild again.
		if(contentChanged) {
			clearFacts();
			setupFacts();
			contentChanged = false;
		}
	}

	/**
	 * setupFacts must load facts for all current content. clearFacts must remove them so that a
	 * following setupFacts starts from nothing.
	 */
	protected abstract void setupFacts();
	protected abstract void clearFacts();

	/**
	 * Each check method answers one public query against facts that updateIfNeeded has just
	 * refreshed.
	 */
	protected abstract boolean checkProjectExists(String name);
	protected abstract boolean checkCanContainChapter(Tutorial tutorial, Chapter chapter);
	protected abstract boolean checkCanContainFragment(Folder parent, Fragment child);
	protected abstract boolean checkCanContainFragmentAtRoot(Project project, FragmentType fragmentType, Fragment child);
	protected abstract boolean checkCanContainFragmentName(Folder parent, String childName);
	protected abstract boolean checkCanContainFragmentName(Project project, FragmentType fragmentType, String childName);
	protected abstract boolean checkCanContainFragmentType(Folder parent, FragmentType fragmentType);
	protected abstract boolean checkContainsChapter(Tutorial tutorial, Chapter chapter);
	protected abstract boolean checkContainsFragment(Folder parent, Fragment child);
	protected abstract boolean checkContainsFragmentName(Folder parent, String childName);
	protected abstract boolean checkContainsFragmentNameAtRoot(Project project, FragmentType fragmentType, String childName);
	protected abstract boolean checkContainsFragmentType(Folder parent, FragmentType fragmentType);
}
