/*
 * Checks the naming, typing and containment rules that the content management service enforces,
 * each test on a new repository folder. A refused job surfaces as a specific exception:
 * DeftProjectAlreadyExistsException for project names, DeftIncompatibleNameException for fragment
 * name clashes, and DeftIncompatibleTypeException for wrong folder types or for moving a folder
 * into its own subfolder. The can- and contains- queries report the same rules without changing
 * anything.
 */
package org.jalnero.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.exception.DeftIncompatibleNameException;
import org.jalnero.repository.exception.DeftIncompatibleTypeException;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.junit.Before;
import org.junit.Test;

/**
 * The constraint rules (Prolog) as the content management service applies them.
 */
public class RepositoryRulesTest {

	private ContentManagementService cms;
	/**
	 * Kept so that projectNameStaysTakenAfterRestart can switch back to this folder.
	 */
	private File repository;

	@Before
	public void setUp() throws Exception {
		cms = RepositoryTestSupport.getContentManagementService();
		repository = RepositoryTestSupport.useNewRepositoryFolder();
	}

	@Test
	public void secondProjectWithSameNameIsRefused() {
		// The name holds an apostrophe, and the duplicate must still be detected.
		cms.createProject("Tutorial's guide", "test");
		try {
			cms.createProject("Tutorial's guide", "test");
			fail("duplicate project created");
		} catch (DeftProjectAlreadyExistsException expected) {
		}
		// The refused call leaves only the first project.
		assertEquals(1, cms.getProjects().size());
		Project other = cms.createProject("Other", "test");
		try {
			// Renaming to a project name already in use is refused the same way as creating one.
			cms.rename(other, "Tutorial's guide");
			fail("project renamed to a used name");
		} catch (DeftProjectAlreadyExistsException expected) {
		}
	}

	@Test
	public void projectNameStaysTakenAfterRestart() throws Exception {
		cms.createProject("Persistent", "test");
		// On a new folder the name is free; reloading the original folder makes it taken again.
		RepositoryTestSupport.useNewRepositoryFolder();
		assertFalse(cms.projectExists("Persistent"));
		RepositoryTestSupport.useRepositoryFolder(repository);
		assertTrue(cms.projectExists("Persistent"));
		try {
			cms.createProject("Persistent", "test");
			fail("duplicate project created after restart");
		} catch (DeftProjectAlreadyExistsException expected) {
		}
	}

	@Test
	public void namesAreUniquePerCategoryAtRoot() {
		Project project = cms.createProject("P", "test");
		cms.createChapter(project, "Intro", "text");
		try {
			// Within one category at root a name may occur once, so neither a second chapter nor a
			// chapter folder may be called Intro.
			cms.createChapter(project, "Intro", "text");
			fail("duplicate chapter name at root");
		} catch (DeftIncompatibleNameException expected) {
		}
		try {
			cms.createFolder(project, FragmentType.CHAPTER, "Intro");
			fail("chapter folder named like a root chapter");
		} catch (DeftIncompatibleNameException expected) {
		}
		// Tutorials are a separate category, so a tutorial may be called Intro; after that,
		// tutorials cannot take Intro again while artifacts still can.
		Tutorial tutorial = cms.createTutorial(project, "Intro");
		assertTrue(cms.containsFragmentNameAtRoot(project, FragmentType.TUTORIAL, "Intro"));
		assertFalse(cms.canContainFragmentName(project, FragmentType.TUTORIAL, "Intro"));
		assertTrue(cms.canContainFragmentName(project, FragmentType.ARTIFACT, "Intro"));
		try {
			// Renaming is checked against the same rule as creating.
			cms.rename(cms.createTutorial(project, "Other"), tutorial.getName());
			fail("tutorial renamed to a used name");
		} catch (DeftIncompatibleNameException expected) {
		}
	}

