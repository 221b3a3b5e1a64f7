/*
 * Wraps a java.io.File as a fragment location that can be resolved against relative or absolute
 * paths and browsed as a directory tree. Equality and hashing both use the absolute path, so
 * separate File objects naming the same path compare equal. Relative paths are resolved from the
 * location itself when it is a directory, or from its parent when it is a file, then
 * canonicalised. Listings are sorted, with directories placed before files.
 */
package org.jalnero.repository.fragmentsource.filesystem;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;

public class FileSystemFragmentLocation implements FileBasedFragmentLocation {

	private File file;

	/**
	 * Any argument that is not a File leaves file null, and every method that reads file then
	 * throws NullPointerException.
	 */
	public FileSystemFragmentLocation(Object location) {
		if (location instanceof File) {
			file = (File) location;
		}
	}

	public FileSystemFragmentLocation(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public String getFullLocation() {
		String path = file.getAbsolutePath();
		return path;
	}

	@Override
	public String toString() {
		return "Location: " + getFullLocation();
	}

	public String getName() {
		return file.getName();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof FileSystemFragmentLocation) {
			FileSystemFragmentLocation loc = (FileSystemFragmentLocation) o;
			// Absolute paths are not canonical, so /a/../b and /b are unequal locations.
			boolean equals = getFullLocation().equals(loc.getFullLocation());
			return equals;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getFullLocation().hashCode();
	}

	@Override
	public FileSystemFragmentLocation appendOrReplace(String path) {
		File pathFile = new File(path);

		// An absolute path discards this location entirely instead of being joined to it.
		if (pathFile.isAbsolute()) {
			FileSystemFragmentLocation location = new FileSystemFragmentLocation(
					pathFile);
			return location;
		} else {
			FileSystemFragmentLocation location = appendRelative(path);
			return location;
		}
	}

	private FileSystemFragmentLocation appendRelative(String path) {
		try {

			File f = file;
			// A file location resolves against its containing directory: from /docs/a.xml,
			// img/b.png gives /docs/img/b.png. A directory, or a path that does not exist, is used
			// as the base unchanged.
			if (f.isFile()) {
				f = f.getParentFile();
			}
			// Canonicalising removes . and .. segments, so from /docs the path ../x becomes /x.
			File newFile = new File(f, path).getCanonicalFile();

			FileSystemFragmentLocation newLocation = new FileSystemFragmentLocation(
					newFile);
			return newLocation;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when getCanonicalFile throws IOException, so callers receive null.
		return null;
	}

	public FileBasedFragmentLocation getParent() {
		File parentFile = file.getParentFile();
		if (parentFile != null) {
			FileBasedFragmentLocation parentLoc = new FileSystemFragmentLocation(
					parentFile);
			return parentLoc;
		}
		// A root or a single-segment relative path has no parent, so null is returned.
		return null;
	}

	public List<FileBasedFragmentLocation> listFilesAndDirectories() {
		List<FileBasedFragmentLocation> content = new LinkedList<FileBasedFragmentLocation>();
		content.addAll(listDirectories());
		content.addAll(listFiles());
		return content;
	}

	public List<FileBasedFragmentLocation> listDirectories() {
		List<FileBasedFragmentLocation> content = new LinkedList<FileBasedFragmentLocation>();
		if (isDirectory()) {
			File[] dirs = file.listFiles(new DirFilter());
			// File.listFiles returns null on an I/O error, which is treated as an empty directory.
			if (dirs == null) {
				return content;
			}
			// File ordering compares path names lexicographically, which is case-insensitive on
			// Windows and case-sensitive on Unix.
			Arrays.sort(dirs);
			for (File dir : dirs) {
				FileBasedFragmentLocation loc = new FileSystemFragmentLocation(
						dir);
				content.add(loc);
			}
			return content;
		}
		return content;
	}

	public List<FileBasedFragmentLocation> listFiles() {
		List<FileBasedFragmentLocation> content = new LinkedList<FileBasedFragmentLocation>();
		if (isDirectory()) {
			File[] files = file.listFiles(new RealFileFilter());
			if (files == null) {
				return content;
			}
			Arrays.sort(files);
			for (File file : files) {
				FileBasedFragmentLocation loc = new FileSystemFragmentLocation(
						file);
				content.add(loc);
			}
			return content;
		}
		return content;
	}

	public boolean isFile() {
		boolean isFile = file.isFile();
		return isFile;
	}

	public boolean isDirectory() {
		boolean isDirectory = file.isDirectory();
		return isDirectory;
	}

	private class DirFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			boolean isDir = pathname.isDirectory();
			return isDir;
		}
	}

	private class RealFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			boolean isFile = pathname.isFile();
			return isFile;
		}

	}

	public boolean exists() {
		return file.exists();
	}
}
