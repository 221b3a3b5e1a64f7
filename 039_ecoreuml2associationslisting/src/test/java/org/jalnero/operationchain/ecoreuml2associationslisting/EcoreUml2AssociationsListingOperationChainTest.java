/*
 * Checks that the associations listing chain lists the references of one chosen class from a
 * UML-style Ecore model. It verifies that the first operation's output type feeds the second, sets
 * the class name in the second step's configuration, runs the chain on a test model, and compares
 * the single term and its explanation. The explanation text includes a trailing space.
 */
package org.jalnero.operationchain.ecoreuml2associationslisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.text.StyledDocument;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.styleddocument.StyledDefinitionListingRepresentation;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcoreUml2AssociationsListingOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void listsTheAssociationsOfTheChosenClass() throws Exception {
		EcoreUml2AssociationsListingOperationChain chain = new EcoreUml2AssociationsListingOperationChain();
		// The output type of the first operation must equal the input type of the second, or the
		// chain could not pass data between them.
		assertEquals(chain.getOperation(0).getResultingRepresentationType(),
				chain.getOperation(1).getInputRepresentationType());
		((EcoreUml2AssociationsListingConfiguration) chain.getChainConfigurations().getConfiguration(1))
				.setClassName("Author");
		File model = TestArtifacts.getTestFile("library.ecore");
		Artifact artifact = TestArtifacts.create(new EcoreUmlArtifactType(), temp.getRoot(), model);
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		DefinitionListing listing = ((StyledDefinitionListingRepresentation) chain.executeOperations(artifact))
				.getListing();

		// Author has exactly one association in the test model, so one term is expected.
		assertEquals(1, listing.getTerms().size());
		TokenizedStyledDocument term = listing.getTerms().get(0);
		// A term reads as name, target type and multiplicity, with * for many.
		assertEquals("coAuthors: Person [*]", text(term));
		// The explanation keeps a trailing space after the documentation text.
		assertEquals("People who wrote with the author. ", text((StyledDocument) listing.getExplanation(term)));
	}

	/**
	 * Reads the whole document from offset 0 to its length.
	 */
	private String text(StyledDocument doc) throws Exception {
		return doc.getText(0, doc.getLength());
	}
}
