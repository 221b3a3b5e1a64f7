/*
 * Drives the content management service through each of its jobs, with a fresh repository folder
 * per test, and checks both the returned model objects and the files written under the repository
 * folder. setUp gets the service, a new repository folder and a temporary sources directory.
 * importText writes a file into sources and imports it through the filesystem fragment source.
 * reference links an artifact into a chapter with the test chain and integrator, and later tests
 * build on these imported artifacts and references. Several tests then rewrite or delete source
 * files after import to drive revisions, origin checks and reference update types.
 */
package org.jalnero.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.check.InvalidArtifactError;
import org.jalnero.repository.check.MissingDependencyError;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.ArtifactReferenceUpdateEvent;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.ProjectUpdateEvent;
import org.jalnero.repository.event.RepositoryRelationUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.event.SimpleRepositoryUpdateListener;
import org.jalnero.repository.exception.DeftErrorException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.junit.Before;
import org.junit.Test;

/**
 * One test per job the content management service offers, on a new repository folder each.
 */
public class RepositoryJobsTest {

	/**
	 * Service under test, set again in setUp before each test.
	 */
	private ContentManagementService cms;
	/**
	 * Repository folder made for this test; tests check the project and chapter files that appear
	 * in it, and contentSurvivesRestart switches back to it to reload.
	 */
	private File repository;
	/**
	 * Temporary directory holding the source files that imports read; its paths are what imported
	 * artifacts record as original locations.
	 */
	private File sources;

	@Before
	public void setUp() throws Exception {
		cms = RepositoryTestSupport.getContentManagementService();
		// Each test starts on a new repository folder, so project names such as P that several
		// tests reuse do not clash.
		repository = RepositoryTestSupport.useNewRepositoryFolder();
		sources = Files.createTempDirectory("sources").toFile();
	}

	/**
	 * Writes the content to a file of that name under sources, then imports it through the
	 * filesystem fragment source, using the file's absolute path as the location; import errors
	 * come out of this call as DeftErrorException.
	 */
	private Artifact importText(Project project, String name, String content) throws Exception {
		File file = RepositoryTestSupport.writeFile(new File(sources, name), content);
		FragmentSource source = Repository.instance.getExtensionService().getFragmentSource(RepositoryTestSupport.FILESYSTEM_SOURCE);
		return cms.importArtifact(project, source, source.createLocationObject(file.getAbsolutePath()));
	}

	/**
	 * Links the artifact into the chapter with the operation chain test.chain and the integrator
	 * test.integrator, both looked up in the extension service on each call.
	 */
	private ArtifactReference reference(Chapter chapter, Artifact artifact) {
		OperationChain chain = Repository.instance.getExtensionService().getOperationChain("test.chain");
		FileIntegrator integrator = Repository.instance.getExtensionService().getFileIntegrator("test.integrator");
		return cms.createArtifactReference(chapter, artifact, chain, integrator);
	}

	@Test
	public void createsProjectInRepositoryFolder() {
		Project project = cms.createProject("Guide", "test");
		assertEquals("Guide", cms.getProject("Guide").getName());
		assertEquals("test", cms.getProjectType(project));
		// The project gets a directory named by its id, not its name, beside the
		// repositorycontent.ecore model file.
		assertTrue(new File(repository, project.getId()).isDirectory());
		assertTrue(new File(repository, "repositorycontent.ecore").isFile());
	}

	@Test
	public void renamesProject() {
		Project project = cms.createProject("Old", "test");
		// After the rename the old name must be free, and the same project object must be found
		// under the new name.
		cms.rename(project, "New");
		assertNull(cms.getProject("Old"));
		assertEquals(project, cms.getProject("New"));
		assertTrue(cms.projectExists("New"));
		assertFalse(cms.projectExists("Old"));
	}

	@Test
	public void removesProject() {
		Project project = cms.createProject("Gone", "test");
		assertTrue(cms.removeProject(project));
		assertTrue(cms.getProjects().isEmpty());
		// Removing a project also deletes its id directory from disk.
		assertFalse(new File(repository, project.getId()).exists());
		assertFalse(cms.projectExists("Gone"));
	}

