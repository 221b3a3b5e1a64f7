/*
 * Runs LatexExporter end to end on a small project: a main chapter, an included part and a BibTeX
 * file, all made through TestChapters in a temporary folder together with a PNG image. The export
 * is run with compilation on, then the test checks the copied inputs, the bibliography output, a
 * clean log and the PDF header. pdflatex and bibtex are found through TeXlipse's BuilderRegistry,
 * so both programs must be installed.
 */
package org.jalnero.exporter.latex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sourceforge.texlipse.builder.BuilderRegistry;

import org.jalnero.repository.chapterdocument.latex.TestChapters;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LatexExporterTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/** a new chapter made from the LaTeX chapter template, with the text as its content */
	static String chapterFromTemplate(String text) throws Exception {
		// Reads the template as UTF-8. replace substitutes every occurrence of the placeholder; if
		// the template lacked it, the text would be dropped and the template returned unchanged.
		String template = new String(Files.readAllBytes(new File(
				"bundles/org.jalnero.projecttype.texlipse/templates/latex.tex").toPath()), StandardCharsets.UTF_8);
		return template.replace("% Write the chapter here.", text);
	}

	private String runnerPath(String program) {
		// Linear scan for the first runner whose program name matches exactly.
		for (int i = 0; i < BuilderRegistry.getNumberOfRunners(); i++) {
			if (BuilderRegistry.getRunner(i).getProgramName().equals(program)) {
				return BuilderRegistry.getRunner(i).getProgramPath();
			}
		}
		// No matching runner gives an empty path; new File("").isFile() is false, so the check on
		// pdflatex then fails with its message.
		return "";
	}

	@Test
	public void compilesTheChapterWithItsInputsImagesAndBibliography() throws Exception {
		File projectTemp = temp.newFolder("projecttemp");
		// The image sits in a folder named projecttemp and is included as projecttemp/ref1; the
		// test expects the export to copy it under the same relative path into the output folder.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", new File(projectTemp, "ref1.png"));
		TestChapters project = new TestChapters(projectTemp);
		Chapter main = project.add("main", "latex", chapterFromTemplate("As shown in \\cite{knuth}:\n"
				+ "\\input{part}\n\\includegraphics{projecttemp/ref1}\n"
				+ "\\deftreferencejava{r2}{get\\-Name} \\deftreferenceerror{r3}{Artifact is missing}\n"
				+ "\\eachlabelcase{{sec:part}{(see Section~\\ref{sec:part})}{(no part)}}\n\\bibliography{refs}"));
		project.add("part", "latex", chapterFromTemplate("\\section{Part}\\label{sec:part}\nIncluded."));
		// The entry key knuth matches the \cite in main. Finding its title in main.bbl shows that
		// bibtex actually ran on refs.
		project.add("refs", "bibtex", "@book{knuth, author = {Donald Knuth}, title = {The TeXbook},"
				+ " publisher = {Addison-Wesley}, year = {1984}}\n");
		File out = temp.newFolder("out");
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(LatexExporterConstants.OUPUT_DIRECTORY, out.getAbsolutePath());
		options.put(LatexExporterConstants.ADDITIONAL_FILES_DIR, "");
		options.put(LatexExporterConstants.COMPILE_LATEX_FILES, true);
		options.put(LatexExporterConstants.LATEX_EXECUTABLE, runnerPath("pdflatex"));
		options.put(LatexExporterConstants.BIBTEX_EXECUTABLE, runnerPath("bibtex"));
		// Checked before exporting, so a missing TeX installation fails with a clear message
		// rather than a compile error.
		assertTrue("pdflatex must be installed", new File(runnerPath("pdflatex")).isFile());

		new LatexExporter().export(main, options, new NullProgressMonitor());

		assertTrue(new File(out, "part.tex").isFile());
		assertTrue(new File(out, "refs.bib").isFile());
		assertTrue(new File(out, "projecttemp/ref1.png").isFile());
		String bbl = new String(Files.readAllBytes(new File(out, "main.bbl").toPath()), StandardCharsets.UTF_8);
		assertTrue(bbl, bbl.contains("The TeXbook"));
		// The log is read as ISO-8859-1 so any byte decodes. It must contain no "Warning" and no
		// line starting with "!", which is how TeX reports errors.
		String log = new String(Files.readAllBytes(new File(out, "main.log").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(log, !log.contains("Warning") && !log.contains("\n!"));
		byte[] pdf = Files.readAllBytes(new File(out, "main.pdf").toPath());
		// The first four bytes of every PDF are its header "%PDF".
		assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
	}
}
