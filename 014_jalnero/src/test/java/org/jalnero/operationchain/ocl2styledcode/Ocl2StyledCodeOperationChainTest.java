/*
 * Tests the OCL-to-styled-code chain on a small OCL package holding three context declarations.
 * registerLanguage maps the extension "ocl" to OclLanguage in EMF's global resource factory
 * registry, and every parse through EcoreUtil.loadRegisteredEcoreInstance("ocl", ...) depends on
 * that mapping. The first test lists the contexts through OclTreeProvider. The second selects only
 * the third context in the chain's filter configuration and checks that just that context comes
 * out, with its keywords styled bold.
 */
package org.jalnero.operationchain.ocl2styledcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.text.StyleConstants;

import org.jalnero.operation.emftextfilter.EmfTextFilterConfiguration;
import org.jalnero.operation.oclfilter.gui.OclTreeProvider;
import org.jalnero.repository.artifacttype.emftext.dresdenocl.DresdenOclArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.BeforeClass;
import org.junit.Test;

import tudresden.ocl20.pivot.language.ocl.AttributeContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.resource.OclLanguage;

public class Ocl2StyledCodeOperationChainTest {

	/**
	 * The three contexts become the root's eContents at indexes 0, 1 and 2; index 2 is the
	 * attribute context Person::age.
	 */
	static final String OCL = "package company\n"
			+ "context Person inv adult: self.age >= 18\n"
			+ "context Person::getName() : String\n  post: result = name\n"
			+ "context Person::age : Integer\n  init: 0\n"
			+ "endpackage\n";

	@BeforeClass
	public static void registerLanguage() {
		// The registry is global, so the mapping stays in place for every later test in the same
		// JVM.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("ocl", new OclLanguage());
	}

	/**
	 * The proxy answers only content, latest revision (1) and type. Any other call throws
	 * UnsupportedOperationException naming the method, so the test fails if the chain needs more
	 * of the artifact.
	 */
	private static Artifact artifact() {
		final DresdenOclArtifactType type = new DresdenOclArtifactType();
		return (Artifact) Proxy.newProxyInstance(Artifact.class.getClassLoader(), new Class<?>[] { Artifact.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getArtifactContent":
						return OCL.getBytes("UTF-8");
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
	public void filterListsTheContextDeclarations() {
		// Parsed directly, outside the chain; the invariant context is labelled "Person" alone,
		// the other two with their signatures.
		EObject root = EcoreUtil.loadRegisteredEcoreInstance("ocl", OCL);
		OclTreeProvider provider = new OclTreeProvider(OCL);
		List<String> labels = new ArrayList<String>();
		for (Object context : provider.getElements(root)) {
			labels.add(provider.getText(context));
		}
		assertArrayEquals(new String[] { "Person", "Person::getName() : String", "Person::age : Integer" },
				labels.toArray());
	}

	@Test
	public void stylesTheChosenContextOnly() throws Exception {
		Ocl2StyledCodeOperationChain chain = new Ocl2StyledCodeOperationChain();
		Artifact artifact = artifact();
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));
		// Operation index 3 yields plain text, and its configuration is the EMFText filter
		// configuration cast below.
		assertEquals(TextRepresentation.TYPE, chain.getOperation(3).getResultingRepresentationType());
		// The selected object comes from a separate parse of the same OCL text, not from the
		// chain's own parse.
		EObject attributeContext = EcoreUtil.loadRegisteredEcoreInstance("ocl", OCL).eContents().get(2);
		assertTrue(attributeContext instanceof AttributeContextDeclarationCS);
		((EmfTextFilterConfiguration) chain.getChainConfigurations().getConfiguration(3))
				.setEObjects(Collections.singletonList(attributeContext));

		TokenizedStyledDocument doc = ((StyledCodeRepresentation) chain.executeOperations(artifact))
				.getStyledDocument();

		String text = doc.getText(0, doc.getLength());
		// Only the selected context remains, without the trailing newline of the source.
		assertEquals("context Person::age : Integer\n  init: 0", text);
		// getCharacterElement at the offset of "init" returns the run holding that keyword, and
		// its attributes must be bold.
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(text.indexOf("init")).getAttributes()));
	}
}
