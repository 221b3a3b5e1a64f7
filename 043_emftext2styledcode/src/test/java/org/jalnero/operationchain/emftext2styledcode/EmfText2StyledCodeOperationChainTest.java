/*
 * Checks that the EMFText-to-styled-code chain keeps a program's text exactly and styles tokens
 * with each language's colours. The PL0 and office resource factories are registered under their
 * extensions before any test, and artifacts are proxies that serve the text as UTF-8 bytes and
 * fail on any other call. Styles are read at a character offset found with indexOf, so each check
 * hits the first occurrence of its text. One test loads the same program separately to pick its
 * Procedure object and sets it in the filter configuration at position 3, so only that procedure's
 * text comes out.
 */
package org.jalnero.operationchain.emftext2styledcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.operation.emftextfilter.EmfTextFilterConfiguration;
import org.jalnero.repository.artifacttype.emftext.office.EmfTextOfficeArtifactType;
import org.jalnero.repository.artifacttype.emftext.pl0.EmfTextPl0ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.emftext.language.office.OfficeLanguage;
import org.emftext.language.pl0.Pl0Language;
import org.junit.BeforeClass;
import org.junit.Test;

public class EmfText2StyledCodeOperationChainTest {

	/**
	 * Holds a constant, a variable, a procedure and a loop, giving keywords, identifiers and
	 * numbers to check.
	 */
	static final String PL0 = "const max = 3;\nvar x;\nprocedure inc;\n  x := x + 1;\nbegin\n  x := 0;\n  while x < max do call inc\nend.";

	@BeforeClass
	public static void registerLanguages() {
		// what the languages' extension_parser contributions register in the platform
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("pl0", new Pl0Language());
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("office", new OfficeLanguage());
	}

	/**
	 * Serves only content, revision and type; any other call throws, naming the method, so an
	 * unexpected use shows at once.
	 */
	static Artifact artifact(final EmfTextArtifactType type, final String content) {
		return (Artifact) Proxy.newProxyInstance(Artifact.class.getClassLoader(), new Class<?>[] { Artifact.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getArtifactContent":
						return content.getBytes("UTF-8");
					case "getLatestRevision":
						return 1;
					case "getArtifactType":
						return type;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Test
	public void stylesTheWholeProgramWithTheLanguagesTokenStyles() throws Exception {
		EmfText2StyledCodeOperationChain chain = new EmfText2StyledCodeOperationChain();
		Artifact artifact = artifact(new EmfTextPl0ArtifactType(), PL0);
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		TokenizedStyledDocument doc = ((StyledCodeRepresentation) chain.executeOperations(artifact))
				.getStyledDocument();

		// The text is unchanged, including line breaks and indentation.
		assertEquals(PL0, doc.getText(0, doc.getLength()));
		// indexOf finds the keyword "procedure", whose first character's element carries its
		// style.
		AttributeSet keyword = doc.getCharacterElement(PL0.indexOf("procedure")).getAttributes();
		assertTrue(StyleConstants.isBold(keyword));
		assertEquals(new Color(127, 0, 85), StyleConstants.getForeground(keyword));
		// The first "inc" is the procedure's name, an identifier, so it is not bold.
		assertFalse(StyleConstants.isBold(doc.getCharacterElement(PL0.indexOf("inc")).getAttributes()));
		// The first "3" is the constant's number, which is dark blue.
		assertEquals(new Color(0, 0, 192),
				StyleConstants.getForeground(doc.getCharacterElement(PL0.indexOf("3")).getAttributes()));
	}

	@Test
	public void keepsOnlyTheElementChosenInTheFilter() throws Exception {
		EmfText2StyledCodeOperationChain chain = new EmfText2StyledCodeOperationChain();
		// Loads the program on its own and takes the third child of the first contained object,
		// which the next check confirms to be the Procedure.
		EObject procedure = EcoreUtil.loadRegisteredEcoreInstance("pl0", PL0).eAllContents().next().eContents().get(2);
		assertEquals("Procedure", procedure.eClass().getName());
		((EmfTextFilterConfiguration) chain.getChainConfigurations().getConfiguration(3))
				.setEObjects(Collections.singletonList(procedure));

		TokenizedStyledDocument doc = ((StyledCodeRepresentation) chain.executeOperations(artifact(
				new EmfTextPl0ArtifactType(), PL0))).getStyledDocument();

		// Only the procedure's declaration and body remain; the main block is gone.
		assertEquals("procedure inc;\n  x := x + 1;", doc.getText(0, doc.getLength()));
	}

	@Test
	public void stylesOfficeKeywordsAndStrings() throws Exception {
		String office = "office Acme {\n  employee Alice \"Head\" in R1;\n}";
		TokenizedStyledDocument doc = ((StyledCodeRepresentation) new EmfText2StyledCodeOperationChain()
				.executeOperations(artifact(new EmfTextOfficeArtifactType(), office))).getStyledDocument();

		assertEquals(office, doc.getText(0, doc.getLength()));
		// indexOf finds "employee" as the keyword, which is bold.
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(office.indexOf("employee")).getAttributes()));
		// "Head" falls inside the string literal, so it carries the string colour.
		assertEquals(new Color(42, 0, 255),
				StyleConstants.getForeground(doc.getCharacterElement(office.indexOf("Head")).getAttributes()));
	}
}
