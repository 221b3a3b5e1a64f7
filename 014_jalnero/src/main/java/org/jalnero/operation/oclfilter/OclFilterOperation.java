/*
 * Cuts an OCL text down to the span of one selected model element. The incoming text
 * representation is unwrapped and parsed as a registered "ocl" Ecore model. The model's EMFText
 * resource supplies a location map of character offsets. The filter configuration decides the
 * span: an empty selection keeps the whole text, and otherwise the first stored URI is resolved
 * and its start and end offsets bound the result.
 */
package org.jalnero.operation.oclfilter;

import java.util.List;

import org.jalnero.emftext.EmfTextManager;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.emftextfilter.EmfTextFilterConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.emftext.access.resource.ILocationMap;
import org.emftext.access.resource.IResource;

public class OclFilterOperation implements Operation {

	private EmfTextManager mgr = new EmfTextManager();

	public TextRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// Throws DeftInvalidOperationChainException unless the previous operation produced a text
		// representation.
		String text = checkAndUnwrap(representation);
		EObject modelRoot = EcoreUtil.loadRegisteredEcoreInstance("ocl", text);

		IResource resource = mgr.getEmfTextResource(modelRoot);

		EmfTextFilterConfiguration emfTextConfig = checkAndUnwrap(config);
		List<EObject> eObjects = emfTextConfig.getEObjects(modelRoot.eResource());
		// nothing selected: keep the whole text
		if (eObjects.isEmpty()) {
			int start = 0;
			int end = text.length();
			TextRepresentation tr = new TextRepresentation(text, start, end);
			return tr;
		}

		// Only the first URI counts, so any further selected elements are ignored. The URI is
		// resolved in the EMFText resource of this parse to get its offsets.
		String uri = (String) emfTextConfig.getUris().get(0);
		EObject eo = resource.getEObject(uri);
		ILocationMap locationMap = resource.getLocationMap();
		int start = locationMap.getCharStart(eo);
		int end = locationMap.getCharEnd(eo);
		TextRepresentation tr = new TextRepresentation(text, start, end);
		return tr;
	}

	private String checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals(getInputRepresentationType())) {
			TextRepresentation codeRep = (TextRepresentation) rep;
			return codeRep.getText();
		}
		throw new DeftInvalidOperationChainException();
	}

	/**
	 * Any configuration that is not an EmfTextFilterConfiguration is rejected with
	 * DeftInvalidOperationConfigurationException.
	 */
	private EmfTextFilterConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof EmfTextFilterConfiguration) {
			EmfTextFilterConfiguration emfTextConfig = (EmfTextFilterConfiguration) config;
			return emfTextConfig;
		}
		throw new DeftInvalidOperationConfigurationException();
	}

	public OperationConfiguration createConfiguration() {
		return new EmfTextFilterConfiguration();
	}

	public String getInputRepresentationType() {
		return "org.jalnero.representation.text";
	}

	public String getResultingRepresentationType() {
		return TextRepresentation.TYPE;
	}

}
