/*
 * Lets the user pick several files in an SWT file dialog and turns each selected file that exists
 * on disk into a FileSystemFragmentLocation. The dialog's filters come from the fragment source's
 * registered extensions: first a catch-all "*.*", then one combined filter per distinct extension
 * group, sorted alphabetically. Selected names are resolved against the dialog's filter path
 * before they are checked and converted. Because files may come from anywhere, there is no common
 * root location.
 */
package org.jalnero.repository.fragmentsource.filesystem.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.DefaultFileSystemFragmentSource;
import org.jalnero.repository.fragmentsource.filesystem.FileSystemFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.FileSystemFragmentSource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class FileFragmentSourceGui implements FragmentSourceGui {

	private FileSystemFragmentSource fragmentSource = new DefaultFileSystemFragmentSource();

	@Override
	public String getName() {
		return "File";
	}

	@Override
	public FragmentSource getFragmentSource() {
		return fragmentSource;
	}

	@Override
	public OriginalFragmentLocation getCommonRootLocation() {
		// no common location applicable
		return null;
	}

	@Override
	public List<OriginalFragmentLocation> getLocationsForImport() {
		FileDialog dia = createFileDialog();
		dia.open();
		
		// With SWT.MULTI the dialog reports bare file names plus the directory they were chosen
		// in, so both are read here after the dialog closes.
		String pathname = dia.getFilterPath();
		String[] filenames = dia.getFileNames();
		List<OriginalFragmentLocation> result = new ArrayList<OriginalFragmentLocation>();
		for (String filename : filenames) {
			// Null, empty or no longer existing names are silently skipped, so the result may be
			// shorter than the selection.
			if (representsExistingFile(pathname, filename)) {
				String absoluteFilename = computeAbsolutePath(pathname, filename);
				File file = new File(absoluteFilename);
				FileSystemFragmentLocation location = new FileSystemFragmentLocation(file);
				result.add(location);
			}
		}
		return result;
	}
	
	private FileDialog createFileDialog() {
		FileDialog dia = new FileDialog(Display.getDefault().getActiveShell(), SWT.MULTI);
		Map<String, List<String>> registeredFileExtensions = fragmentSource.getRegisteredFileExtensions();
		String[] filters = createFileFilters(registeredFileExtensions);
		dia.setFilterExtensions(filters);
		return dia;
	}
	
	/**
	 * Puts "*.*" first so that the dialog offers an unfiltered view by default. For example,
	 * groups [java] and [xml, xsd] give {"*.*", "*.java", "*.xml;*.xsd"}.
	 */
	private String[] createFileFilters(Map<String, List<String>> registeredFileExtensions) {
		String[] extensionFilters = convertRegisteredFileExtensionIntoFilterFormat(registeredFileExtensions);
		String[] filters = new String[extensionFilters.length + 1];
		filters[0] = "*.*";	// no extension filter
		for (int i = 0; i < extensionFilters.length; i++) {
			filters[i + 1] = extensionFilters[i];
		}
		return filters;
	}
	
	private String[] convertRegisteredFileExtensionIntoFilterFormat(Map<String, List<String>> registeredFileExtensions) {
		// The set removes groups that produce identical strings; groups holding the same
		// extensions in a different order still stay separate.
		Set<String> extensionsWithoutDoublings = new HashSet<String>();
		for (List<String> extensionsForSingleArtifactType : registeredFileExtensions.values()) {
			String extensionsString = convertExtensionsForSingleArtifactTypeIntoString(extensionsForSingleArtifactType);
			extensionsWithoutDoublings.add(extensionsString);
		}
		List<String> extensionStrings = new LinkedList<String>(extensionsWithoutDoublings);
		// Sorting gives a stable filter order, since the HashSet has none.
		Collections.sort(extensionStrings);
		return extensionStrings.toArray(new String[] {});
	}
	
	/**
	 * Joins a group into SWT's multi-extension pattern, e.g. [xml, xsd] becomes "*.xml;*.xsd"; an
	 * empty list gives an empty string.
	 */
	private String convertExtensionsForSingleArtifactTypeIntoString(List<String> extensions) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < extensions.size(); i++) {
			String extension = extensions.get(i);
			sb.append("*.").append(extension);
			if (areMoreExtensionsToCome(extensions, i)) {
				sb.append(";");
			}
		}
		return sb.toString();
	}
	
	/**
	 * True for every index except the last, so no trailing separator is written.
	 */
	private boolean areMoreExtensionsToCome(List<String> extensions, int i) {
		if (i < extensions.size() - 1) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean representsExistingFile(String pathname, String filename) {
		if (filename != null && !filename.equals("")) {			
			String absoluteFilename = computeAbsolutePath(pathname, filename);
			File file = new File(absoluteFilename);
			boolean exists = file.exists();
			return exists;
		} else {
			return false;
		}
	}
	
	/**
	 * Eclipse's Path joins the parts with a separator and toOSString renders it with the
	 * platform's own separator.
	 */
	private String computeAbsolutePath(String pathname, String filename) {
		IPath path = new Path(pathname);
		IPath fullPath = path.append(filename);
		return fullPath.toOSString();
	}

}
