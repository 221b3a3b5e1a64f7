/*
 * File helpers for writing bytes or URL content to a file, listing a directory's files or
 * subdirectories, deleting and copying trees, and creating unique directories. Most methods report
 * I/O failure by printing the stack trace rather than throwing.
 */
package org.jalnero.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	/**
	 * Returns false without touching the file when it exists and overwrite is false; an
	 * IOException also yields false.
	 */
	public static boolean saveToFile(byte[] content, File dest, boolean overwrite) {
		if (dest.exists() && !overwrite) {
			return false;
		}
		try (OutputStream os = new FileOutputStream(dest)) {
			os.write(content);
			os.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean saveToFile(URL src, File dest, boolean overwrite) {
		if (dest.exists() && !overwrite) {
			return false;
		}
		try (InputStream is = src.openStream()) {
			// REPLACE_EXISTING is needed for the overwrite case; without it, Files.copy throws
			// when the target exists.
			Files.copy(is, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static File[] getFilesFromDirectory(File dir) {
		List<File> files = new ArrayList<File>();
		// listFiles returns null for a non-directory or on I/O error, which yields an empty array
		// here.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isFile()) {
					files.add(child);
				}
			}
		}
		return files.toArray(new File[files.size()]);
	}

	public static File[] getSubDirectories(File dir) {
		List<File> dirs = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					dirs.add(child);
				}
			}
		}
		return dirs.toArray(new File[dirs.size()]);
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. Only the final
	 * delete decides the result; child failures are ignored.
	 */
	public static boolean deleteDirectory(File dir) {
		for (File subDir : getSubDirectories(dir)) {
			deleteDirectory(subDir);
		}
		for (File file : getFilesFromDirectory(dir)) {
			file.delete();
		}
		return dir.delete();
	}

	public static File getUniqueSubDirIn(File parent) throws IOException {
		// The name is the prefix "dir" plus a generated part, so repeated calls give distinct
		// directories.
		return Files.createTempDirectory(parent.toPath(), "dir").toFile();
	}

	/**
	 * Copies a file or a whole directory into the given directory, under its own name.
	 */
	public static void copy(File src, File destDir) {
		File dest = new File(destDir, src.getName());
		try {
			if (src.isDirectory()) {
				dest.mkdirs();
				for (File child : src.listFiles()) {
					copy(child, dest);
				}
			} else {
				// This creates the target directory when copying a single top-level file.
				destDir.mkdirs();
				Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
