/*
 * Narrows the text of an EMFText artifact to the characters of one chosen model element. The text
 * is parsed with the language named by the artifact type, and the configuration's chosen objects
 * are resolved against the parsed resource. The EMFText location map then gives the character span
 * of the first chosen URI. The result keeps the full text together with start and end offsets, so
 * the string itself is never cut and both input and output are text representations.
 */
package org.jalnero.operation.emftextfilter;

import java.util.List;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.emftext.EmfTextManager;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.emftext.access.resource.ILocationMap;
import org.emftext.access.resource.IResource;

/**
 * Cuts the text of an EMFText artifact down to the span of the first selected model element; with
 * nothing selected the whole text is kept. The language comes from the artifact type.
 */
public class EmfTextFilterOperation implements Operation {

	/**
	 * One manager per operation instance, reused by every call to find the EMFText resource of a
	 * parsed model.
	 */
	private EmfTextManager mgr = new EmfTextManager();

	public TextRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		String text = checkAndUnwrap(representation);
		// The cast requires an EmfTextArtifactType; any other type fails with a ClassCastException
		// before parsing.
		String emfTextLanguageId = ((EmfTextArtifactType) type).getEmfTextLanguageId();
		EObject modelRoot = EcoreUtil.loadRegisteredEcoreInstance(emfTextLanguageId, text);

		IResource resource = mgr.getEmfTextResource(modelRoot);

		// The configuration is checked only after the text has been parsed, so a wrong
		// configuration type still costs a parse before DeftInvalidOperationConfigurationException
		// is thrown.
		EmfTextFilterConfiguration emfTextConfig = checkAndUnwrap(config);
		List<EObject> eObjects = emfTextConfig.getEObjects(modelRoot.eResource());
		// With nothing chosen the whole text is kept: for a 120-character text the range is 0 to
		// 120.
		if (eObjects.isEmpty()) {
			return new TextRepresentation(text, 0, text.length());
		}

		// Only the first stored URI is used, and the location map's start and end for that object
		// become the offsets.
		String uri = (String) emfTextConfig.getUris().get(0);
		EObject eo = resource.getEObject(uri);
		ILocationMap locationMap = resource.getLocationMap();
		int start = locationMap.getCharStart(eo);
		int end = locationMap.getCharEnd(eo);
		return new TextRepresentation(text, start, end);
	}

	/**
	 * Checks the representation's type string, not its Java class, before the cast.
	 */
	private String checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals(getInputRepresentationType())) {
			TextRepresentation codeRep = (TextRepresentation) rep;
			return codeRep.getText();
		}
		throw new DeftInvalidOperationChainException();
	}

	private EmfTextFilterConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof EmfTextFilterConfiguration) {
			return (EmfTextFilterConfiguration) config;
		}
		throw new DeftInvalidOperationConfigurationException();
	}

	public OperationConfiguration createConfiguration() {
		return new EmfTextFilterConfiguration();
	}

	public String getInputRepresentationType() {
		return TextRepresentation.TYPE;
	}

	public String getResultingRepresentationType() {
		return TextRepresentation.TYPE;
	}

}
