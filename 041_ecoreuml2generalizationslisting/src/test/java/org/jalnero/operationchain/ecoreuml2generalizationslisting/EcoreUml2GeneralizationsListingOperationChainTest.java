/*
 * Checks that the generalizations listing chain lists the superclasses of a chosen class from a
 * test model. It checks the link between the two operations' types, sets the class name Author in
 * the second step's configuration, runs the chain, and expects a single item reading Person.
 */
package org.jalnero.operationchain.ecoreuml2generalizationslisting;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.text.StyledDocument;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.styleddocument.StyledSimpleListingRepresentation;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcoreUml2GeneralizationsListingOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void listsTheSuperclassesOfTheChosenClass() throws Exception {
		EcoreUml2GeneralizationsListingOperationChain chain = new EcoreUml2GeneralizationsListingOperationChain();
		// The output type of the first operation must equal the input type of the second, or the
		// chain could not pass data between them.
		assertEquals(chain.getOperation(0).getResultingRepresentationType(),
				chain.getOperation(1).getInputRepresentationType());
		((EcoreUml2GeneralizationsListingConfiguration) chain.getChainConfigurations().getConfiguration(1))
				.setClassName("Author");
		File model = TestArtifacts.getTestFile("library.ecore");
		Artifact artifact = TestArtifacts.create(new EcoreUmlArtifactType(), temp.getRoot(), model);

		SimpleListing listing = ((StyledSimpleListingRepresentation) chain.executeOperations(artifact)).getListing();

		// Author has one direct superclass in the test model, so one item is expected.
		assertEquals(1, listing.getListItems().size());
		StyledDocument item = (StyledDocument) listing.getListItems().get(0);
		assertEquals("Person", item.getText(0, item.getLength()));
	}
}
