/*
 * Checks each ODF text integrator (plain text, styled code, running text, table, image) against a
 * real office document and reads the result back through UNO interfaces. Before anything else,
 * startOffice fills RepositoryFacade's static instance and activates a single managed local office
 * for the whole class. Each test then gets a fresh temporary copy of the chapter template, loaded
 * hidden and wrapped in an OdfTextChapterDocument. Tests insert at the chapter's cursor position
 * and find the inserted frame, bookmark, table or graphic by the reference id given to integrate.
 * After each test the document is closed and its copy deleted, and after the class the desktop is
 * terminated.
 */
package org.jalnero.editorintegrator.odftext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.document.DocumentDescriptor;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.workbench.office.editor.core.EditorCorePlugin;

import com.sun.star.beans.XPropertySet;
import com.sun.star.container.XNameAccess;
import com.sun.star.table.XCell;
import com.sun.star.table.XCellRange;
import com.sun.star.text.XBookmarksSupplier;
import com.sun.star.text.XText;
import com.sun.star.text.XTextFramesSupplier;
import com.sun.star.text.XTextGraphicObjectsSupplier;
import com.sun.star.text.XTextTable;
import com.sun.star.text.XTextTablesSupplier;
import com.sun.star.uno.UnoRuntime;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.jalnero.ErrorMessageDisplayingRepositoryFacade;
import org.jalnero.RepositoryFacade;
import org.jalnero.projecttype.openoffice.OdfTextArtifactReferencePosition;
import org.jalnero.projecttype.openoffice.OdfTextChapterDocument;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.representation.table.data.TableCell;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.util.StyledDocumentUtil;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ODF text integrators against a headless LibreOffice (one office for the class), each on a
 * new chapter made from the chapter template.
 */
public class OdfTextIntegratorsTest {

	/**
	 * Shared by every test: set in startOffice and ended in stopOffice, so a test must never close
	 * it itself.
	 */
	private static IOfficeApplication office;

	/**
	 * Per-test state, rebuilt by openChapter before each test and released by closeChapter after
	 * it.
	 */
	private File file;
	private ITextDocument textDocument;
	private OdfTextChapterDocument chapterDocument;

	@BeforeClass
	public static void startOffice() throws Exception {
		// Runs first so that RepositoryFacade's static instance is already set before any
		// OdfTextChapterDocument is constructed in openChapter.
		useRepositoryFacadeWithoutRepository();
		office = EditorCorePlugin.getDefault().getManagedLocalOfficeApplication();
		office.activate();
	}

