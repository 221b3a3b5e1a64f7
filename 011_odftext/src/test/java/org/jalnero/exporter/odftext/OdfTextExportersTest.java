/*
 * Tests the ODT and PDF exporters against one managed office for the whole class. Setup writes a
 * known sentence into a temporary copy of the chapter template, stores it, and captures the file's
 * bytes. A Chapter proxy hands out those bytes as the chapter content and "Intro" as its name, so
 * the exporters produce Intro.odt and Intro.pdf in a shared temporary folder. The source document
 * stays open until stopOffice, because openFrames reaches the desktop through its frame.
 */
package org.jalnero.exporter.odftext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.document.DocumentDescriptor;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.workbench.office.editor.core.EditorCorePlugin;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.sun.star.frame.XFramesSupplier;
import com.sun.star.uno.UnoRuntime;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipFile;

import org.jalnero.exporter.odftext.odt.OdfTextToOdtExporter;
import org.jalnero.exporter.odftext.pdf.OdfTextToPdfExporter;
import org.jalnero.repository.datamodel.Chapter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Exports an ODF text chapter to .odt and PDF through the exporters, against a headless
 * LibreOffice (one office for the class).
 */
public class OdfTextExportersTest {

	private static IOfficeApplication office;
	private static ITextDocument openDocument;
	private static Chapter chapter;
	private static File outputDir;

	@BeforeClass
	public static void startOfficeAndWriteChapter() throws Exception {
		office = EditorCorePlugin.getDefault().getManagedLocalOfficeApplication();
		office.activate();
		File file = File.createTempFile("chapter", ".odftext");
		// Only removed when the JVM exits, since the document stays open for the whole class.
		file.deleteOnExit();
		Files.copy(new File("bundles/org.jalnero/templates/odftext.odt").toPath(), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		openDocument = (ITextDocument) office.getDocumentService().loadDocument(file.getPath(),
				DocumentDescriptor.DEFAULT_HIDDEN);
		// setString replaces the whole body text. store must run before the file is read on the
		// next lines; otherwise the captured bytes would still be the bare template.
		openDocument.getXTextDocument().getText().setString("Exported chapter text");
		openDocument.store();
		final byte[] content = Files.readAllBytes(file.toPath());
		// Any method other than getName and getChapterContent answers null, so one with a
		// primitive return type would throw NullPointerException.
		chapter = (Chapter) Proxy.newProxyInstance(OdfTextExportersTest.class.getClassLoader(),
				new Class<?>[] { Chapter.class }, (proxy, method, args) -> {
					if (method.getName().equals("getName")) {
						return "Intro";
					}
					return method.getName().equals("getChapterContent") ? content : null;
				});
		outputDir = Files.createTempDirectory("export").toFile();
	}

	@AfterClass
	public static void stopOffice() throws Exception {
		openDocument.close();
		office.getDesktopService().terminate();
	}

	/**
	 * An immutable map holding only the output directory.
	 */
	private Map<String, Object> options() {
		return Collections.<String, Object> singletonMap(OdfTextExporterConstants.OUPUT_DIRECTORY,
				outputDir.getPath());
	}

	/**
	 * The creator of the document's frame is the desktop, so this counts all frames open in the
	 * office.
	 */
	private int openFrames() {
		return UnoRuntime.queryInterface(XFramesSupplier.class, openDocument.getFrame().getXFrame().getCreator())
				.getFrames().getCount();
	}

	@Test
	public void exportsOdt() throws Exception {
		new OdfTextToOdtExporter().exportWithProgress(chapter, options());

		// An .odt file is a zip archive whose content.xml holds the body text.
		try (ZipFile odt = new ZipFile(new File(outputDir, "Intro.odt"))) {
			String content = new String(odt.getInputStream(odt.getEntry("content.xml")).readAllBytes(),
					StandardCharsets.UTF_8);
			assertTrue(content.contains("Exported chapter text"));
		}
	}

	@Test
	public void exportsPdfAndClosesTheDocument() throws Exception {
		int frames = openFrames();
		new OdfTextToPdfExporter().exportWithProgress(chapter, options());

		PdfReader pdf = new PdfReader(new File(outputDir, "Intro.pdf").getPath());
		// PdfTextExtractor numbers pages from 1.
		assertTrue(new PdfTextExtractor(pdf).getTextFromPage(1).contains("Exported chapter text"));
		// An unchanged frame count shows that the PDF export closes any document it opened.
		assertEquals(frames, openFrames());
	}
}
