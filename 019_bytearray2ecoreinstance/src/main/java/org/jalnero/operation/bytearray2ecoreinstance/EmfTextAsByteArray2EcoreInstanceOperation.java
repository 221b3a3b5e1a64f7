package org.jalnero.operation.bytearray2ecoreinstance;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;

/**
 * ByteArray2EcoreInstanceOperation for instantiating languages defined with
 * EMFText
 */
public class EmfTextAsByteArray2EcoreInstanceOperation extends
		ByteArray2EcoreInstanceOperation {

	/**
	 * @see ByteArray2EcoreInstanceOperation#getEcoreInstance(byte[])
	 */
	@Override
	protected EObject getEcoreInstance(byte[] byteContent) {
		InputStream is = new ByteArrayInputStream(byteContent);
		String emfTextLanguageId = getEmfTextLanguageId();
		EObject root = EcoreUtil.loadRegisteredEcoreInstance(
				emfTextLanguageId, is);
		return root;
	}

	/**
	 * Returns the EMFText language id that can be used with
	 * the {@link EcoreUtil} to load Ecore instances.
	 * 
	 * @return the associated language id or <code>null</code>
	 */
	private String getEmfTextLanguageId() {
		if (artifactType instanceof EmfTextArtifactType) {
			EmfTextArtifactType emfType = (EmfTextArtifactType) artifactType;
			return emfType.getEmfTextLanguageId();
		}
		return null;
	}
	
	@Override
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}
}
