/*
 * Lets the user pick one directory in an SWT dialog, then walks it recursively and turns every
 * regular file whose extension is registered with the fragment source into a location object. The
 * chosen directory is kept as the common root location, so getCommonRootLocation returns null
 * until a directory has been picked. A cancelled dialog yields an empty list and leaves the
 * previous root in place.
 */
package org.jalnero.repository.fragmentsource.filesystem.gui;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.DefaultFileSystemFragmentSource;
import org.jalnero.repository.fragmentsource.filesystem.FileSystemFragmentSource;
import org.jalnero.util.FileUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;

public class DirectoryFragmentSourceGui implements FragmentSourceGui {
	
	private FileSystemFragmentSource fragmentSource = new DefaultFileSystemFragmentSource();
	
	private OriginalFragmentLocation rootLocation;

	@Override
	public String getName() {
		return "Directory";
	}
	
	@Override
	public FragmentSource getFragmentSource() {
		return fragmentSource;
	}

	@Override
	public OriginalFragmentLocation getCommonRootLocation() {
		return rootLocation;
	}
	
	@Override
	public List<OriginalFragmentLocation> getLocationsForImport() {
		DirectoryDialog dia = createDirectoryDialog();
		// The dialog returns null when the user cancels, which the next check handles.
		String path = dia.open();
		if (path == null) {
			return new LinkedList<OriginalFragmentLocation>();
		}
		
		// The root is set before scanning, so it always matches the directory this import list
		// came from.
		rootLocation = fragmentSource.createLocationObject(path);
		List<OriginalFragmentLocation> result = getLocationsFromDirectory(path);		
		return result;
	}
	
	private DirectoryDialog createDirectoryDialog() {
		DirectoryDialog dia = new DirectoryDialog(Display.getDefault().getActiveShell(), SWT.MULTI);
		return dia;
	}
	
	private List<OriginalFragmentLocation> getLocationsFromDirectory(String path) {
		List<OriginalFragmentLocation> locations = new LinkedList<OriginalFragmentLocation>();
		File dir = new File(path);
		List<File> files = getFileNamesRecursively(dir);
		for (File file : files) {
			// Directories and files with unregistered or missing extensions are dropped here; only
			// matching files become locations.
			if (hasRegisteredFileExtension(file)) {
				OriginalFragmentLocation location = fragmentSource.createLocationObject(file.getAbsolutePath());
				locations.add(location);
			}
		}
		return locations;
	}

	private boolean hasRegisteredFileExtension(File file) {
		if (file.isFile()) {
			Map<String, List<String>> extensions = fragmentSource.getRegisteredFileExtensions();
			String fileName = file.getName();
			int dotIdx = fileName.lastIndexOf('.');
			// Requiring dotIdx > 0 treats a leading dot as no extension: ".project" is skipped,
			// while "a.tar.gz" yields "gz". The match is case-sensitive, and a name ending in a
			// dot gives an empty extension.
			if (dotIdx > 0) {
				String ext = fileName.substring(dotIdx + 1);
				for (List<String> registeredExts: extensions.values()) {
					if (registeredExts.contains(ext)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the list depth-first: a directory's own files come before the files of its
	 * subdirectories, at every level.
	 */
	private List<File> getFileNamesRecursively(File dir) {
		List<File> files = new LinkedList<File>();
		List<File> filesFromDir = Arrays.asList(FileUtil.getFilesFromDirectory(dir));
		files.addAll(filesFromDir);
		for (File subDir : FileUtil.getSubDirectories(dir)) {
			List<File> subDirFiles = getFileNamesRecursively(subDir);
			files.addAll(subDirFiles);
		}
		return files;
	}

}
