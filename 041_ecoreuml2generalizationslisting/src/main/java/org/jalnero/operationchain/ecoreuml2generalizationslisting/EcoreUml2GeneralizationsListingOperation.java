/*
 * Turns an Ecore model into a listing of the direct supertypes of one named class.
 * executeOperation unwraps the input representation and the configuration, and each check throws
 * if the type is wrong. It then looks the class up by name among the model root's direct contents
 * and fills a SimpleListing with one styled document per supertype, sorted by name. When no class
 * matches, the listing stays empty and is still returned wrapped in a
 * StyledSimpleListingRepresentation.
 */
package org.jalnero.operationchain.ecoreuml2generalizationslisting;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.StyleContext;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.operationchain.ecoreuml2generalizationslisting.style.LocalStyle;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.styleddocument.StyledSimpleListingRepresentation;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class EcoreUml2GeneralizationsListingOperation implements Operation {

	/**
	 * Compares names with String.compareTo, so the order is case-sensitive: "Zebra" sorts before
	 * "apple" because uppercase letters have lower code points.
	 */
	private class NameComparator implements Comparator<EClass> {

		@Override
		public int compare(EClass c1, EClass c2) {
			String name1 = c1.getName();
			String name2 = c2.getName();
			return name1.compareTo(name2);
		}

	}

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type, OperationConfiguration config) {
		EObject modelRoot = checkAndUnwrap(representation);

		EcoreUml2GeneralizationsListingConfiguration listingConfig = checkAndUnwrap(config);

		String className = listingConfig.getClassName();

		EClass eClassToDocument = getEClass(modelRoot, className);

		// If the class name matches nothing, the listing is returned with no items.
		SimpleListing listing = new SimpleListing("None");
		if (eClassToDocument != null) {
			createStyledListingElements(eClassToDocument, listing);
		}

		StyledSimpleListingRepresentation rep = new StyledSimpleListingRepresentation(listing);
		return rep;
	}

	private void createStyledListingElements(EClass eClass, SimpleListing listing) {
		StyleContext context = new LocalStyle().getStyleContext();
		// Copies the supertype list so that sorting does not reorder the model's own EList; only
		// direct supertypes are listed, not their ancestors.
		List<EClass> superTypes = new LinkedList<EClass>(eClass.getESuperTypes());

		Collections.sort(superTypes, new NameComparator());
		for (EClass superType : superTypes) {
			// Each item gets its own document, but all of them share the one style context built
			// at the start of this call.
			TokenizedStyledDocument listElementDoc = new TokenizedStyledDocument(context);
			addListElement(superType, listElementDoc);
			listing.addListItem(listElementDoc);
		}

	}

	private void addListElement(EClass eClass, TokenizedStyledDocument doc) {
		String name = eClass.getName();
		StyledDocumentUtil.add(doc, name);
	}

	private EClass getEClass(EObject modelRoot, String className) {
		// Only direct children of the root are searched, so classes nested in subpackages are not
		// found; the first class whose name is equal wins.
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

	private EObject checkAndUnwrap(ArtifactRepresentation rep) {
		// Checks the representation's type string rather than using instanceof; the cast below
		// depends on that string matching EcoreInstanceRepresentation.
		if (rep.getType().equals("org.jalnero.representation.ecoreinstance")) {
			EcoreInstanceRepresentation eir = (EcoreInstanceRepresentation) rep;
			return eir.getModelRoot();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private EcoreUml2GeneralizationsListingConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof EcoreUml2GeneralizationsListingConfiguration) {
			EcoreUml2GeneralizationsListingConfiguration u2aConfig = (EcoreUml2GeneralizationsListingConfiguration) config;
			return u2aConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	@Override
	public OperationConfiguration createConfiguration() {
		return new EcoreUml2GeneralizationsListingConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		// This is the same type string that checkAndUnwrap tests for on the incoming
		// representation.
		return "org.jalnero.representation.ecoreinstance";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.styleddocumentsimplelisting";
	}

}
