/*
 * Reads fragments stored as plain files, accepting only FileSystemFragmentLocation objects and
 * turning path strings into such locations. getInputStream calls doesLocationExist first, which
 * rejects other location types, so the cast after it cannot fail. A missing file or a failure to
 * open it yields null instead of a stream.
 */
package org.jalnero.repository.fragmentsource.filesystem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.fragmentsource.FileBasedFragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public class FileSystemFragmentSource extends FileBasedFragmentSource {

	private static final String id = "org.jalnero.repository.fragmentsource.filesystem";

	public FileSystemFragmentSource(Map<String, List<String>> extensionsMap) {
		super(extensionsMap);
	}

	public InputStream getInputStream(OriginalFragmentLocation location) {
		if (doesLocationExist(location)) {
			FileSystemFragmentLocation fsfl = (FileSystemFragmentLocation) location;
			File file = fsfl.getFile();
			if (file.exists()) {
				try {
					FileInputStream fis = new FileInputStream(file);
					BufferedInputStream bis = new BufferedInputStream(fis);
					return bis;
				} catch (FileNotFoundException fnfe) {
					// The file can vanish between the exists check and opening it, which lands
					// here.
					fnfe.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

	public boolean doesLocationExist(OriginalFragmentLocation location) {
		if (location instanceof FileSystemFragmentLocation) {
			FileSystemFragmentLocation fsfl = (FileSystemFragmentLocation) location;
			File file = fsfl.getFile();
			boolean exists = file.exists();
			return exists;
		} else {
			return false;
		}
	}

	public String getId() {
		return id;
	}

	@Override
	public FileSystemFragmentLocation createLocationObject(
			String stringRepresentation) {
		// A relative string stays relative; getAbsolutePath later resolves it against the process
		// working directory.
		File file = new File(stringRepresentation);
		FileSystemFragmentLocation location = new FileSystemFragmentLocation(
				file);
		return location;
	}

	public List<OriginalFragmentLocation> getLocationsOfDependentFragments(
			OriginalFragmentLocation location) {
		return null;
	}
}
