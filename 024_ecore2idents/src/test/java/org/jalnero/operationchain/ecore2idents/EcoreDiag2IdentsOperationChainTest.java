/*
 * Checks the diagram identifier chain using the library diagram and the model it depends on, both
 * stored in the artifact. After two operations, the identifier tree must hold the package and its
 * features. A scope chosen by element id instead of by path must then print as that element's
 * name.
 */
package org.jalnero.operationchain.ecore2idents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.text.StyledDocument;

import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextConfiguration;
import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecorediag.EcoreDiagramArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.data.Scope;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs a display (the diagram is loaded on the UI thread).
 */
public class EcoreDiag2IdentsOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void writesTheChosenIdentifierOfTheDiagram() throws Exception {
		EcoreDiag2IdentsOperationChain chain = new EcoreDiag2IdentsOperationChain();
		// The model file is stored with the diagram because the chain writes the artifact and its
		// dependent files to a temporary directory before loading.
		Artifact artifact = TestArtifacts.create(new EcoreDiagramArtifactType(), temp.getRoot(),
				TestArtifacts.getTestFile("library.ecorediag"), TestArtifacts.getTestFile("library.ecore"));
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		Scope root = ((IdentifiersRepresentation) chain.executeOperations(artifact, 2)).getRoot();
		assertEquals("library", root.getName());
		assertNotNull(root.findScope("library.Person.name"));
		assertNotNull(root.findScope("library.Author.coAuthors"));

		((Idents2StyledRunningTextConfiguration) chain.getChainConfigurations().getConfiguration(2))
				.setScopeId("id:_personAge");
		// The id:_personAge form picks the scope by element id, and the expected text age shows
		// that it names Person's age attribute.
		StyledDocument doc = ((StyledTextRepresentation) chain.executeOperations(artifact)).getStyledDocument();
		assertEquals("age", doc.getText(0, doc.getLength()));
	}
}
