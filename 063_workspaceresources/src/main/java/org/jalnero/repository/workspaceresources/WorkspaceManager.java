/*
 * Keeps the workspace in step with the repository. The lazily created singleton clears every
 * workspace project, registers a repository listener, then rebuilds projects and chapter files
 * from repository content. The public getters create a missing project or chapter on demand. The
 * listener mirrors project and fragment creation and removal. Chapter bytes flow from the service
 * into files, and back through saveWorkspaceCopyToRepository. When doSynchronize is set, getters
 * and listener callbacks first run a full synchronization.
 */
package org.jalnero.repository.workspaceresources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jalnero.repository.Repository;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.ProjectUpdateEvent;
import org.jalnero.repository.event.SimpleRepositoryUpdateListener;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WorkspaceManager {
	
	/**
	 * Static, so Repository.instance must be ready when this class is first loaded.
	 */
	private static final ContentManagementService cms = Repository.instance.getContentManagementService();
	
	private RepositoryWorkspaceNameMatcher matcher;
	
	// singleton
	private static WorkspaceManager instance = null;
	
	/**
	 * The first call does all the constructor work, which wipes and rebuilds the workspace.
	 */
	public static WorkspaceManager instance() {
		if (instance == null) {
			instance = new WorkspaceManager();
		}
		return instance;
	}
	/**
	 * Lets callers such as plugin shutdown check for a manager without creating one.
	 */
	public static boolean hasInstance() {
		return instance != null;
	}
	private WorkspaceManager() {
		matcher = new RepositoryWorkspaceNameMatcher();
		// The workspace is cleared first, so every project that follows is rebuilt from the
		// repository.
		clearWorkspace();
		addRepositoryListener();
		synchronizeWorkspace();
		doSynchronize = false;
	}
	
	public IProject getEclipseProjectInWorkspace(Project deftProject) {
		syncIfScheduled();
		if (!matcher.hasCorrespondingEclipseProject(deftProject)) {
			createEclipseProject(deftProject);
		}
		return matcher.getEclipseProjectInWorkspace(deftProject);
	}
	
	public Project getDeftProject (IProject eclipseProject) {
		syncIfScheduled();
		return matcher.getDeftProject(eclipseProject);
	}
	
	/**
	 * Creates the chapter's folders and file when missing, then looks the file up again through
	 * the matcher.
	 */
	public IFile getEclipseChapterInWorkspace(Chapter deftChapter) {
		if (!matcher.hasCorrespondingEclipseChapter(deftChapter)) {
			createEclipseChapter(deftChapter);
		}
		Project deftProject = deftChapter.getProject();
		IFile file = getEclipseChapterInWorkspace(deftProject, deftChapter);
		return file;
	}
	
	private IFile getEclipseChapterInWorkspace (Project deftProject, Chapter deftChapter) {
		return matcher.getEclipseChapterInWorkspace(deftProject, deftChapter);
	}
	
	public Chapter getDeftChapter(IFile eclipseChapter) {
		syncIfScheduled();
		return matcher.getDeftChapter(eclipseChapter);
	}

	private void addRepositoryListener() {
		UpdateListener listener = new UpdateListener();
		cms.addRepositoryUpdateListener(listener);
	}
	
	/**
	 * This method tells Eclipse to refresh the workspace to ensure it
	 * displays the latest changes.
	 */
	private void refresh() {
		try {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// DEPTH_INFINITE reloads the whole tree from disk, so the comparisons that follow see
			// changes made outside the workspace.
			workspace.getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	public void synchronizeWorkspace() {
		// Refreshing comes first and deletions precede creations, so orphans are judged against
		// the current disk state.
		refresh();
		deleteWorkspaceResourcesWithoutCorrespondingDeftCounterpart();
		createMissingWorkspaceResourcesForDeftRepositoryContent();
		doSynchronize = false;
	}
	
	/**
	 * When true, the next getter or listener call runs synchronizeWorkspace first.
	 */
	private boolean doSynchronize;
	
	private void syncIfScheduled() {
		if (doSynchronize) {
			synchronizeWorkspace();
		}
	}
	
	private void deleteWorkspaceResourcesWithoutCorrespondingDeftCounterpart() {
		List<IProject> eclipseProjects = matcher.getEclipseProjectsInWorkspace();
		for (IProject eclipseProject : eclipseProjects) {
			// A project with a repository counterpart loses only its orphan chapters; any other
			// project is deleted whole.
			if (matcher.hasCorrespondingDeftProject(eclipseProject)) {
				deleteEclipseChaptersWithoutDeftChapter(eclipseProject);
			} else {
				deleteEclipseProject(eclipseProject);
			}
		}
	}

	private void deleteEclipseChaptersWithoutDeftChapter(IProject eclipseProject) {
		List<IFile> eclipseChapters = matcher.getEclipseChaptersInWorkspace(eclipseProject);
		for (IFile eclipseChapter : eclipseChapters) {
			if (!matcher.hasCorrespondingDeftChapter(eclipseChapter)) {
				deleteEclipseChapter(eclipseChapter);
			}
		}		
	}
	
	private void deleteEclipseProject(IProject eclipseProject) {
		try {
			// The first flag also deletes contents on disk; the second forces deletion even when
			// out of sync.
			eclipseProject.delete(true, true, null);			
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
	}
	
	private void deleteEclipseChapter(IFile eclipseChapter) {
		try {
			// Deletes the whole chapter folder, named by the chapter id, along with the file.
			IFolder parentFolder = (IFolder)eclipseChapter.getParent();
			parentFolder.delete(true, null);
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
	}

	private void createMissingWorkspaceResourcesForDeftRepositoryContent() {
		List<Project> deftProjects = cms.getProjects();
		for (Project deftProject : deftProjects) {
			// An existing project only gets its missing chapters; a new one gets all of them
			// through createEclipseProject.
			if (matcher.hasCorrespondingEclipseProject(deftProject)) {
				createMissingEclipseChapters(deftProject);
			} else {
				createEclipseProject(deftProject);
			}
		}
	}

	private void createEclipseProject(Project deftProject) {
		String projectResourceName = matcher.computeProjectName(deftProject);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		
		IProject projectResource = root.getProject(projectResourceName);
		try { 
			// If create fails, for instance because the project exists, the error is printed and
			// chapters are still created.
			projectResource.create(null);
			projectResource.open(null);
		} catch (CoreException ce) {
			ce.printStackTrace();
		}

		createMissingEclipseChapters(deftProject);
	}
	
	
	private void createMissingEclipseChapters(Project deftProject) {
		// The cast assumes CHAPTERFILTER yields only Chapter fragments.
		for (Fragment chapterFragment : deftProject.getFragments(FragmentFilter.CHAPTERFILTER)) {
			Chapter deftChapter = (Chapter)chapterFragment;
			if (!matcher.hasCorrespondingEclipseChapter(deftChapter)) {
				createEclipseChapter(deftChapter);
			}
		}
	}
	
	private void createEclipseChapter(Chapter deftChapter) {
		Project deftProject = deftChapter.getProject();
		IProject eclipseProject = matcher.getEclipseProjectInWorkspace(deftProject);
		String mainFolderName = matcher.getChaptersMainFolderName();
		

		// The "chapters" folder is created on demand, so the first chapter of a project also makes
		// it.
		IFolder mainChapterFolder = getOrCreateFolder(eclipseProject,mainFolderName);
		
		createEclipseChapter(mainChapterFolder, deftChapter);
	}
	
	private void createEclipseChapter(IFolder mainChapterFolder, Chapter deftChapter) {
		String folderName = matcher.computeFolderName(deftChapter);
		IFolder chapterFolder = getOrCreateFolder(mainChapterFolder,folderName);

		String fileName = matcher.computeFileName(deftChapter);
		IFile chapterFile = chapterFolder.getFile(fileName);
		saveChapterContentsToChapterFile(deftChapter,chapterFile);	
	}
	
	private IFolder getOrCreateFolder(IContainer container,String folderName) {
		IFolder folder = container.getFolder(new Path(folderName));
		
		if (!folder.exists()) {
			try {
				// force true and local true, so the folder is made on disk at once.
				folder.create(true, true, null);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		}
		
		return folder;
	}
	
	private void saveChapterContentsToChapterFile(Chapter chapter, IFile chapterFile) {
		InputStream chapterInputStream = getChapterInputStream(chapter);
		saveStreamInFile(chapterInputStream,chapterFile);
		try {
			chapterInputStream.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}		
	}
	
	private InputStream getChapterInputStream(Chapter chapter) {
		// The whole chapter is held in memory as one byte array.
		byte[] content = Repository.instance.getContentManagementService().getChapterContent(chapter);
		InputStream is = new ByteArrayInputStream(content);
		return is;
	}

	private void saveStreamInFile(InputStream is, IFile chapterFile) {
		try {
			// create fails on an existing file, so an existing copy is deleted first.
			if (chapterFile.exists()) {
                chapterFile.delete(true, null);
			}
			chapterFile.create(is, true, null);

			// short pause after writing the file
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
	}
	
	public void saveWorkspaceCopyToRepository(Chapter chapter) {
		IFile chapterWorkspaceCopy = getEclipseChapterInWorkspace(chapter);
		// Content is null when reading fails, and then the repository is left unchanged.
		byte[] content = getFileContent(chapterWorkspaceCopy);
		if (content != null) {
			cms.saveChapterContent(chapter, content);
		}
	}
	
	private byte[] getFileContent(IFile file) {
		try {
			// true forces reading even if the file is out of sync with disk.
			InputStream is = file.getContents(true);
			ByteArrayOutputStream contents = new ByteArrayOutputStream();
			// A 10000-byte file is read in chunks of 4096, 4096 and 1808 bytes.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				contents.write(buffer, 0, n);
			}
			is.close();
			return contents.toByteArray();
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return null;		
	}
	
	public void addFileToEclipseProject(IProject project, IPath path)  {
		IFile iFile = project.getFile(path);
		try {
			// Creates an empty file; creation fails, and is printed, if the file already exists.
			iFile.create(new ByteArrayInputStream(new byte[0]), true, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	public void clearWorkspace() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject[] eclipseProjects = root.getProjects();
		// Every project in the workspace is deleted, not only those that mirror the repository.
		for (IProject eProject : eclipseProjects) {
			deleteEclipseProject(eProject);
		}
	}

	/**
	 * Mirrors repository events in the workspace; it is registered once, by the constructor.
	 */
	private class UpdateListener extends SimpleRepositoryUpdateListener {
		@Override
		public void projectCreated(ProjectUpdateEvent event) {
			syncIfScheduled();
			Project project = event.getProject();
			createEclipseProject(project);
		}

		@Override
		public void fragmentCreated(FragmentUpdateEvent event) {
			syncIfScheduled();
			Fragment fragment = event.getFragment();
			if (fragment instanceof Chapter) {
				Chapter chapter = (Chapter)fragment;
				createEclipseChapter(chapter);
			}
		}
		
		@Override
		public void fragmentRemoved(FragmentUpdateEvent event) {
			syncIfScheduled();
			Fragment fragment = event.getFragment();
			if (fragment instanceof Chapter) {
				Chapter chapter = (Chapter)fragment;
				Project project = event.getProject();
				// Looks the file up without creating it, so an absent file leads only to the
				// refresh.
				IFile eclipseChapter = getEclipseChapterInWorkspace(project, chapter);
				if (eclipseChapter != null) {
					deleteEclipseChapter(eclipseChapter);
				}
				refresh();
			}
		}
		
		@Override
		public void projectRemoved(ProjectUpdateEvent event) {
			syncIfScheduled();
			Project project = event.getProject();
			// This lookup creates the project if it is missing, before it is deleted.
			IProject eclipseProject = getEclipseProjectInWorkspace(project);
			deleteEclipseProject(eclipseProject);
		}

		@Override
		public void contentLoaded() {
			// Adds missing resources only; orphans are not removed here.
			createMissingWorkspaceResourcesForDeftRepositoryContent();
			doSynchronize = false;
		}

		@Override
		public void repositoryUpdated() {
		}
	}
}
