/*
 * Checks the Ecore identifier chain on the library model in two runs. The first run stops after
 * two operations and inspects the identifier tree. The second run sets the scope id on the
 * running-text configuration and executes the whole chain, whose text must be exactly the
 * element's simple name.
 */
package org.jalnero.operationchain.ecore2idents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.text.StyledDocument;

import org.jalnero.operation.IdentifierOperationChain;
import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextConfiguration;
import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.data.Scope;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Ecore2IdentsOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void writesTheChosenIdentifier() throws Exception {
		Ecore2IdentsOperationChain chain = new Ecore2IdentsOperationChain();
		assertTrue(chain instanceof IdentifierOperationChain);
		Artifact artifact = TestArtifacts.create(new EcoreUmlArtifactType(), temp.getRoot(),
				TestArtifacts.getTestFile("library.ecore"));
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		// Stopping after two operations yields the identifier representation, the input the
		// running-text operation would receive. Its root scope is the package, and nested scopes
		// are found by dotted path.
		Scope root = ((IdentifiersRepresentation) chain.executeOperations(artifact, 2)).getRoot();
		assertEquals("library", root.getName());
		assertNotNull(root.findScope("library.Person.age"));
		assertNotNull(root.findScope("library.Author.coAuthors"));

		((Idents2StyledRunningTextConfiguration) chain.getChainConfigurations().getConfiguration(2))
				.setScopeId("path:library.Author.coAuthors");
		// With path:library.Author.coAuthors selected, only the feature's own name is written, not
		// its path.
		StyledDocument doc = ((StyledTextRepresentation) chain.executeOperations(artifact)).getStyledDocument();
		assertEquals("coAuthors", doc.getText(0, doc.getLength()));
	}
}
