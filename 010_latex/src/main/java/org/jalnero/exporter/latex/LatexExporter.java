/*
 * Writes a LaTeX chapter, the LaTeX chapters its document lists as included, and its
 * bibliographies into the chosen output directory, mirroring their project folders, after copying
 * any extra files and the project's temp directory there. When the options ask for compiling, it
 * then runs pdflatex, bibtex and pdflatex twice as external processes in that directory. All
 * settings come from an options map keyed by LatexExporterConstants, as
 * LatexExportWizardPage.getOptions produces; tutorials are rejected.
 */
package org.jalnero.exporter.latex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.jalnero.exporter.AbstractExporter;
import org.jalnero.repository.chapterdocument.latex.BibtexChapterDocument;
import org.jalnero.repository.chapterdocument.latex.LatexChapterDocument;
import org.jalnero.repository.chaptertype.ChapterDocument;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.util.FileUtil;
import org.eclipse.core.runtime.IProgressMonitor;

public class LatexExporter extends AbstractExporter {

	@Override
	public String getName() {
		return "LaTeX";
	}

	@Override
	protected void export(Chapter chapter, Map<String, Object> options,
			IProgressMonitor monitor) {
		// Five units: one reported now and one per tool run, so without compiling only one is ever
		// marked worked.
		monitor.beginTask("Exporting LaTeX project", 5);
		monitor.worked(1);
		String outputDirPath = getOutputDirPath(options);
		String additionalFilesPath = getAdditionalFilesDirPath(options);
		if (additionalFilesPath != null){
			copyAdditionalFiles(additionalFilesPath,outputDirPath);
		}
		copyTempDir(chapter.getProject(), outputDirPath);
		saveChapters(chapter, options);
		saveBibs(chapter, options);
		boolean compile = getCompile(options);
		// pdflatex writes the .aux file bibtex reads; the two later pdflatex passes pull in the
		// bibliography and settle cross-references.
		if (compile){
			runPdfLatexWithProgress(chapter, options, monitor);
			runBibtexWithProgress(chapter, options, monitor);
			runPdfLatexWithProgress(chapter, options, monitor);
			runPdfLatexWithProgress(chapter, options, monitor);
		}
	}

	/**
	 * Main chapter first, then each LaTeX chapter the main document reaches through includes, each
	 * through saveChapter.
	 */
	private void saveChapters(Chapter chapter, Map<String, Object> options) {
		// save main
		saveChapter(chapter,options);
		// save chapters
		LatexChapterDocument chapterDoc = new LatexChapterDocument(chapter);
		List<LatexChapterDocument> referencedLatexDocs = chapterDoc.getDirectlyAndIndirectlyIncludedLatexChapters();
		for (ChapterDocument doc : referencedLatexDocs){
			Chapter refChapter = doc.getChapter();
			saveChapter(refChapter,options);
		}
	}
	
	private String getFilePathOfChapter(Chapter chapter,
			Map<String, Object> options) {
	    return getFilePathOfChapter(chapter,options,true);
    }
	
	/**
	 * Builds outputDir/projectFolder/name plus .tex for latex or .bib for bibtex chapters; other
	 * types, or addFileExtension false, get no extension. Example: chapter "main" of type latex in
	 * folder "part1/" with output "/out" gives "/out/part1/main.tex", or "/out/part1/main" without
	 * the extension.
	 */
	private String getFilePathOfChapter(Chapter chapter,
			Map<String, Object> options, boolean addFileExtension) {
		String extension = "";
		if (addFileExtension == true) {
			if (chapter.getTypeId().equals("latex")) {
				extension = ".tex";
			} else if (chapter.getTypeId().equals("bibtex")) {
				extension = ".bib";
			}
		}
		String chapterFileName = chapter.getName() + extension;
		String dir = getOutputDirPath(options);
		String projectPath = getPathInProject(chapter);
		String chapterDir = new File(dir,projectPath).getAbsolutePath();
		String filePath = new File(chapterDir,chapterFileName).getAbsolutePath();
		return filePath;
	}
	
	// get path of chapter in the project. "/part1/part2/" for example.
	private String getPathInProject(Chapter chapter) {
		// Chapters with no parent folder sit directly in the output directory.
		if (chapter.getParentFolder() == null){
			return "";
		}
		return chapter.getParentFolder().getProjectRelativePath();
	}

	/**
	 * Only the bibliography documents that the main chapter's document reports are saved, at the
	 * same mirrored paths.
	 */
	private void saveBibs(Chapter chapter, Map<String, Object> options) {
		LatexChapterDocument chapterDoc = new LatexChapterDocument(chapter);
		List<BibtexChapterDocument> referencedBibtexDocs = chapterDoc.getBibtexChapters();
		for (ChapterDocument doc : referencedBibtexDocs){
			Chapter refChapter = doc.getChapter();
			saveChapter(refChapter,options);
		}
	}

	private String getOutputDirPath(Map<String, Object> options) {
		String path = (String) options.get(LatexExporterConstants.OUPUT_DIRECTORY);
		return path;
	}
	
