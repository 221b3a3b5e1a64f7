/*
 * Adds file-system navigation to a fragment location: moving to a parent or another path, listing
 * files and directories, and checking existence and kind.
 */
package org.jalnero.repository.fragmentsource;

import java.util.List;

public interface FileBasedFragmentLocation extends OriginalFragmentLocation {

	public FileBasedFragmentLocation appendOrReplace(String pathToAppend);

	public FileBasedFragmentLocation getParent();

	public List<FileBasedFragmentLocation> listFilesAndDirectories();

	public List<FileBasedFragmentLocation> listDirectories();

	public List<FileBasedFragmentLocation> listFiles();

	public boolean isFile();

	public boolean isDirectory();

	public boolean exists();

}
