/*
 * Reads XMI bytes into an Ecore object tree using the registered meta-models, and needs no
 * settings. The base class checks the input and calls getEcoreInstance, which wraps the bytes in a
 * stream for EcoreUtil.loadRegisteredEcoreInstance and returns the root that call yields.
 */
package org.jalnero.operation.bytearray2ecoreinstance;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;

/**
 * ByteArray2EcoreInstanceOperation for XMI content whose meta-model is
 * registered (Ecore models included)
 */
public class XmiAsByteArray2EcoreInstanceOperation extends ByteArray2EcoreInstanceOperation {

	/**
	 * @see ByteArray2EcoreInstanceOperation#getEcoreInstance(byte[])
	 */
	@Override
	protected EObject getEcoreInstance(byte[] byteContent) {
		InputStream is = new ByteArrayInputStream(byteContent);
		EObject root = EcoreUtil.loadRegisteredEcoreInstance(is);
		return root;
	}

	@Override
	public OperationConfiguration createConfiguration() {
		// Nothing here can be configured, so an empty configuration is all the chain gets for this
		// step.
		return new EmptyOperationConfiguration();
	}
}