	/**
	 * The chapter document only keeps the facade; the repository behind it needs the OSGi
	 * bundles, so the facade is made without it.
	 */
	private static void useRepositoryFacadeWithoutRepository() throws Exception {
		// Unsafe.allocateInstance creates an ErrorMessageDisplayingRepositoryFacade without
		// running any constructor, so all of its fields keep their default values; it is reached
		// by reflection because sun.misc.Unsafe is not public API.
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Object facade = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe,
				ErrorMessageDisplayingRepositoryFacade.class);
		// Writes the bare object into RepositoryFacade's private static field instance, so any
		// code reading that field gets this object.
		Field instance = RepositoryFacade.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, facade);
	}

	@AfterClass
	public static void stopOffice() throws Exception {
		// Ends the office process activated in startOffice.
		office.getDesktopService().terminate();
	}

	@Before
	public void openChapter() throws Exception {
		// createTempFile has already made an empty file, so the copy needs REPLACE_EXISTING;
		// without it Files.copy throws FileAlreadyExistsException. Edits therefore go to the copy
		// and never to the template.
		file = File.createTempFile("chapter", ".odftext");
		Files.copy(new File("bundles/org.jalnero/templates/odftext.odt").toPath(), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		textDocument = (ITextDocument) office.getDocumentService().loadDocument(file.getPath(),
				DocumentDescriptor.DEFAULT_HIDDEN);
		// The proxy answers null to every call, so the chapter document may only use Chapter
		// methods that return objects; a method with a primitive return type would throw
		// NullPointerException on unboxing.
		Chapter chapter = (Chapter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Chapter.class }, (proxy, method, args) -> null);
		chapterDocument = new OdfTextChapterDocument(chapter, textDocument);
	}

	@After
	public void closeChapter() {
		// Closes the document in the office before its file is deleted.
		textDocument.close();
		file.delete();
	}

	/**
	 * Text frames are looked up by the reference id passed to integrate. The assertion names the
	 * missing frame, so a failed insert is reported clearly and does not surface as a
	 * NoSuchElementException.
	 */
	private XText frameText(String name) throws Exception {
		XNameAccess frames = UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument())
				.getTextFrames();
		assertTrue("no frame " + name, frames.hasByName(name));
		return UnoRuntime.queryInterface(XText.class, frames.getByName(name));
	}

	/**
	 * getCellByPosition takes the column first and then the row, so (1, 2) is the second column of
	 * the third row.
	 */
	private String cellText(XTextTable table, int column, int row) throws Exception {
		XCell cell = UnoRuntime.queryInterface(XCellRange.class, table).getCellByPosition(column, row);
		return UnoRuntime.queryInterface(XText.class, cell).getString();
	}

	@Test
	public void insertsPlainTextInAFrameAndRemovesIt() throws Exception {
		TextIntoODFTextIntegrator integrator = new TextIntoODFTextIntegrator();
		// After inserting, the test checks that the position is found, that undo returns a result,
		// and that the position lookup answers null once the frame is gone; trim ignores any
		// whitespace around the inserted text.
		integrator.integrate("ref1", new TextRepresentation("Plain text"), null, chapterDocument.getCursorPosition());

		assertEquals("Plain text", frameText("ref1").getString().trim());
		OdfTextArtifactReferencePosition position = integrator.getPositionForRepresentation(chapterDocument, "ref1");
		assertNotNull(position);
		assertNotNull(integrator.undoIntegration(chapterDocument, "ref1"));
		assertNull(integrator.getPositionForRepresentation(chapterDocument, "ref1"));
	}

	@Test
	public void insertsStyledCode() throws Exception {
		TokenizedStyledDocument code = new TokenizedStyledDocument();
		// Only the first run, "public", carries the bold keyword style; the rest of the line is
		// added without a style.
		Style keyword = code.addStyle("keyword", null);
		StyleConstants.setBold(keyword, true);
		StyledDocumentUtil.add(code, "public", "keyword");
		StyledDocumentUtil.add(code, " class Foo {}");
		new StyledCodeIntoODFTextIntegrator().integrate("code1", new StyledCodeRepresentation(code), null,
				chapterDocument.getCursorPosition());

		XText text = frameText("code1");
		assertEquals("public class Foo {}", text.getString().trim());
		// A new text cursor starts at the beginning of the frame text, so its CharWeight is that
		// of "public"; the delta 0.1 allows for float comparison.
		XPropertySet start = UnoRuntime.queryInterface(XPropertySet.class, text.createTextCursor());
		assertEquals(com.sun.star.awt.FontWeight.BOLD, (Float) start.getPropertyValue("CharWeight"), 0.1);
	}

	@Test
	public void insertsRunningTextWhereTheCodeLeftTheCursor() throws Exception {
		TokenizedStyledDocument code = new TokenizedStyledDocument();
		StyledDocumentUtil.add(code, "int x;");
		new StyledCodeIntoODFTextIntegrator().integrate("code1", new StyledCodeRepresentation(code), null,
				chapterDocument.getCursorPosition());
		TokenizedStyledDocument name = new TokenizedStyledDocument();
		StyledDocumentUtil.add(name, "Shelf");
		// The cursor position is read again after the code was integrated, so the running text
		// goes where the code integration left the cursor; only the bookmark named after the
		// reference id is checked.
		new StyledRunningTextIntoODFTextIntegrator().integrate("name1", new StyledTextRepresentation(name), null,
				chapterDocument.getCursorPosition());

		assertTrue(UnoRuntime.queryInterface(XBookmarksSupplier.class, textDocument.getXTextDocument())
				.getBookmarks().hasByName("name1"));
	}

	@Test
	public void insertsTableWithColumnHeadersOnly() throws Exception {
		// The data is 2 rows by 2 columns, with column headers and no row headers. The header row
		// becomes row 0 and the data rows shift down by one, so "a1" is at (0, 1) and "b2" at (1,
		// 2).
		Table table = new Table(new String[][] { { "a1", "b1" }, { "a2", "b2" } });
		table.setColumnHeaderCells(Arrays.asList(new TableCell("A"), new TableCell("B")));
		TableIntoODFTextIntegrator integrator = new TableIntoODFTextIntegrator();
		integrator.integrate("table1", new TableRepresentation(table), null, chapterDocument.getCursorPosition());

		XNameAccess tables = UnoRuntime.queryInterface(XTextTablesSupplier.class, textDocument.getXTextDocument())
				.getTextTables();
		XTextTable textTable = UnoRuntime.queryInterface(XTextTable.class, tables.getByName("table1"));
		assertEquals("A", cellText(textTable, 0, 0));
		assertEquals("B", cellText(textTable, 1, 0));
		assertEquals("a1", cellText(textTable, 0, 1));
		assertEquals("b2", cellText(textTable, 1, 2));

		// tables is the collection fetched before undo, and the assertion expects it to no longer
		// list the table after removal.
		assertNotNull(integrator.undoIntegration(chapterDocument, "table1"));
		assertFalse(tables.hasByName("table1"));
	}

	@Test
	public void insertsImageScaledIntoThePage() throws Exception {
		// A 4000 x 2000 image has an aspect ratio of 2:1 and is wider than the usable page width,
		// so the integrator must scale it down.
		BufferedImage image = new BufferedImage(4000, 2000, BufferedImage.TYPE_INT_RGB);
		new ImageIntoODFTextIntegrator().integrate("image1", new BufferedImageRepresentation(image), null,
				chapterDocument.getCursorPosition());

		XNameAccess graphics = UnoRuntime.queryInterface(XTextGraphicObjectsSupplier.class,
				textDocument.getXTextDocument()).getGraphicObjects();
		XPropertySet graphic = UnoRuntime.queryInterface(XPropertySet.class, graphics.getByName("image1"));
		XPropertySet page = textDocument.getPageService().getPage(0).getPageStyle().getProperties()
				.getXPropertySet();
		// The usable width is the page style width minus both margins, in the page style's 1/100
		// mm units. The graphic must match it within 2 and be half as high within 1; for example,
		// a usable width of 17000 needs a height of 8500 ± 1.
		int pageWidth = (Integer) page.getPropertyValue("Width") - (Integer) page.getPropertyValue("LeftMargin")
				- (Integer) page.getPropertyValue("RightMargin");
		int width = (Integer) graphic.getPropertyValue("Width");
		int height = (Integer) graphic.getPropertyValue("Height");
		assertEquals(pageWidth, width, 2);
		assertEquals(width / 2.0, height, 1);
	}
}