	@Test
	public void createsChapterFromTemplateOfItsType() {
		Project project = cms.createProject("P", "test");
		Chapter chapter = cms.createChapter(project, "Intro", "text");
		assertEquals("text", cms.getChapterType(chapter));
		// A new chapter's content starts as the template for its type text and is stored as a file
		// named by the chapter id inside the project directory.
		assertEquals(RepositoryTestSupport.CHAPTER_TEMPLATE, new String(cms.getChapterContent(chapter), StandardCharsets.UTF_8));
		assertTrue(new File(new File(repository, project.getId()), chapter.getId()).isFile());
		// Content saved through the service must be visible through the chapter's own getter.
		cms.saveChapterContent(chapter, "Hello".getBytes(StandardCharsets.UTF_8));
		assertEquals("Hello", new String(chapter.getChapterContent(), StandardCharsets.UTF_8));
	}

	@Test
	public void createsTutorialsAndFolders() {
		Project project = cms.createProject("P", "test");
		Tutorial tutorial = cms.createTutorial(project, "Course");
		// A root folder takes a fragment type; a subfolder is created without one and still
		// reports CHAPTER as its affiliation.
		Folder folder = cms.createFolder(project, FragmentType.CHAPTER, "Basics");
		Folder subfolder = cms.createFolder(folder, "More");
		Chapter chapter = cms.createChapter(subfolder, "Deep", "text");
		// getChildren with a type lists only root fragments of that category: the tutorial is not
		// among the chapter children, and the nested chapter is not listed at root, only its top
		// folder.
		assertEquals(Arrays.asList(tutorial), cms.getChildren(project, FragmentType.TUTORIAL));
		assertEquals(Arrays.asList(folder), cms.getChildren(project, FragmentType.CHAPTER));
		assertEquals(FragmentType.CHAPTER, cms.getFragmentTypeAffiliation(subfolder));
		assertEquals(Arrays.asList(chapter), cms.getChildren(subfolder));
		// The project-relative path joins the folder names and the chapter name with slashes:
		// Basics, then More, then Deep.
		assertEquals("Basics/More/Deep", chapter.getProjectRelativePath());
		assertEquals(project, chapter.getProject());
	}

	@Test
	public void addsChaptersToTutorialAndOrdersThem() {
		Project project = cms.createProject("P", "test");
		Tutorial tutorial = cms.createTutorial(project, "Course");
		Chapter first = cms.createChapter(project, "First", "text");
		Chapter second = cms.createChapter(project, "Second", "text");
		cms.addChapterToTutorial(tutorial, first);
		cms.addChapterToTutorial(tutorial, second);
		// Adding first a second time leaves the list as first, second, with no duplicate.
		cms.addChapterToTutorial(tutorial, first);
		assertEquals(Arrays.asList(first, second), cms.getChaptersForTutorial(tutorial));
		// Moving second to index 0 shifts first from 0 to 1, which getChapterPosition then
		// reports.
		cms.setChapterPosition(tutorial, second, 0);
		assertEquals(Arrays.asList(second, first), cms.getChaptersForTutorial(tutorial));
		assertEquals(1, cms.getChapterPosition(tutorial, first));
		assertEquals(Arrays.asList(tutorial), cms.getTutorialsForChapter(first));
		cms.removeChapterFromTutorial(tutorial, second);
		assertEquals(Arrays.asList(first), cms.getChaptersForTutorial(tutorial));
	}

	@Test
	public void movesFragmentIntoFolderAndBack() {
		Project project = cms.createProject("P", "test");
		Folder folder = cms.createFolder(project, FragmentType.CHAPTER, "Part");
		Chapter chapter = cms.createChapter(project, "C", "text");
		cms.moveToFolder(chapter, folder);
		assertEquals(folder, cms.getParentFolder(chapter));
		assertEquals(Arrays.asList(chapter), cms.getChildren(folder));
		// A null folder moves the chapter back to the project root and leaves the folder empty.
		cms.moveToFolder(chapter, null);
		assertNull(cms.getParentFolder(chapter));
		assertTrue(cms.getChildren(folder).isEmpty());
	}

