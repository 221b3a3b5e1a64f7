/*
 * Tests the LaTeX integrators and the chapter document on a plain JFace Document, with no
 * workbench or repository. Objects that would need those are created without running their
 * constructors and set into private fields by reflection, so the tests depend on those field
 * names. Each test inserts text at a position, compares the whole document text, then finds or
 * removes the insertion by its reference id.
 */
package org.jalnero.editorintegrator.latex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.jalnero.ErrorMessageDisplayingRepositoryFacade;
import org.jalnero.RepositoryFacade;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.projecttype.texlipse.TexlipseChapterEditorPart;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.junit.Test;

/**
 * Code goes into a LaTeX chapter as a verbatim block between the integration markers, identifiers
 * as escaped running text; error texts go with their references.
 */
public class StyledCodeIntoLatexIntegratorTest {

	/** Instances made without a constructor: the facade needs the repository bundles, the editor a workbench. */
	private static Object allocate(Class<?> type) throws Exception {
		// Reads the JDK's internal Unsafe singleton from its private field, then calls
		// allocateInstance, which creates an object with every field at its default value and runs
		// no constructor.
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	/** A chapter document on the text, with a facade made without repository and no editor selection. */
	private static LatexEditorChapterDocument chapterDocument(Document document) throws Exception {
		// Replaces RepositoryFacade's static instance for the rest of the JVM; each test sets it
		// again through this method.
		Field instance = RepositoryFacade.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, allocate(ErrorMessageDisplayingRepositoryFacade.class));
		// The editor part is created without its constructor, so every field it holds is null or
		// zero.
		LatexEditorChapterDocument chapterDocument = new LatexEditorChapterDocument(null, document,
				(TexlipseChapterEditorPart) allocate(TexlipseChapterEditorPart.class));
		Field selection = LatexEditorChapterDocument.class.getDeclaredField("selectionProvider");
		selection.setAccessible(true);
		// Every selection-provider call returns null, so the document sees no editor selection.
		selection.set(chapterDocument, Proxy.newProxyInstance(ISelectionProvider.class.getClassLoader(),
				new Class<?>[] { ISelectionProvider.class }, (proxy, method, args) -> null));
		return chapterDocument;
	}

	@Test
	public void insertsCodeVerbatimAndFindsIt() throws Exception {
		Document document = new Document("Code:\nEnd.\n");
		LatexEditorChapterDocument chapterDocument = chapterDocument(document);
		TokenizedStyledDocument code = new TokenizedStyledDocument();
		// One line of code containing an underscore and a percent sign, both special to LaTeX
		// outside verbatim.
		StyledDocumentUtil.add(code, "int a_b = c % 2;");
		StyledCodeIntoLatexIntegrator integrator = new StyledCodeIntoLatexIntegrator();
		// Position 6 lies just after "Code:\n", so the block goes in front of "End.".
		integrator.integrate("ref1", new StyledCodeRepresentation(code), null,
				new TexlipseArtifactReferencePosition(chapterDocument, new Position(6)));

		// The block is wrapped in start and end marker comments that carry the reference id, and
		// inside verbatim the underscore and percent sign stay unescaped.
		assertEquals("Code:\n%%%start deft artifact integration ref1\n\\begin{verbatim}\nint a_b = c % 2;\n"
				+ "\\end{verbatim}\n%%%end deft artifact integration ref1\nEnd.\n", document.get());
		// The integrator must find the inserted block again by its id.
		assertNotNull(integrator.getPositionForRepresentation(chapterDocument, "ref1"));
	}

	@Test
	public void escapesSpecialCharactersOfAnIdentifierAndFindsItByItsId() throws Exception {
		Document document = new Document("See .");
		LatexEditorChapterDocument chapterDocument = chapterDocument(document);
		TokenizedStyledDocument identifier = new TokenizedStyledDocument();
		// Each LaTeX special character appears once, so every escape rule is exercised.
		StyledDocumentUtil.add(identifier, "shelf_no#1&{x}~^\\$%");
		// Every method of this proxy returns the same type id string; the expected text has a
		// reference command ending in uml.
		ArtifactType uml = (ArtifactType) Proxy.newProxyInstance(ArtifactType.class.getClassLoader(),
				new Class<?>[] { ArtifactType.class }, (proxy, method, args) -> "org.jalnero.artifacttype.uml");
		StyledRunningTextIntoLatexIntegrator integrator = new StyledRunningTextIntoLatexIntegrator();
		integrator.integrate("ref2", new StyledTextRepresentation(identifier), uml,
				new TexlipseArtifactReferencePosition(chapterDocument, new Position(4)));

		// Braces, tilde, caret and backslash become text commands followed by a space, while _, #,
		// &, $ and % each get a leading backslash.
		assertEquals("See \\deftreferenceuml{ref2}{shelf\\_no\\#1\\&\\textbraceleft x\\textbraceright "
				+ "\\textasciitilde \\textasciicircum \\textbackslash \\$\\%}.", document.get());
		// Undoing by id removes the whole reference command and leaves the original text.
		assertNotNull(integrator.undoIntegration(chapterDocument, "ref2"));
		assertEquals("See .", document.get());
	}

	@Test
	public void removingTheReferenceOfAMissingArtifactRemovesItsErrorText() throws Exception {
		Document document = new Document("See .");
		LatexEditorChapterDocument chapterDocument = chapterDocument(document);
		// Only getId and getUpdateType answer; every other method returns null.
		ArtifactReference missing = (ArtifactReference) Proxy.newProxyInstance(ArtifactReference.class.getClassLoader(),
				new Class<?>[] { ArtifactReference.class }, (proxy, method, args) -> method.getName().equals("getId") ? "ref3"
						: method.getName().equals("getUpdateType") ? ArtifactReferenceUpdateType.MISSINGARTIFACT : null);
		chapterDocument.insertRepresentation(missing, new TexlipseArtifactReferencePosition(chapterDocument, new Position(4)));
		// For an artifact of update type MISSINGARTIFACT the document inserts an error command
		// carrying the id and a fixed message instead of content.
		assertEquals("See \\deftreferenceerror{ref3}{Artifact is missing}.", document.get());

		// Removing the representation also removes its error text.
		assertNotNull(chapterDocument.removeRepresentation(missing));
		assertEquals("See .", document.get());
	}
}
