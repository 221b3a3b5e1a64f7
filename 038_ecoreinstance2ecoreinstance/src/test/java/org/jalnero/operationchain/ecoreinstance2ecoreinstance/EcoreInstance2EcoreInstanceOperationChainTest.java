/*
 * Checks that the Ecore instance chain loads an Ecore file into a model whose root is the package,
 * with classes and their supertypes resolved. The artifact is built in a temporary folder from a
 * test file after the EMF factories are registered, and the chain's final representation type is
 * compared with the Ecore instance type.
 */
package org.jalnero.operationchain.ecoreinstance2ecoreinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.EcoreInstanceArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcoreInstance2EcoreInstanceOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		// Registers the EMF factories once, before any model file is loaded.
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void loadsTheInstanceWithItsMetaModel() {
		EcoreInstance2EcoreInstanceOperationChain chain = new EcoreInstance2EcoreInstanceOperationChain();
		Artifact artifact = TestArtifacts.create(new EcoreInstanceArtifactType(), temp.getRoot(),
				TestArtifacts.getTestFile("library.ecore"));
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		EcoreInstanceRepresentation rep = (EcoreInstanceRepresentation) chain.executeOperations(artifact);

		EPackage root = (EPackage) rep.getModelRoot();
		assertEquals("library", root.getName());
		EClass author = (EClass) root.getEClassifier("Author");
		// The Author class's first supertype is Person, so supertype references are resolved after
		// loading.
		assertEquals("Person", author.getESuperTypes().get(0).getName());
		assertEquals(EcoreInstanceRepresentation.TYPE, chain.getFinalRepresentationType());
	}
}
