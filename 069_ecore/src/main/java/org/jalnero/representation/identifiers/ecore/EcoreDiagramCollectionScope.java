/*
 * Root scope holding one child per diagram, with fixed name "Diagrams" and id string
 * "id:_diagrams_".
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreDiagramCollectionScope extends AbstractEcoreIdentifier {

	public EcoreDiagramCollectionScope() {
		super("Diagrams", "_diagrams_"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getIconPath() {
		return "icons/star.gif"; //$NON-NLS-1$
	}

}
