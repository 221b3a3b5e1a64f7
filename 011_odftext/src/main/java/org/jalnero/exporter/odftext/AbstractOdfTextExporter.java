/*
 * Exports a single chapter as a document file in a directory taken from the options map;
 * subclasses supply saveChapter, which builds its target path through getFilePathOfChapter.
 * Tutorial export is rejected with an UnsupportedOperationException.
 */
package org.jalnero.exporter.odftext;

import java.io.File;
import java.util.Map;

import org.jalnero.exporter.AbstractExporter;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Tutorial;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractOdfTextExporter extends AbstractExporter{

	protected void export(Chapter chapter, Map<String, Object> options,
			IProgressMonitor monitor) {

		monitor.beginTask("Exporting ODF Text document", 1);
		monitor.worked(1);
		saveChapter(chapter, options);
	}

	protected abstract void saveChapter(Chapter chapter, Map<String, Object> options);

	protected String getOutputDirPath(Map<String, Object> options) {
		String path = (String)options.get(OdfTextExporterConstants.OUPUT_DIRECTORY);
		return path;
	}

	/**
	 * Joins the output directory with the chapter name plus extension, e.g. name Intro, extension
	 * .odt and directory /out give /out/Intro.odt; a null directory leaves the file name resolved
	 * against the working directory.
	 */
	protected String getFilePathOfChapter(Chapter chapter,
			Map<String, Object> options, String extension) {
		String chapterFileName = chapter.getName() + extension;
		String dir = getOutputDirPath(options);
		String filePath = new File(dir, chapterFileName).getAbsolutePath();
		return filePath;
	}
	

	@Override
	protected void export(Tutorial tutorial, Map<String, Object> options,
			IProgressMonitor monitor) {
		throw new UnsupportedOperationException("No tutorial export for ODF files");
	}

}