	@Test
	public void folderTakesOnlyFragmentsOfItsType() {
		Project project = cms.createProject("P", "test");
		// A folder accepts only fragments, folders included, of the type it was created with.
		Folder artifacts = cms.createFolder(project, FragmentType.ARTIFACT, "Sources");
		Folder chapters = cms.createFolder(project, FragmentType.CHAPTER, "Text");
		assertTrue(cms.canContainFragmentType(chapters, FragmentType.CHAPTER));
		assertFalse(cms.canContainFragmentType(artifacts, FragmentType.CHAPTER));
		try {
			cms.createChapter(artifacts, "C", "text");
			fail("chapter created in an artifact folder");
		} catch (DeftIncompatibleTypeException expected) {
		}
		Chapter chapter = cms.createChapter(project, "C", "text");
		try {
			cms.moveToFolder(chapter, artifacts);
			fail("chapter moved into an artifact folder");
		} catch (DeftIncompatibleTypeException expected) {
		}
		try {
			// A chapter folder counts as chapter-typed content, so it cannot go into an artifact
			// folder either.
			cms.moveToFolder(chapters, artifacts);
			fail("chapter folder moved into an artifact folder");
		} catch (DeftIncompatibleTypeException expected) {
		}
		assertTrue(cms.canContainFragment(chapters, chapter));
	}

	@Test
	public void folderCannotBeMovedIntoItself() {
		Project project = cms.createProject("P", "test");
		Folder top = cms.createFolder(project, FragmentType.CHAPTER, "Top");
		Folder sub = cms.createFolder(top, "Sub");
		Folder other = cms.createFolder(project, FragmentType.CHAPTER, "Other");
		// A folder can contain neither itself nor an ancestor; the move into its own subfolder is
		// refused as a type error, not a name error.
		assertFalse(cms.canContainFragment(top, top));
		assertFalse(cms.canContainFragment(sub, top));
		try {
			cms.moveToFolder(top, sub);
			fail("folder moved into its own subfolder");
		} catch (DeftIncompatibleTypeException expected) {
		}
		// Moving a subfolder into another chapter folder is allowed.
		cms.moveToFolder(sub, other);
		assertEquals(Arrays.asList(sub), cms.getChildren(other));
	}

	@Test
	public void movedFragmentNeedsAFreeName() {
		Project project = cms.createProject("P", "test");
		Folder folder = cms.createFolder(project, FragmentType.CHAPTER, "F");
		// The same name may exist at root and inside a folder, because names are checked per
		// container; only moving one next to the other clashes.
		cms.createChapter(folder, "Same", "text");
		Chapter chapter = cms.createChapter(project, "Same", "text");
		assertTrue(cms.containsFragmentName(folder, "Same"));
		try {
			cms.moveToFolder(chapter, folder);
			fail("moved next to a fragment of the same name");
		} catch (DeftIncompatibleNameException expected) {
		}
		// The refused move leaves the folder with just its own chapter.
		assertEquals(1, cms.getChildren(folder).size());
	}

	@Test
	public void tutorialTakesChaptersOfItsProjectOnce() {
		Project project = cms.createProject("P", "test");
		Project other = cms.createProject("Q", "test");
		Tutorial tutorial = cms.createTutorial(project, "T");
		Chapter chapter = cms.createChapter(project, "C", "text");
		Chapter foreign = cms.createChapter(other, "C", "text");
		// A tutorial accepts only chapters of its own project, and a chapter it already contains
		// is reported as not fitting again.
		assertTrue(cms.canContainChapter(tutorial, chapter));
		assertFalse(cms.canContainChapter(tutorial, foreign));
		cms.addChapterToTutorial(tutorial, chapter);
		assertTrue(cms.containsChapter(tutorial, chapter));
		assertFalse(cms.canContainChapter(tutorial, chapter));
	}

	@Test
	public void removingFolderRemovesItsContent() {
		Project project = cms.createProject("P", "test");
		Tutorial tutorial = cms.createTutorial(project, "T");
		Folder folder = cms.createFolder(project, FragmentType.CHAPTER, "F");
		Chapter chapter = cms.createChapter(folder, "C", "text");
		cms.addChapterToTutorial(tutorial, chapter);
		// Removing a folder also removes the chapters inside it, their tutorial entries and their
		// files.
		assertTrue(cms.removeFragment(folder));
		assertEquals(null, cms.getFragment(chapter.getId()));
		assertTrue(cms.getChaptersForTutorial(tutorial).isEmpty());
		assertFalse(new File(repository, project.getId() + "/" + chapter.getId()).exists());
		cms.createChapter(project, "C", "text");
	}
}
