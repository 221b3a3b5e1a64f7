/*
 * Drives the project explorer's actions against the real repository and checks the fragments they
 * leave behind. setUp starts the workbench once and keeps the window, the repository facade and a
 * temporary sources directory, all shared by every test. Each test creates its own project under a
 * distinct name so that its counts and lookups do not see other tests' fragments. A dialog is
 * answered by registering a callback with whenDialogOpens before running the action that opens it.
 * Actions read the node picked with select, which is found by its label through root and child.
 * Files are written under sources and handed over by chosen.
 */
package org.jalnero.gui;

import static org.jalnero.gui.ProjectExplorerTestSupport.button;
import static org.jalnero.gui.ProjectExplorerTestSupport.child;
import static org.jalnero.gui.ProjectExplorerTestSupport.choose;
import static org.jalnero.gui.ProjectExplorerTestSupport.find;
import static org.jalnero.gui.ProjectExplorerTestSupport.press;
import static org.jalnero.gui.ProjectExplorerTestSupport.root;
import static org.jalnero.gui.ProjectExplorerTestSupport.select;
import static org.jalnero.gui.ProjectExplorerTestSupport.type;
import static org.jalnero.gui.ProjectExplorerTestSupport.whenDialogOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.jalnero.RepositoryFacade;
import org.jalnero.actions.ForceRepresentationsUpdateAction;
import org.jalnero.actions.ImportDropDownAction;
import org.jalnero.actions.ImportArtifactAction;
import org.jalnero.actions.NewChapterAction;
import org.jalnero.actions.NewFolderAction;
import org.jalnero.actions.NewProjectAction;
import org.jalnero.actions.NewTutorialAction;
import org.jalnero.actions.RemoveAction;
import org.jalnero.actions.RenameAction;
import org.jalnero.actions.SetArtifactReferenceCheckedAction;
import org.jalnero.actions.UpdateArtifactAction;
import org.jalnero.actions.UpdateArtifactWithAction;
import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.gui.dialog.NewChapterDialog;
import org.jalnero.gui.view.project.dnd.CategoryDropAssistant;
import org.jalnero.gui.view.project.dnd.FolderDropAssistant;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.integrator.ChapterDocRepositoryListener;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.repository.Repository;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.gui.DirectoryFragmentSourceGui;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the project explorer through its actions and the real repository: new project,
 * tutorial, folder and chapter; import from a file and a directory; update; rename; move into a
 * folder and back; delete; accept changes and recompute references; the Import submenu in two
 * places. Needs a display (xvfb-run).
 */
public class ProjectExplorerJobsTest {

	/**
	 * The type id a .java import is expected to get. A file of an unregistered extension gets it
	 * too when Java is chosen in the type dialog.
	 */
	private static final String JAVA = "org.jalnero.repository.artifacttype.codefile.java";

	private static IWorkbenchWindow window;
	private static RepositoryFacade repository;
	private static File sources;

	@BeforeClass
	public static void setUp() throws Exception {
		// The window from start is used to build every action below. Because start runs once for
		// the class, the tree and repository keep their state from test to test.
		window = ProjectExplorerTestSupport.start();
		repository = RepositoryFacade.instance();
		sources = Files.createTempDirectory("sources").toFile();
	}

