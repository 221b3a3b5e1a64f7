/*
 * Runs the CoolSoftware text chain on the library test model and checks the text it writes about
 * the chosen class. The test sets the class name on the chain's second configuration, builds an
 * artifact in a temporary folder and executes every operation. It then flattens the nested
 * document contents into one string, which the assertions search. The factory registration runs
 * once before any test loads the model.
 */
package org.jalnero.operation.coolsoftware;

import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.text.StyledDocument;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.styleddocument.DocumentContentContainerRepresentation;
import org.jalnero.representation.styleddocument.data.ContentSequence;
import org.jalnero.representation.styleddocument.data.DocumentContent;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Ecore2CoolSoftwareTextOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void describesTheChosenClass() throws Exception {
		// Configuration index 1 is cast to the CoolSoftware text configuration, and the class is
		// named by package and class, separated by a dot.
		Ecore2CoolSoftwareTextOperationChain chain = new Ecore2CoolSoftwareTextOperationChain();
		((Ecore2CoolSoftwareTextConfiguration) chain.getChainConfigurations().getConfiguration(1))
				.setClassName("library.Author");
		File model = TestArtifacts.getTestFile("library.ecore");
		Artifact artifact = TestArtifacts.create(new EcoreUmlArtifactType(), temp.getRoot(), model);
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		DocumentContentContainerRepresentation rep = (DocumentContentContainerRepresentation) chain
				.executeOperations(artifact);

		StringBuilder text = new StringBuilder();
		for (DocumentContent content : rep.getDocumentContentContainer().getContents()) {
			appendText(content, text);
		}
		String s = text.toString();
		assertTrue(s, s.contains("Abstract class: false"));
		assertTrue(s, s.contains("Inherited from: Person"));
		assertTrue(s, s.contains("Attributes: none"));
		// In Java source this literal holds two backslash characters followed by a newline. So the
		// feature line must end in two backslashes before the line break and the feature's
		// description.
		assertTrue(s, s.contains("coAuthors : Person [0..*]\\\\\nPeople who wrote with the author."));
	}

	/**
	 * Walks the content tree depth first. Styled documents add their whole text, sequences and
	 * listings recurse into their children in order, and any other kind of content adds nothing.
	 */
	private void appendText(DocumentContent content, StringBuilder text) throws Exception {
		if (content instanceof StyledDocument) {
			StyledDocument doc = (StyledDocument) content;
			text.append(doc.getText(0, doc.getLength()));
		} else if (content instanceof ContentSequence) {
			for (DocumentContent c : ((ContentSequence) content).getContents()) {
				appendText(c, text);
			}
		} else if (content instanceof SimpleListing) {
			for (DocumentContent c : ((SimpleListing) content).getListItems()) {
				appendText(c, text);
			}
		}
	}
}
