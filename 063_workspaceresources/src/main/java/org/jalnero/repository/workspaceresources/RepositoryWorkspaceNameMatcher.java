/*
 * Maps repository Projects and Chapters to workspace resources by a fixed naming scheme, and maps
 * them back. A project is named by the project id and holds a folder "chapters". Under it, each
 * chapter has a subfolder named by the chapter id, holding one file named "<name>.<typeId>".
 * Lookups from a repository object walk that path and return null when any level is missing.
 * Lookups from a resource take its name as an id and query the content management service. The
 * class holds no state beyond that service reference.
 */
package org.jalnero.repository.workspaceresources;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.Repository;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class RepositoryWorkspaceNameMatcher {
	
	/**
	 * The service is fetched when the matcher is constructed, so Repository.instance must be ready
	 * by then.
	 */
	private ContentManagementService cms = Repository.instance.getContentManagementService();

	public String computeProjectName(Project project) {
		return project.getId();
	}
	
	public String computeFolderName(Chapter chapter) {
		return chapter.getId();
	}
	
	public String computeFileName(Chapter chapter) {
		// For example, name "Intro" with type id "tex" gives "Intro.tex"; String.valueOf turns a
		// null name into "null".
		String nameWithExtension = new StringBuilder(String.valueOf(chapter.getName())).append(".").append(chapter.getTypeId()).toString();
		return nameWithExtension;
	}
	
	public String getChaptersMainFolderName() {
		return "chapters";
	}
	
	public IProject getEclipseProjectInWorkspace(Project deftProject) {
		String eclipseProjectName = computeProjectName(deftProject);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		
		IProject projectResource = root.getProject(eclipseProjectName);
		if (projectResource.exists()) {
			// A closed project is opened so callers get a usable resource; if opening fails, the
			// error is printed and the project is still returned.
			if (!projectResource.isOpen()) {
				try {
					projectResource.open(null);
				} catch (CoreException ce) {
					ce.printStackTrace();
				}
			}
			return projectResource;
		}
		return null;
	}
	
	public boolean hasCorrespondingEclipseProject(Project deftProject) {
		if (getEclipseProjectInWorkspace(deftProject) != null) {
			return true;
		}
		return false;
	}
	
	public Project getDeftProject (IProject eclipseProject) {
		String eclipseProjectName = eclipseProject.getName();
		Project deftProject = cms.getProjectById(eclipseProjectName);
		return deftProject;
	}
	
	public boolean hasCorrespondingDeftProject(IProject eclipseProject) {
		if (getDeftProject(eclipseProject) != null) {
			return true;
		}
		return false;
	}
	
	public IFile getEclipseChapterInWorkspace(Project deftProject, Chapter deftChapter) {
		// This resolves the project twice, once to test it and once to use it, and each call may
		// open it.
		if (hasCorrespondingEclipseProject(deftProject)) {
			IProject eclipseProject = getEclipseProjectInWorkspace(deftProject);
			String mainFolderName = getChaptersMainFolderName();
			IFolder mainFolder = eclipseProject.getFolder(mainFolderName);
			if (mainFolder.exists()) {
				String chapterFolderName = computeFolderName(deftChapter);
				IFolder chapterFolder = mainFolder.getFolder(chapterFolderName);
				if (chapterFolder.exists()) {
					String eclipseChapterName = computeFileName(deftChapter);
					IFile eclipseChapter = chapterFolder.getFile(eclipseChapterName);
					if (eclipseChapter.exists()) {
						return eclipseChapter;
					}
				}
			}
		}
		// Null when the project, the "chapters" folder, the chapter folder or the file is missing.
		return null;
	}
	
	public boolean hasCorrespondingEclipseChapter(Chapter deftChapter) {
		// Uses the chapter's own project, not one passed in.
		if (getEclipseChapterInWorkspace(deftChapter.getProject(), deftChapter) != null) {
			return true;
		}
		return false;
	}
	
	public Chapter getDeftChapter(IFile eclipseChapter) {
		// The file must sit in a folder, whose name is taken as the chapter id; a file directly
		// under a project root fails this cast.
		IFolder folder = (IFolder)eclipseChapter.getParent();
		String deftChapterId = folder.getName();
		Fragment chapterFragment = cms.getFragment(deftChapterId);
		// The fragment with that id must be a Chapter or null, or the cast throws.
		return (Chapter)chapterFragment;
	}
	
	public boolean hasCorrespondingDeftChapter(IFile eclipseChapter) {
		if (getDeftChapter(eclipseChapter) != null) {
			return true;
		}
		return false;
	}
	
	public List<IProject> getEclipseProjectsInWorkspace() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		
		IProject[] eclipseProjects = root.getProjects();
		// Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
		// remove items.
		List<IProject> eclipseProjectsList = Arrays.asList(eclipseProjects);
		return eclipseProjectsList;
	}
	
	/**
	 * Returns all Chapter files from a workspace project (these are the first file in the folder).
	 */
	public List<IFile> getEclipseChaptersInWorkspace(IProject eclipseProject) {
		List<IFile> chapterFiles = new LinkedList<IFile>();
		
		IFolder mainChapterFolder = eclipseProject.getFolder(getChaptersMainFolderName());
		if (mainChapterFolder != null) {
			// Only subfolders of "chapters" count as chapters; loose files there are ignored.
			List<IFolder> chapterFolders = getChapterFolders(mainChapterFolder);
			
			for(IFolder chapterFolder : chapterFolders) {
				// A folder with no file adds nothing; when it has several, only the first in
				// members() order is used.
				IFile file = getFirstFileFromFolder(chapterFolder);
				if (file != null) {
					chapterFiles.add(file);
				}
			}
			
			return chapterFiles;
		}
		
		return chapterFiles;
	}
	
	private List<IFolder> getChapterFolders(IFolder mainChapterFolder) {
		try {
			List<IFolder> chapterFolders = new LinkedList<IFolder>();

			// A missing "chapters" folder yields an empty list, not an error.
			if (mainChapterFolder.exists()) {
				for (IResource child : mainChapterFolder.members()) {
					if (child instanceof IFolder) {
						chapterFolders.add((IFolder)child);
					}
				}
			
				return chapterFolders;
			}

			return chapterFolders;
		} catch (CoreException e) {
			e.printStackTrace();
			// Returns null when listing members fails.
			return null;
		}
	}
	
	private IFile getFirstFileFromFolder(IFolder folder) {
		try {
			// Subfolders are skipped; the first IFile in member order wins.
			for (IResource r : folder.members()) {
				if (r instanceof IFile) {
					return (IFile)r;
				}
			}
			return null;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
}
