/*
 * Checks that the EMFText-to-Ecore-instance chain parses an office text into its model, and that a
 * language's validator rejects invalid text. The office resource factory is registered under its
 * file extension before the tests. The artifact is a proxy serving the text as UTF-8 bytes and
 * failing on any other call, so the test also shows which artifact methods the chain uses. The
 * model is read through reflective eGet calls on named features, and its contained objects are
 * counted.
 */
package org.jalnero.operationchain.emftext2ecoreinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.repository.artifacttype.emftext.office.EmfTextOfficeArtifactType;
import org.jalnero.repository.artifacttype.emftext.pl0.EmfTextPl0ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.emftext.language.office.OfficeLanguage;
import org.junit.BeforeClass;
import org.junit.Test;

public class EmfText2EcoreInstanceOperationChainTest {

	@BeforeClass
	public static void registerLanguages() {
		// Maps the "office" extension to the office language, which loading by extension needs.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("office", new OfficeLanguage());
	}

	/**
	 * Serves only content, revision and type; any other call throws, naming the method, so an
	 * unexpected use shows at once.
	 */
	private static Artifact artifact(final EmfTextArtifactType type, final String content) {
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
	@SuppressWarnings("unchecked")
	public void turnsAnOfficeTextIntoItsModel() {
		EmfText2EcoreInstanceOperationChain chain = new EmfText2EcoreInstanceOperationChain();
		Artifact artifact = artifact(new EmfTextOfficeArtifactType(),
				"office Acme {\n  room R1;\n  department Sales { employee Alice \"Head\" in R1; }\n  employee Bob;\n}");
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		EObject office = ((EcoreInstanceRepresentation) chain.executeOperations(artifact)).getModelRoot();

		assertEquals("Office", office.eClass().getName());
		assertEquals("Acme", office.eGet(office.eClass().getEStructuralFeature("name")));
		// Reads features reflectively by name, so no generated classes of the language are needed
		// in the test.
		EObject sales = ((List<EObject>) office.eGet(office.eClass().getEStructuralFeature("departments"))).get(0);
		EObject alice = ((List<EObject>) sales.eGet(sales.eClass().getEStructuralFeature("employees"))).get(0);
		assertEquals("Alice", alice.eGet(alice.eClass().getEStructuralFeature("name")));
		assertEquals("Head", alice.eGet(alice.eClass().getEStructuralFeature("title")));
		// The room feature yields the text "R1" as its value here.
		assertEquals("R1", alice.eGet(alice.eClass().getEStructuralFeature("room")));
		// Counts contained objects below the office: the room, the department, Alice and Bob make
		// 4.
		assertEquals(4, countAll(office));
	}

	@Test(expected = DeftParseException.class)
	public void validatorRejectsTextOutsideTheLanguage() throws Exception {
		// The assignment has no expression, so PL0 parsing fails and the validator throws
		// DeftParseException.
		new EmfTextPl0ArtifactType().getValidator().validate(new java.io.ByteArrayInputStream("x := ;".getBytes()));
	}

	private int countAll(EObject root) {
		int n = 0;
		// Advances in the loop's update part; the body only counts, and the root itself is not
		// included.
		for (java.util.Iterator<EObject> it = root.eAllContents(); it.hasNext(); it.next()) {
			n++;
		}
		return n;
	}
}
