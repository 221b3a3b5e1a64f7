// Replacement for GMF's diagram resource (GMF runtime is not served by Maven Central): an XMI resource.
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class GMFResource extends XMIResourceImpl {

	/** The nsURI newer diagram files name the notation model by; the served notation package reads them. */
	private static final String NOTATION_1_0_2_NS_URI = "http://www.eclipse.org/gmf/runtime/1.0.2/notation";

	static {
		if (EPackage.Registry.INSTANCE.getEPackage(NOTATION_1_0_2_NS_URI) == null) {
			EPackage.Registry.INSTANCE.put(NOTATION_1_0_2_NS_URI, NotationPackage.eINSTANCE);
		}
	}

	public GMFResource(URI uri) {
		super(uri);
		// features of newer notation versions are kept aside instead of failing the load
		getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
	}

	@Override
	protected boolean useUUIDs() {
		return true;
	}
}
