/*
 * Checks that each Ecore-related configuration writes XML that its bundle's schema accepts. For
 * each configuration the test sets the one value it needs and lets it write itself into a fresh
 * operation element. That element is then validated against the schema file under the bundles
 * directory. The schema path is relative, so the files are only found when the working directory
 * contains bundles.
 */
package org.jalnero.operation.coolsoftware;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.jalnero.operation.ConfigurationXmlValidator;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.ecorediag2image.EcoreDiag2ImageConfiguration;
import org.jalnero.operation.ecoreinstance2image.EcoreInstance2ImageConfiguration;
import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextConfiguration;
import org.jalnero.operationchain.ecoreuml2associationslisting.EcoreUml2AssociationsListingConfiguration;
import org.jalnero.operationchain.ecoreuml2attributeslisting.EcoreUml2AttributesListingConfiguration;
import org.jalnero.operationchain.ecoreuml2generalizationslisting.EcoreUml2GeneralizationsListingConfiguration;
import org.jalnero.util.XmlUtil;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The configurations written by the Ecore operations conform to the schemas
 * in their bundles (bundles/<id>/resources), which loading checks.
 */
public class EcoreOperationConfigurationSchemasTest {

	@Test
	public void writtenConfigurationsAreValid() throws Exception {
		Ecore2CoolSoftwareTextConfiguration coolSoftware = new Ecore2CoolSoftwareTextConfiguration();
		coolSoftware.setClassName("library.Author");
		assertValid(coolSoftware, "org.jalnero.operationchain.ecore2coolsoftwaretext/resources/schema.xsd");

		EcoreUml2AssociationsListingConfiguration associations = new EcoreUml2AssociationsListingConfiguration();
		associations.setClassName("Author");
		assertValid(associations, "org.jalnero.operationchain.ecoreuml2associationslisting/resources/uml2assocschema.xsd");
		EcoreUml2AttributesListingConfiguration attributes = new EcoreUml2AttributesListingConfiguration();
		attributes.setClassName("Person");
		assertValid(attributes, "org.jalnero.operationchain.ecoreuml2attributeslisting/resources/uml2attribschema.xsd");
		EcoreUml2GeneralizationsListingConfiguration generalizations = new EcoreUml2GeneralizationsListingConfiguration();
		generalizations.setClassName("Author");
		assertValid(generalizations,
				"org.jalnero.operationchain.ecoreuml2generalizationslisting/resources/uml2generalizationsschema.xsd");

		Idents2StyledRunningTextConfiguration idents = new Idents2StyledRunningTextConfiguration();
		// The scope id carries a prefix naming how the scope is looked up, here path: followed by
		// the dotted path.
		idents.setScopeId("path:library.Author");
		assertValid(idents, "org.jalnero.operation.idents2styledrunningtext/resources/schema.xsd");

		EcoreDiag2ImageConfiguration diagram = new EcoreDiag2ImageConfiguration();
		diagram.setDiagramId("_diagram");
		assertValid(diagram, "org.jalnero.operation.ecorediag2image/resources/schema.xsd");

		EcoreInstance2ImageConfiguration instance = new EcoreInstance2ImageConfiguration();
		// The image configuration takes model objects, so a new package is first placed in a
		// resource and then chosen from that resource's contents.
		ResourceImpl resource = new ResourceImpl();
		resource.getContents().add(EcoreFactory.eINSTANCE.createEPackage());
		instance.setEObjects(Arrays.asList(resource.getContents().get(0)));
		assertValid(instance, "org.jalnero.operation.ecoreinstance2image/resources/schema.xsd");
	}

	/**
	 * Builds the wrapper a stored configuration sits in: an operation element with a type
	 * attribute, to which the configuration appends its own elements. Validation runs on that
	 * whole element, so the schema has to accept the wrapper as well as the configuration's
	 * content.
	 */
	private void assertValid(OperationConfiguration config, String schema) throws Exception {
		Document doc = XmlUtil.makeDocument();
		Element operation = doc.createElement("operation");
		operation.setAttribute("type", "org.jalnero.SomeOperation");
		doc.appendChild(operation);
		config.addToXml(operation);
		// A relative File resolves against the working directory, and toURI turns it into the
		// absolute URL the validator loads.
		File schemaFile = new File("bundles/" + schema);
		assertTrue(schema, ConfigurationXmlValidator.isValid(operation, schemaFile.toURI().toURL()));
	}
}
