package org.jalnero.editorintegrator.latex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.Position;
import org.jalnero.ErrorMessageDisplayingRepositoryFacade;
import org.jalnero.RepositoryFacade;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.projecttype.texlipse.TexlipseChapterEditorPart;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.junit.Test;

/**
 * Code goes into a LaTeX chapter as a verbatim block between the integration markers.
 */
public class StyledCodeIntoLatexIntegratorTest {

	/** Instances made without a constructor: the facade needs the repository bundles, the editor a workbench. */
	private static Object allocate(Class<?> type) throws Exception {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	@Test
	public void insertsCodeVerbatimAndFindsIt() throws Exception {
		Field instance = RepositoryFacade.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, allocate(ErrorMessageDisplayingRepositoryFacade.class));
		Document document = new Document("Code:\nEnd.\n");
		LatexEditorChapterDocument chapterDocument = new LatexEditorChapterDocument(null, document,
				(TexlipseChapterEditorPart) allocate(TexlipseChapterEditorPart.class));
		TokenizedStyledDocument code = new TokenizedStyledDocument();
		StyledDocumentUtil.add(code, "int a_b = c % 2;");
		StyledCodeIntoLatexIntegrator integrator = new StyledCodeIntoLatexIntegrator();
		integrator.integrate("ref1", new StyledCodeRepresentation(code), null,
				new TexlipseArtifactReferencePosition(chapterDocument, new Position(6)));

		assertEquals("Code:\n%%%start deft artifact integration ref1\n\\begin{verbatim}\nint a_b = c % 2;\n"
				+ "\\end{verbatim}\n%%%end deft artifact integration ref1\nEnd.\n", document.get());
		assertNotNull(integrator.getPositionForRepresentation(chapterDocument, "ref1"));
	}
}
