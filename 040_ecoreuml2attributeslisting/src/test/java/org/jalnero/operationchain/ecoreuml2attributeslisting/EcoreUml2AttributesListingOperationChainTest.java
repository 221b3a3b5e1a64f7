/*
 * Checks that the attributes listing chain lists a chosen class's attributes with their types,
 * multiplicities and documentation. It sets the class name Person in the second step's
 * configuration, runs the chain on a test model, and compares the two terms in order. An attribute
 * without documentation still gets an explanation of a single space. Running the chain twice on
 * the unchanged model must give equal listings.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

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

public class EcoreUml2AttributesListingOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void listsDocumentedAndUndocumentedAttributes() throws Exception {
		EcoreUml2AttributesListingOperationChain chain = new EcoreUml2AttributesListingOperationChain();
		// The output type of the first operation must equal the input type of the second, or the
		// chain could not pass data between them.
		assertEquals(chain.getOperation(0).getResultingRepresentationType(),
				chain.getOperation(1).getInputRepresentationType());
		((EcoreUml2AttributesListingConfiguration) chain.getChainConfigurations().getConfiguration(1))
				.setClassName("Person");
		File model = TestArtifacts.getTestFile("library.ecore");
		Artifact artifact = TestArtifacts.create(new EcoreUmlArtifactType(), temp.getRoot(), model);

		DefinitionListing listing = ((StyledDefinitionListingRepresentation) chain.executeOperations(artifact))
				.getListing();

		List<TokenizedStyledDocument> terms = listing.getTerms();
		assertEquals(2, terms.size());
		// Terms come in the order age, then name; a multiplicity of 0..1 marks an optional
		// attribute.
		assertEquals("age: EInt [0..1]", text(terms.get(0)));
		// age has no documentation, yet its explanation is a single space rather than empty.
		assertEquals(" ", text((StyledDocument) listing.getExplanation(terms.get(0))));
		assertEquals("name: EString [0..1]", text(terms.get(1)));
		assertEquals("The full name. ", text((StyledDocument) listing.getExplanation(terms.get(1))));
		// An unchanged model gives an equal listing, so updating the artifact changes no reference.
		assertEquals(listing, ((StyledDefinitionListingRepresentation) chain.executeOperations(artifact)).getListing());
	}

	/**
	 * Reads the whole document from offset 0 to its length.
	 */
	private String text(StyledDocument doc) throws Exception {
		return doc.getText(0, doc.getLength());
	}
}
