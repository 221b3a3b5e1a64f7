/*
 * Keys shared by the wizard page's option map and dialog settings and by the exporter that reads
 * them back.
 */
package org.jalnero.exporter.latex;

public interface LatexExporterConstants {
	public final static String OUPUT_DIRECTORY = "outputDirectory";
	public final static String ADDITIONAL_FILES_DIR = "additionalFilesDirectory";
	public final static String LATEX_EXECUTABLE = "latexExecutable";
	public final static String BIBTEX_EXECUTABLE = "bibtexExecutable";
	public final static String COMPILE_LATEX_FILES = "compileLatexFiles";
}