	@Test
	public void importsArtifactWithDependenciesAsRevisionOne() throws Exception {
		Project project = cms.createProject("P", "test");
		// b.txt includes c.txt by a path relative to its own lib directory, so the import must
		// resolve it as lib/c.txt; a.txt in turn includes lib/b.txt.
		RepositoryTestSupport.writeFile(new File(sources, "lib/b.txt"), "B\ninclude c.txt\n");
		RepositoryTestSupport.writeFile(new File(sources, "lib/c.txt"), "C\n");
		Artifact artifact = importText(project, "a.txt", "A\ninclude lib/b.txt\n");
		assertEquals("a.txt", artifact.getName());
		assertEquals("test.text", artifact.getArtifactTypeId());
		assertEquals(RepositoryTestSupport.FILESYSTEM_SOURCE, artifact.getFragmentSourceId());
		// The first import gives revision 1 both to the artifact and as the project's latest
		// revision.
		assertEquals(Arrays.asList(1), artifact.getRevisions());
		assertEquals(1, project.getLatestRevision());
		// Dependencies are collected transitively and keyed by file name only: b.txt and c.txt,
		// without the lib prefix.
		assertEquals(Arrays.asList("b.txt", "c.txt"), artifact.getDependentFileIds());
		assertEquals("A\ninclude lib/b.txt\n", new String(artifact.getArtifactContent(), StandardCharsets.UTF_8));
		assertEquals("C\n", new String(artifact.getContent("c.txt"), StandardCharsets.UTF_8));
		// Each dependency keeps its canonical source path, here that of lib/c.txt.
		assertEquals(new File(sources, "lib/c.txt").getCanonicalPath(), artifact.getOriginalLocation("c.txt"));
		// Revision content is stored under the project id, the artifact id and rev1, with the main
		// file named _artifact_.
		assertTrue(new File(repository, project.getId() + "/" + artifact.getId() + "/rev1/_artifact_").isFile());
	}

	@Test
	public void refusesInvalidArtifactOrMissingDependency() throws Exception {
		Project project = cms.createProject("P", "test");
		try {
			// The content invalid must be rejected, with InvalidArtifactError as the first error.
			importText(project, "bad.txt", "invalid\n");
			fail();
		} catch (DeftErrorException e) {
			assertTrue(e.getErrors().get(0) instanceof InvalidArtifactError);
		}
		try {
			// An include of a file that does not exist under sources yields
			// MissingDependencyError.
			importText(project, "a.txt", "A\ninclude gone.txt\n");
			fail();
		} catch (DeftErrorException e) {
			assertTrue(e.getErrors().get(0) instanceof MissingDependencyError);
		}
		// Neither failed import leaves an artifact in the project.
		assertTrue(cms.getChildren(project, FragmentType.ARTIFACT).isEmpty());
	}

	@Test
	public void updatesArtifactAsNewRevisionWhenItsOriginChanged() throws Exception {
		Project project = cms.createProject("P", "test");
		RepositoryTestSupport.writeFile(new File(sources, "b.txt"), "B\n");
		Artifact artifact = importText(project, "a.txt", "A\ninclude b.txt\n");
		// Right after import the stored copy matches the sources, so no changed origin is
		// reported.
		assertTrue(cms.getArtifactsWithChangedOrigin(project).isEmpty());

		// Changing only the dependency is enough to list the artifact as changed.
		RepositoryTestSupport.writeFile(new File(sources, "b.txt"), "B changed\n");
		assertEquals(Arrays.asList(artifact), cms.getArtifactsWithChangedOrigin(project));

		// The new revision is one above the project's latest, so 1 becomes 2; the old b.txt stays
		// readable by asking for revision 1.
		cms.updateArtifact(artifact, project.getLatestRevision() + 1);
		assertEquals(Arrays.asList(1, 2), artifact.getRevisions());
		assertEquals("B changed\n", new String(artifact.getContent("b.txt"), StandardCharsets.UTF_8));
		assertEquals("B\n", new String(artifact.getContent("b.txt", 1), StandardCharsets.UTF_8));
		assertTrue(cms.getArtifactsWithChangedOrigin(project).isEmpty());

		// Deleting the main source file puts the artifact on the missing-origin list.
		new File(sources, "a.txt").delete();
		assertEquals(Arrays.asList(artifact), cms.getArtifactsWithMissingOrigin(project));
	}