	/**
	 * The path is relative to sources and may contain subfolders, which are created. An existing
	 * file is overwritten, and the update tests rely on that to change an imported file's content
	 * in place.
	 */
	private static File write(String path, String content) throws Exception {
		File file = new File(sources, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static FragmentSource fileSystem() {
		return Repository.instance.getExtensionService().getFragmentSource("org.jalnero.repository.fragmentsource.filesystem");
	}

	/** A fragment source GUI that hands over the given files, as the file dialog would. */
	private static FragmentSourceGui chosen(File... files) {
		// The locations are built once, when chosen is called, and the returned GUI hands out that
		// same list on every request.
		List<OriginalFragmentLocation> locations = new LinkedList<OriginalFragmentLocation>();
		for (File file : files) {
			locations.add(fileSystem().createLocationObject(file.getAbsolutePath()));
		}
		return new FragmentSourceGui() {
			public String getName() { return "File"; }
			public List<OriginalFragmentLocation> getLocationsForImport() { return locations; }
			public OriginalFragmentLocation getCommonRootLocation() { return null; }
			public FragmentSource getFragmentSource() { return fileSystem(); }
		};
	}

	/**
	 * The facade returns nothing from createNewProject, so the project is fetched back by its
	 * name.
	 */
	private static Project project(String name, String type) {
		repository.createNewProject(name, type);
		return repository.getProject(name);
	}

	/**
	 * The file goes to sources/<project name>/<name>, and the project's Artifact category is
	 * selected so the import lands there. The new artifact is then found by name, and get() throws
	 * if the import did not create it.
	 */
	private static Artifact importJava(Project project, String name, String content) throws Exception {
		File file = write(project.getName() + "/" + name, content);
		select(child(child(root(), project.getName()), "Artifact"));
		ProjectExplorerTestSupport.withoutPlatform(() -> new ImportArtifactAction(window, chosen(file)).run());
		return (Artifact) project.getChildren(FragmentType.ARTIFACT).stream()
				.filter(f -> f.getName().equals(name)).findFirst().get();
	}

	@Test
	public void newProjectIsValidatedAndAnExistingNameIsRefused() {
		// An answer registered before the action runs. The name Book/1 must leave OK disabled;
		// then the valid name Book and the type LaTeX are entered and confirmed.
		whenDialogOpens(shell -> {
			type(shell, "Book/1");
			assertFalse(button(shell, "OK").isEnabled());
			type(shell, "Book");
			choose(shell, "LaTeX");
			press(shell, "OK");
		});
		new NewProjectAction().run();
		Project book = repository.getProject("Book");
		assertEquals("latex", book.getProjectTypeId());

		// A one-element array lets the lambda pass the error message out, since a lambda may only
		// capture effectively final locals.
		String[] message = new String[1];
		whenDialogOpens(shell -> {
			type(shell, "Book");
			// The shell's data is the dialog itself, so its error message can be read while it is
			// still open.
			message[0] = ((org.eclipse.jface.dialogs.TitleAreaDialog) shell.getData()).getErrorMessage();
			assertFalse(button(shell, "OK").isEnabled());
			press(shell, "Cancel");
		});
		new NewProjectAction().run();
		assertEquals("Project Book already exists", message[0]);
	}

	@Test
	public void importSubmenuOfOneActionStaysInEachPlace() {
		// One action builds a submenu for each parent menu. Two parents are used to show that
		// replacing one submenu leaves the other alone.
		ImportDropDownAction action = new ImportDropDownAction(window);
		Shell shell = new Shell(Display.getDefault());
		Menu file = new Menu(shell, SWT.DROP_DOWN);
		Menu explorer = new Menu(shell, SWT.POP_UP);
		Menu inFile = action.getMenu(file);
		Menu inExplorer = action.getMenu(explorer);
		assertFalse(inFile.isDisposed());
		assertEquals(inExplorer.getItemCount(), inFile.getItemCount());
		assertTrue(inFile.getItemCount() > 0);
		// Asking again for the file menu disposes the submenu made earlier for that parent only.
		// The explorer's submenu survives until the action itself is disposed.
		action.getMenu(file);
		assertTrue(inFile.isDisposed());
		assertFalse(inExplorer.isDisposed());
		action.dispose();
		assertTrue(inExplorer.isDisposed());
		shell.dispose();
	}

	@Test
	public void newTutorialFolderAndChapterInTheirCategories() {
		Project project = project("Course", "latex");
		ProjectViewNode projectNode = child(root(), "Course");

		// The actions work on the selected category node. Selecting Tutorial and later Artifact
		// decides where the new tutorial and the new folder go.
		select(child(projectNode, "Tutorial"));
		whenDialogOpens(shell -> { type(shell, "Walkthrough"); press(shell, "OK"); });
		new NewTutorialAction(window).run();
		assertEquals("Walkthrough", project.getChildren(FragmentType.TUTORIAL).get(0).getName());

		select(child(projectNode, "Artifact"));
		whenDialogOpens(shell -> { type(shell, "Sources"); press(shell, "OK"); });
		NewFolderAction newFolder = new NewFolderAction(window);
		assertTrue(newFolder.isEnabled());
		newFolder.run();
		// A folder made under the Artifact category must carry the ARTIFACT affiliation.
		assertEquals(FragmentType.ARTIFACT, ((Folder) newFolder.getCreatedFragment()).getFragmentTypeAffiliation());

		// A LaTeX project offers its chapter types; the chosen one is validated with the name.
		List<String> offered = new LinkedList<String>();
		whenDialogOpens(shell -> {
			// The first Combo of the dialog lists the chapter types the LaTeX project offers; they
			// are copied out before the answer is entered.
			Combo combo = find(shell, Combo.class, 0);
			offered.addAll(java.util.Arrays.asList(combo.getItems()));
			type(shell, "Intro");
			choose(shell, "LaTeX");
			press(shell, "OK");
		});
		// createFragment is given the project and type directly, so no selection is needed. The
		// answer above picks LaTeX, which must come back as the chapter type id latex.
		Chapter chapter = new NewChapterAction(window).createFragment(project, FragmentType.CHAPTER);
		assertEquals(java.util.Arrays.asList("LaTeX", "BibTeX"), offered);
		assertEquals("latex", chapter.getTypeId());

		// An ODF project has only the ODF chapter type: no choice is shown.
		Project odf = project("Leaflet", "openoffice");
		// The dialog is only created, never opened, so no answer is registered. With a single
		// chapter type available, getChapterType already returns it.
		NewChapterDialog dialog = new NewChapterDialog("Chapter", odf, null);
		dialog.create();
		assertEquals("odftext", dialog.getChapterType().getId());
		dialog.close();
	}

	@Test
	public void importFromFileAndDirectoryByExtensionOrChosenType() throws Exception {
		Project project = project("Imports", "latex");
		Artifact hello = importJava(project, "Hello.java", "class Hello {}\n");
		assertEquals(JAVA, hello.getArtifactTypeId());

		// No type is registered for the extension: the user chooses it in SelectArtifactTypeDialog.
		File notes = write("Imports/notes.xyz", "class Notes {}\n");
		// The category is selected first. No artifact type matches .xyz, so the import opens a
		// dialog, and the answer picks Java.
		select(child(child(root(), "Imports"), "Artifact"));
		whenDialogOpens(shell -> { choose(shell, "Java"); press(shell, "OK"); });
		ProjectExplorerTestSupport.withoutPlatform(() -> new ImportArtifactAction(window, chosen(notes)).run());
		assertEquals(JAVA, project.getChildren(FragmentType.ARTIFACT).stream()
				.filter(f -> f.getName().equals("notes.xyz")).map(f -> ((Artifact) f).getArtifactTypeId()).findFirst().get());

		// The directory GUI of 062 walks the folder for files of a registered extension.
		write("tree/A.java", "class A {}\n");
		// One file sits in a subfolder and one has an unregistered extension. The walk has to
		// descend into sub and skip readme.xyz.
		write("tree/sub/B.java", "class B {}\n");
		write("tree/readme.xyz", "skipped\n");
		// getLocationsFromDirectory is private, so it is reached by reflection and called on a
		// fresh GUI with the tree directory's absolute path.
		Method walk = DirectoryFragmentSourceGui.class.getDeclaredMethod("getLocationsFromDirectory", String.class);
		walk.setAccessible(true);
		@SuppressWarnings("unchecked")
		List<OriginalFragmentLocation> found = (List<OriginalFragmentLocation>) walk.invoke(new DirectoryFragmentSourceGui(),
				new File(sources, "tree").getAbsolutePath());
		List<File> files = new LinkedList<File>();
		for (OriginalFragmentLocation location : found) {
			files.add(new File(location.getFullLocation()));
		}
		// Imports whatever the walk found, turned back into files.
		ProjectExplorerTestSupport.withoutPlatform(() -> new ImportArtifactAction(window, chosen(files.toArray(new File[0]))).run());
		// Four artifacts: Hello.java, notes.xyz, A.java and B.java. The count holds only if B.java
		// was found in the subfolder and readme.xyz was skipped.
		assertEquals(4, project.getChildren(FragmentType.ARTIFACT).size());
	}

	@Test
	public void updateFromTheOriginAndWithAnotherFile() throws Exception {
		Project project = project("Updates", "latex");
		Artifact hello = importJava(project, "Hello.java", "class Hello {}\n");
		// Revisions are only compared with greater-than, so any increase counts as a successful
		// update.
		int first = hello.getLatestRevision();
		// Overwrites the file at the artifact's original path, so the plain update finds changed
		// content there.
		write("Updates/Hello.java", "class Hello { int x; }\n");
		select(child(child(child(root(), "Updates"), "Artifact"), "Hello.java"));
		new UpdateArtifactAction(window).run();
		assertTrue(hello.getLatestRevision() > first);

		File other = write("Updates/Other.java", "class Other {}\n");
		int second = hello.getLatestRevision();
		// Updating with another file must add a revision and also move the artifact's original
		// location to that file.
		new UpdateArtifactWithAction(window, chosen(other)).run();
		assertTrue(hello.getLatestRevision() > second);
		assertEquals(other.getAbsolutePath(), hello.getOriginalLocation());
	}

	@Test
	public void renameThroughTheAction() throws Exception {
		Project project = project("Renames", "latex");
		Artifact hello = importJava(project, "Hello.java", "class Hello {}\n");
		select(child(child(child(root(), "Renames"), "Artifact"), "Hello.java"));
		whenDialogOpens(shell -> { type(shell, "Greeting.java"); press(shell, "OK"); });
		// The rename changes the existing Artifact object, so the reference held from the import
		// sees the new name.
		new RenameAction(window).run();
		assertEquals("Greeting.java", hello.getName());
	}

	@Test
	public void moveIntoAFolderAndBackToTheCategory() throws Exception {
		Project project = project("Moves", "latex");
		Artifact hello = importJava(project, "Hello.java", "class Hello {}\n");
		Folder folder = repository.createFolder(project, FragmentType.ARTIFACT, "Sources");
		SelectionHelper selection = new SelectionHelper(window);
		ProjectViewNode category = child(child(root(), "Moves"), "Artifact");

		select(child(category, "Hello.java"));
		// The drop assistants are subclassed only to return a SelectionHelper built on the window.
		// That way the node selected just before is what gets dropped.
		FolderDropAssistant intoFolder = new FolderDropAssistant() {
			public SelectionHelper getSelectionHelper() { return selection; }
		};
		ProjectViewNode folderNode = child(category, "Sources");
		// Only the target node matters here; the other arguments are passed as 0 and null.
		assertTrue(intoFolder.validateDrop(folderNode, 0, null).isOK());
		intoFolder.handleDrop(null, null, folderNode);
		assertEquals(folder, hello.getParentFolder());

		// The nodes are looked up again after the move, because Hello.java now sits under Sources
		// in the tree.
		category = child(child(root(), "Moves"), "Artifact");
		select(child(child(category, "Sources"), "Hello.java"));
		CategoryDropAssistant toCategory = new CategoryDropAssistant() {
			public SelectionHelper getSelectionHelper() { return selection; }
		};
		assertTrue(toCategory.validateDrop(category, 0, null).isOK());
		toCategory.handleDrop(null, null, category);
		assertNull(hello.getParentFolder());
	}

	@Test
	public void deleteAsksFirstInTheDeletionDialog() throws Exception {
		Project project = project("Deletes", "latex");
		importJava(project, "Hello.java", "class Hello {}\n");
		select(child(child(child(root(), "Deletes"), "Artifact"), "Hello.java"));
		String[] listed = new String[1];
		// The callback reads the first entry of the dialog's list and presses Cancel. The artifact
		// count must therefore stay at 1.
		whenDialogOpens(shell -> {
			listed[0] = find(shell, org.eclipse.swt.widgets.List.class, 0).getItem(0);
			press(shell, "Cancel");
		});
		new RemoveAction(window).run();
		assertEquals("Hello.java", listed[0]);
		assertEquals(1, project.getChildren(FragmentType.ARTIFACT).size());
	}

	@Test
	public void acceptChangesAndRecomputeReferencesOnlyInTheirChapter() throws Exception {
		Project project = project("References", "latex");
		Artifact hello = importJava(project, "Hello.java", "class Hello {}\n");
		Chapter intro = repository.createChapter(project, "Intro", "latex");
		Chapter other = repository.createChapter(project, "Other", "latex");
		// The reference ties Hello.java into the Intro chapter through the styled-code chain and
		// the LaTeX integrator. The Other chapter gets no reference.
		ArtifactReference reference = repository.createArtifactReference(intro, hello,
				repository.getExtensionService().getOperationChain("org.jalnero.operationchain.code2styledcode"),
				repository.getExtensionService().getEditorIntegrator("org.jalnero.editorintegrator.styledcode4latex"));
		write("References/Hello.java", "class Hello { int x; }\n");
		// Updates to the revision after the project's latest. Because the file content changed,
		// the reference must then report NORMALUPDATE.
		ProjectExplorerTestSupport.withoutPlatform(() -> repository.updateArtifact(hello, project.getLatestRevision() + 1));
		assertEquals("NORMALUPDATE", reference.getUpdateType().toString());

		ProjectViewNode referenceNode = child(child(child(child(root(), "References"), "Chapter"), "Intro"), "Reference");
		select(referenceNode);
		// Marking the selected reference as checked must reset its update type to NOUPDATE.
		new SetArtifactReferenceCheckedAction(window).run();
		assertEquals("NOUPDATE", reference.getUpdateType().toString());

		// Recomputing reintegrates the reference in its own chapter's document only.
		List<String> removedIn = new LinkedList<String>();
		// There is one listener per chapter, each with a document proxy that records its chapter's
		// name when a representation is removed from it.
		ChapterDocRepositoryListener inIntro = new ChapterDocRepositoryListener(document(intro, removedIn));
		ChapterDocRepositoryListener inOther = new ChapterDocRepositoryListener(document(other, removedIn));
		repository.addRepositoryUpdateListener(inIntro);
		repository.addRepositoryUpdateListener(inOther);
		// The listeners are removed in finally so that they do not stay registered for later
		// tests, even if the action throws.
		try {
			ProjectExplorerTestSupport.withoutPlatform(() -> new ForceRepresentationsUpdateAction(window).run());
		} finally {
			repository.removeRepositoryUpdateListener(inIntro);
			repository.removeRepositoryUpdateListener(inOther);
		}
		// After recomputing, the reference is unchecked again, and only Intro's document saw a
		// removal. The list must be exactly [Intro], with no entry for Other.
		assertTrue(reference.isUnchecked());
		assertEquals(java.util.Arrays.asList("Intro"), removedIn);
	}

	private static EditorChapterDocument document(Chapter chapter, List<String> removedIn) {
		// getChapter returns the given chapter, and removeRepresentation records the chapter's
		// name. Every call, those two included, returns null.
		return (EditorChapterDocument) Proxy.newProxyInstance(EditorChapterDocument.class.getClassLoader(),
				new Class<?>[] { EditorChapterDocument.class }, (p, method, args) -> {
					if (method.getName().equals("getChapter")) {
						return chapter;
					}
					if (method.getName().equals("removeRepresentation")) {
						removedIn.add(chapter.getName());
					}
					return null;
				});
	}
}