	private String getAdditionalFilesDirPath(Map<String, Object> options){
		String path = (String) options.get(LatexExporterConstants.ADDITIONAL_FILES_DIR);
		// Empty text counts as no directory, matching the page, where this field may stay empty.
		if (path != null && !path.equals("")){
			return path;
		} else {
			return null;
		}
	}
	
	private boolean getCompile(Map<String, Object> options){
		boolean compile = (Boolean) options.get(LatexExporterConstants.COMPILE_LATEX_FILES);
		return compile;
	}
	
	private void copyAdditionalFiles(String additionalFilesPath,String outputDirPath){
		File af = new File(additionalFilesPath);
		File od = new File(outputDirPath);
		
		// Copies each direct child into the output directory, one FileUtil.copy call per entry.
		for (File fChild : af.listFiles()){
			FileUtil.copy(fChild, od);
		}
	}
	
	private void copyTempDir(Project project, String outputDirPath){
		File tempDir = project.getTempDirectory();
		File od = new File(outputDirPath);
		FileUtil.copy(tempDir, od);
	}
	
	private void saveChapter(Chapter chapter, Map<String, Object> options) {
		String chapterPath = getFilePathOfChapter(chapter, options);
		File chapterFile = new File(chapterPath);
		// Missing parent folders are created first, since a mirrored folder such as part1 may not
		// exist yet in the output directory.
		createFolderForChapter(chapterFile);
		try {
			// A failure here is only printed; the content is still handed to saveToFile.
			chapterFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
        FileUtil.saveToFile(chapter.getChapterContent(),chapterFile,true);
	}
	
	private void createFolderForChapter(File chapterFile) {
		File chapterDir = chapterFile.getParentFile();
		if (!chapterDir.exists()){
			chapterDir.mkdirs();
		}
	}

	@Override
	protected void export(Tutorial tutorial, Map<String, Object> options,
			IProgressMonitor monitor) {
		throw new UnsupportedOperationException("No tutorial export for latex files");
	}
	
	private void runPdfLatexWithProgress(Chapter chapter,Map<String, Object> options,IProgressMonitor monitor) {
		monitor.setTaskName("Running pdflatex");
		doCompile(chapter, options,LatexExporterConstants.LATEX_EXECUTABLE);
		monitor.worked(1);
	}
	
	private void runBibtexWithProgress(Chapter chapter,Map<String, Object> options,IProgressMonitor monitor){
		monitor.setTaskName("Running bibtex");
		doCompile(chapter, options,LatexExporterConstants.BIBTEX_EXECUTABLE);
		monitor.worked(1);
	}
	
	/**
	 * Runs the tool in the output directory with the main file path without extension. Only stdout
	 * is read; stderr is not drained, and the method waits for the process to exit before closing
	 * its streams.
	 */
	private void doCompile(Chapter chapter, Map<String,Object> options, String EXECUTABLE_KEY){
		String latexPath = (String)options.get(EXECUTABLE_KEY);
		// Without extension: pdflatex adds .tex itself, and bibtex is given the base name of the
		// .aux.
		String mainLatexFile = getFilePathOfChapter(chapter, options,false);
		if (EXECUTABLE_KEY.equals(LatexExporterConstants.BIBTEX_EXECUTABLE)) {
			// bibtex reads the .aux pdflatex wrote into the output directory and may not write
			// to absolute paths
			mainLatexFile = new File(mainLatexFile).getName();
		}
		String outputDir = getOutputDirPath(options);
		String[] additionalArguments = getAdditionalArguments(EXECUTABLE_KEY);
		Runtime rt = Runtime.getRuntime();
		try {
			// Layout: executable, its fixed arguments, then the main file; for pdflatex that is
			// [path, -interaction=nonstopmode, --src-specials, /out/part1/main], for bibtex [path,
			// main].
			String[] command = new String[additionalArguments.length+2];
			command[0]=latexPath;
			for (int i=0; i<additionalArguments.length; i++){
				command[i+1] = additionalArguments[i];
			}
			command[command.length-1]=mainLatexFile;
			// A null environment inherits this process's variables; the working directory is the
			// output directory, where the .aux and PDF end up.
			Process process = rt.exec(command,null,new File(outputDir));
			BufferedReader input = new BufferedReader
                    (new InputStreamReader(process.getInputStream()));
			try {
				String line;
				while ((line = input.readLine()) != null) {
					System.out.println(line);
				}
				process.waitFor();
			} catch (InterruptedException e) {
				// Restores the interrupt flag; the streams are closed in finally either way.
				Thread.currentThread().interrupt();
			} finally {
				input.close();
				process.getErrorStream().close();
				process.getOutputStream().close();
			}
		} catch (IOException e) {
			// A failed launch, for instance a wrong executable path, is only printed and the
			// export continues with the next tool run.
			e.printStackTrace();
		}
	}
	
	/**
	 * Any key other than LATEX_EXECUTABLE gets no arguments; nonstopmode keeps pdflatex from
	 * halting at an error prompt, since nothing is written to its input.
	 */
	private String[] getAdditionalArguments(String EXECUTABLE_KEY) {
		if (EXECUTABLE_KEY.equals(LatexExporterConstants.LATEX_EXECUTABLE)){ // pdflatex
			return new String[] {"-interaction=nonstopmode","--src-specials"};
		} else { // bibtex
			return new String[] {};
		}
	}

}
