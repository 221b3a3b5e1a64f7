/*
 * Identifier for an annotation, shown by its source with an "@" prefix.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreAnnotationIdentifier extends AbstractEcoreIdentifier {

	public EcoreAnnotationIdentifier(String name, String id) {
		super(name, id);
	}

	public String getIconPath() {
		return "icons/eannotation.gif"; //$NON-NLS-1$
	}
	
	public String getFullLocalName() {
		String n = getName();
		if (n == null) {
			return "@<noname>"; //$NON-NLS-1$
		}
		if (n.contains("/")) { //$NON-NLS-1$ //FIXME what about other OS'?
			int idx = n.lastIndexOf("/"); //$NON-NLS-1$
			String shortName = n.substring(idx+1);
			return "@"+shortName;  //$NON-NLS-1$
		}
		return "@"+n;  //$NON-NLS-1$
	}

}