	@Test
	public void createsArtifactReferenceWithStoredConfigurations() throws Exception {
		Project project = cms.createProject("P", "test");
		Chapter chapter = cms.createChapter(project, "C", "text");
		Artifact artifact = importText(project, "a.txt", "A\n");
		FileIntegrator integrator = Repository.instance.getExtensionService().getFileIntegrator("test.integrator");
		((SampleFileIntegrator.CaptionConfiguration) integrator.getIntegratorConfiguration().getConfiguration()).setCaption("Listing 1");
		// The caption is set on the integrator's configuration before the reference is created, so
		// that configuration is what the reference stores.
		ArtifactReference reference = cms.createArtifactReference(chapter, artifact,
				Repository.instance.getExtensionService().getOperationChain("test.chain"), integrator);

		assertEquals(Arrays.asList(reference), cms.getArtifactReferences(chapter));
		assertEquals(Arrays.asList(reference), artifact.getArtifactReferences());
		assertEquals(reference, cms.getArtifactReference(reference.getId()));
		assertEquals(chapter, reference.getChapter());
		assertEquals(artifact, reference.getArtifact());
		assertEquals("test.chain", reference.getOperationChainId());
		assertEquals("test.integrator", reference.getIntegratorId());
		// A new reference counts as checked against the artifact's current revision, 1.
		assertEquals(1, reference.getLatestCheckedRevision());
		assertFalse(reference.isUnchecked());
		// Creating the reference records its artifact as the recently inserted one in the internal
		// state service.
		assertEquals(artifact, Repository.instance.getInternalStateService().getRecentlyInsertedArtifact());

		// Chain and integrator configurations are written as XML files in the project's references
		// directory, named by the reference id with -chain and -integrator suffixes.
		File references = new File(repository, project.getId() + "/references");
		String chainXml = new String(Files.readAllBytes(new File(references, reference.getId() + "-chain").toPath()), StandardCharsets.UTF_8);
		String integratorXml = new String(Files.readAllBytes(new File(references, reference.getId() + "-integrator").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(chainXml.contains("id=\"" + reference.getId() + "\""));
		assertTrue(integratorXml.contains("type=\"org.jalnero.repository.SampleFileIntegrator\""));

		// After the shared integrator is reset, the Listing 1 caption read back through
		// getFileIntegrator is expected to come from the configuration stored with the reference.
		integrator.resetIntegratorConfiguration();
		FileIntegrator configured = cms.getFileIntegrator(reference);
		assertEquals("Listing 1", ((SampleFileIntegrator.CaptionConfiguration) configured.getIntegratorConfiguration().getConfiguration()).getCaption());
		assertEquals("test.chain", cms.getOperationChain(reference).getId());
	}

	@Test
	public void marksArtifactReferenceCheckedAndUnchecked() throws Exception {
		Project project = cms.createProject("P", "test");
		Chapter chapter = cms.createChapter(project, "C", "text");
		ArtifactReference reference = reference(chapter, importText(project, "a.txt", "A\n"));
		// The unchecked state shows on the reference, in the project's list and in the chapter's
		// list.
		cms.setArtifactReferenceUnchecked(reference);
		assertTrue(cms.isUnchecked(reference));
		assertEquals(Arrays.asList(reference), cms.getUncheckedReferences(project));
		assertEquals(Arrays.asList(reference), chapter.getUncheckedArtifactReferences());
		cms.setArtifactReferenceChecked(reference);
		assertFalse(cms.isUnchecked(reference));
		// Marking the reference checked again empties the chapter's unchecked list.
		assertTrue(cms.getUncheckedReferences(chapter).isEmpty());
	}

	@Test
	public void setsUpdateTypeWhenArtifactChangesOrGoes() throws Exception {
		Project project = cms.createProject("P", "test");
		Chapter chapter = cms.createChapter(project, "C", "text");
		Artifact artifact = importText(project, "a.txt", "A\n");
		ArtifactReference reference = reference(chapter, artifact);

		// An update with unchanged sources still creates revision 2 but leaves the reference at
		// NOUPDATE.
		cms.updateArtifact(artifact, project.getLatestRevision() + 1);
		assertEquals(ArtifactReferenceUpdateType.NOUPDATE, reference.getUpdateType());

		// Changed content on the next update, revision 3, gives NORMALUPDATE; marking the
		// reference checked then raises its latest checked revision from 1 to 3.
		RepositoryTestSupport.writeFile(new File(sources, "a.txt"), "A changed\n");
		cms.updateArtifact(artifact, project.getLatestRevision() + 1);
		assertEquals(ArtifactReferenceUpdateType.NORMALUPDATE, reference.getUpdateType());
		cms.setArtifactReferenceChecked(reference);
		assertEquals(3, reference.getLatestCheckedRevision());

		// With the source rewritten as broken, the update is expected to return normally but mark
		// the reference UNCOMPUTABLEUPDATE.
		RepositoryTestSupport.writeFile(new File(sources, "a.txt"), "broken\n");
		cms.updateArtifact(artifact, project.getLatestRevision() + 1);
		assertEquals(ArtifactReferenceUpdateType.UNCOMPUTABLEUPDATE, reference.getUpdateType());

		// Removing the artifact keeps the reference in its chapter, now marked MISSINGARTIFACT and
		// with no artifact.
		assertTrue(cms.removeFragment(artifact));
		assertEquals(ArtifactReferenceUpdateType.MISSINGARTIFACT, reference.getUpdateType());
		assertNull(reference.getArtifact());
		assertEquals(Arrays.asList(reference), cms.getArtifactReferences(chapter));
	}

	@Test
	public void listenersGetTheEvents() throws Exception {
		final List<String> events = new LinkedList<String>();
		// Records each event as its kind, its update type and an indirect marker; the no-argument
		// repositoryUpdated is left empty here.
		SimpleRepositoryUpdateListener listener = new SimpleRepositoryUpdateListener(false) {
			@Override
			public void repositoryUpdated() {
			}

			@Override
			protected void repositoryUpdated(RepositoryUpdateEvent event) {
				// ProjectUpdateEvent is tested first, then fragment, reference and relation
				// events; any other event is recorded as a question mark.
				String kind = event instanceof ProjectUpdateEvent ? "project"
						: event instanceof FragmentUpdateEvent ? "fragment"
								: event instanceof ArtifactReferenceUpdateEvent ? "reference"
										: event instanceof RepositoryRelationUpdateEvent ? "relation" : "?";
				events.add(kind + " " + event.getUpdateType() + (event.isDirectlyAffected() ? "" : " indirect"));
			}
		};
		cms.addRepositoryUpdateListener(listener);
		try {
			Project project = cms.createProject("P", "test");
			Tutorial tutorial = cms.createTutorial(project, "T");
			Chapter chapter = cms.createChapter(project, "C", "text");
			cms.addChapterToTutorial(tutorial, chapter);
			reference(chapter, importText(project, "a.txt", "A\n"));
			cms.rename(chapter, "C2");
			cms.removeFragment(chapter);
			// Each job yields one direct event in call order, with the import counted as a
			// fragment; removing the chapter first reports its tutorial relation and its artifact
			// reference as indirect removals, then the chapter itself.
			assertEquals(Arrays.asList("project CREATED", "fragment CREATED", "fragment CREATED", "relation CREATED",
					"fragment CREATED", "reference CREATED", "fragment RENAMED", "relation REMOVED indirect",
					"reference REMOVED indirect", "fragment REMOVED"), events);
		} finally {
			// The listener is removed even when an assertion fails, so it does not stay registered
			// after this test.
			cms.removeRepositoryUpdateListener(listener);
		}
	}

	@Test
	public void contentSurvivesRestart() throws Exception {
		// Every kind of content is created before the reload: a folder, a tutorial order, an
		// artifact with a dependency and an unchecked reference.
		Project project = cms.createProject("Kept", "test");
		Tutorial tutorial = cms.createTutorial(project, "T");
		Folder folder = cms.createFolder(project, FragmentType.CHAPTER, "F");
		Chapter first = cms.createChapter(folder, "First", "text");
		Chapter second = cms.createChapter(project, "Second", "text");
		cms.addChapterToTutorial(tutorial, first);
		cms.addChapterToTutorial(tutorial, second);
		cms.setChapterPosition(tutorial, second, 0);
		RepositoryTestSupport.writeFile(new File(sources, "b.txt"), "B\n");
		Artifact artifact = importText(project, "a.txt", "A\ninclude b.txt\n");
		ArtifactReference reference = reference(second, artifact);
		cms.setArtifactReferenceUnchecked(reference);

		final List<String> loaded = new LinkedList<String>();
		// Only the no-argument repositoryUpdated is overridden; the test expects one call per
		// folder switch.
		SimpleRepositoryUpdateListener listener = new SimpleRepositoryUpdateListener() {
			@Override
			public void repositoryUpdated() {
				loaded.add("loaded");
			}
		};
		cms.addRepositoryUpdateListener(listener);
		try {
			// On an empty folder no projects show; switching back must reload everything from the
			// files in the first folder.
			RepositoryTestSupport.useNewRepositoryFolder();
			assertTrue(cms.getProjects().isEmpty());
			RepositoryTestSupport.useRepositoryFolder(repository);
		} finally {
			cms.removeRepositoryUpdateListener(listener);
		}
		// Two folder switches give two loaded entries.
		assertEquals(Arrays.asList("loaded", "loaded"), loaded);

		Project reloaded = cms.getProject("Kept");
		assertEquals(project.getId(), reloaded.getId());
		assertTrue(cms.projectExists("Kept"));
		Tutorial reloadedTutorial = (Tutorial) cms.getFragment(tutorial.getId());
		List<Chapter> chapters = cms.getChaptersForTutorial(reloadedTutorial);
		// The tutorial order, with Second moved to index 0, must survive the reload.
		assertEquals(Arrays.asList("Second", "First"), Arrays.asList(chapters.get(0).getName(), chapters.get(1).getName()));
		assertEquals("F", chapters.get(1).getParentFolder().getName());
		assertEquals(RepositoryTestSupport.CHAPTER_TEMPLATE, new String(chapters.get(1).getChapterContent(), StandardCharsets.UTF_8));
		Artifact reloadedArtifact = (Artifact) cms.getFragment(artifact.getId());
		assertEquals(Arrays.asList("b.txt"), reloadedArtifact.getDependentFileIds());
		assertArrayEquals("B\n".getBytes(StandardCharsets.UTF_8), reloadedArtifact.getContent("b.txt"));
		ArtifactReference reloadedReference = cms.getArtifactReference(reference.getId());
		assertEquals(reloadedArtifact, reloadedReference.getArtifact());
		assertEquals(chapters.get(0), reloadedReference.getChapter());
		assertEquals("test.chain", reloadedReference.getOperationChainId());
		// The reference was set unchecked before the reload and is expected back with update type
		// NORMALUPDATE.
		assertEquals(ArtifactReferenceUpdateType.NORMALUPDATE, reloadedReference.getUpdateType());
		assertNotNull(cms.getOperationChain(reloadedReference));
	}
}
