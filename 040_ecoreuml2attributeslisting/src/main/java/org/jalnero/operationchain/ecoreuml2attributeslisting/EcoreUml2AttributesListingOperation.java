/*
 * Turns an Ecore instance model into a definition listing of one class's attributes.
 * executeOperation unwraps the model root and the configuration, then finds the top-level class
 * whose name matches the configured one. It fills a listing with one term document and one
 * explanation document per attribute, sorted by name. The builder classes supply the text, and a
 * single StyleContext from LocalStyle styles every document.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.StyleContext;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.operationchain.ecoreuml2attributeslisting.style.LocalStyle;
import org.jalnero.operationchain.ecoreuml2attributeslisting.textcompute.AttributesExplanationBuilder;
import org.jalnero.operationchain.ecoreuml2attributeslisting.textcompute.AttributesTermBuilder;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.styleddocument.StyledDefinitionListingRepresentation;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class EcoreUml2AttributesListingOperation implements Operation {

	public ArtifactRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {

		EObject modelRoot = checkAndUnwrap(representation);
		EcoreUml2AttributesListingConfiguration listingConfig = checkAndUnwrap(config);
		String className = listingConfig.getClassName();
		EClass eClassToDocument = getEClass(modelRoot, className);
		DefinitionListing listing = new DefinitionListing("No additional attributes");
		if (eClassToDocument != null) {
			createStyledListingElements(eClassToDocument, listing);
		}

		StyledDefinitionListingRepresentation rep = new StyledDefinitionListingRepresentation(
				listing);

		return rep;
	}

	private void createStyledListingElements(EClass eClass, DefinitionListing listing) {
		// One StyleContext is made per call and shared by every term and explanation document, so
		// all entries resolve the same named styles.
		StyleContext context = new LocalStyle().getStyleContext();

		// The attributes are copied into a new list, so sorting never reorders the class's own
		// attribute list.
		List<EAttribute> attributes = new LinkedList<EAttribute>(eClass.getEAttributes());
		// String.compareTo makes the order case-sensitive: "Zeta" sorts before "age" because
		// uppercase letters come first.
		Collections.sort(attributes, new NameComparator());

		AttributesTermBuilder tb = new AttributesTermBuilder();
		AttributesExplanationBuilder eb = new AttributesExplanationBuilder();
		// Each attribute adds exactly one pair to the listing, a fresh term document and a fresh
		// explanation document, in sorted order.
		for (EAttribute attribute : attributes) {

			TokenizedStyledDocument termDoc = new TokenizedStyledDocument(context);
			tb.addAttributesTerm(attribute, termDoc);

			TokenizedStyledDocument explDoc = new TokenizedStyledDocument(context);
			eb.addAttributesExplanation(attribute, explDoc);
			listing.addDefinition(termDoc, explDoc);
		}

	}

	/**
	 * Searches only the direct children of the model root, not nested packages. The first EClass
	 * whose name equals className is returned, and null is returned if none matches.
	 */
	private EClass getEClass(EObject modelRoot, String className) {
		for (EObject eo : modelRoot.eContents()) {
			if (eo instanceof EClass) {
				EClass eClass = (EClass) eo;
				String name = eClass.getName();
				if (name.equals(className)) {
					return eClass;
				}
			}
		}

		return null;
	}

	/**
	 * Accepts only a representation whose type string is the Ecore instance type; any other type
	 * ends the chain with DeftInvalidOperationChainException.
	 */
	private EObject checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals("org.jalnero.representation.ecoreinstance")) {
			EcoreInstanceRepresentation eir = (EcoreInstanceRepresentation) rep;
			return eir.getModelRoot();
		}
		throw new DeftInvalidOperationChainException();
	}

	/**
	 * The configuration must be the attributes-listing configuration, otherwise
	 * DeftInvalidOperationConfigurationException is thrown.
	 */
	private EcoreUml2AttributesListingConfiguration checkAndUnwrap(
			OperationConfiguration config) {
		if (config instanceof EcoreUml2AttributesListingConfiguration) {
			EcoreUml2AttributesListingConfiguration u2aConfig = (EcoreUml2AttributesListingConfiguration) config;
			return u2aConfig;
		}
		throw new DeftInvalidOperationConfigurationException();
	}

	private class NameComparator implements Comparator<EAttribute> {

		@Override
		public int compare(EAttribute a1, EAttribute a2) {
			String name1 = a1.getName();
			String name2 = a2.getName();

			return name1.compareTo(name2);
		}
	}

	@Override
	public OperationConfiguration createConfiguration() {
		return new EcoreUml2AttributesListingConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.ecoreinstance";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.styleddocumentdefinitionlisting";
	}

}
