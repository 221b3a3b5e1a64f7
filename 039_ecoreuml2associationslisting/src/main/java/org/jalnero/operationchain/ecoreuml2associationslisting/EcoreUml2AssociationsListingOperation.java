/*
 * Turns an Ecore model root into a definition listing of the associations of one named class. The
 * model is unwrapped from the incoming representation, and the configured class name is looked up
 * among the root's direct EClass children. Each EReference of that class becomes one term document
 * and one explanation document, filled by the two builders. All of those documents share one
 * StyleContext from LocalStyle. When no class matches, the listing is returned with no
 * definitions.
 */
package org.jalnero.operationchain.ecoreuml2associationslisting;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.StyleContext;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.operationchain.ecoreuml2associationslisting.style.LocalStyle;
import org.jalnero.operationchain.ecoreuml2associationslisting.textcompute.AssociationsExplanationBuilder;
import org.jalnero.operationchain.ecoreuml2associationslisting.textcompute.AssociationsTermBuilder;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.styleddocument.StyledDefinitionListingRepresentation;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class EcoreUml2AssociationsListingOperation implements Operation {
	
	/**
	 * Orders references by String.compareTo on their names, which is case-sensitive: "Zeta" sorts
	 * before "alpha".
	 */
	private class NameComparator implements Comparator<EReference> {

		@Override
		public int compare(EReference r1, EReference r2) {
			String name1 = r1.getName();
			String name2 = r2.getName();
			return name1.compareTo(name2);
		}
	}
	

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type, OperationConfiguration config) {
		EObject modelRoot = checkAndUnwrap(representation);
		EcoreUml2AssociationsListingConfiguration listingConfig = checkAndUnwrap(config);
		
		String className = listingConfig.getClassName();
		EClass eClassToDocument = getEClass(modelRoot, className);

		// The listing is always created, so a class that is not found still yields a valid
		// representation that holds no definitions.
		DefinitionListing listing = new DefinitionListing("No additional associations");
		if (eClassToDocument != null) {
			createStyledListingElements(eClassToDocument, listing);
		}
		StyledDefinitionListingRepresentation rep = new StyledDefinitionListingRepresentation(listing);
		return rep;
	}
	
	private void createStyledListingElements(EClass eClass, DefinitionListing listing) {
		LocalStyle localStyle = new LocalStyle();
		StyleContext context = localStyle.getStyleContext();
		
		// Sorting a copy keeps the EClass's own reference list in model order, because
		// Collections.sort would otherwise reorder that list in place.
		List<EReference> references = new LinkedList<>(eClass.getEReferences());
		AssociationsTermBuilder tb = new AssociationsTermBuilder();
		AssociationsExplanationBuilder eb = new AssociationsExplanationBuilder();
		
		///Sort by the name
		Collections.sort(references, new NameComparator());
		for (EReference reference : references) {
			// Each reference gets its own pair of documents built on the shared context, so the
			// styles added by LocalStyle are present in both.
			TokenizedStyledDocument termDoc = new TokenizedStyledDocument(context);
			tb.addAssociationsTerm(reference, termDoc);
			TokenizedStyledDocument explDoc = new TokenizedStyledDocument(context);
			eb.addAssociationsExplanation(reference, explDoc);
			listing.addDefinition(termDoc, explDoc);
		}
	}

	
	private EClass getEClass(EObject modelRoot, String className) {
		// Only direct children of the root are searched, and the first EClass with an equal name
		// wins; a null className matches nothing, so null is returned.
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
		// This string must stay equal to getInputRepresentationType; any other representation ends
		// the chain with an exception.
		if (rep.getType().equals("org.jalnero.representation.ecoreinstance")) {
			EcoreInstanceRepresentation eir = (EcoreInstanceRepresentation)rep;
			return eir.getModelRoot();
		}
		//So, we should receive the Ecore representation because the model artifact is an UML model
		throw new DeftInvalidOperationChainException();
	}
	
	private EcoreUml2AssociationsListingConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof EcoreUml2AssociationsListingConfiguration) {
			EcoreUml2AssociationsListingConfiguration u2aConfig = (EcoreUml2AssociationsListingConfiguration) config;
			return u2aConfig;
		}
		// Any other configuration class is rejected with an exception instead of failing later on
		// a cast.
		throw new DeftInvalidOperationConfigurationException();
	}

	@Override
	public OperationConfiguration createConfiguration() {
		return new EcoreUml2AssociationsListingConfiguration();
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
