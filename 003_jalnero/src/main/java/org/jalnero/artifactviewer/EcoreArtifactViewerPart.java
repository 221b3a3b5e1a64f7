/*
 * Shows an Ecore model rendered as its root EObject, as a tree of the root's contents.
 */
package org.jalnero.artifactviewer;

import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EcoreArtifactViewerPart extends AbstractArtifactViewerPart {

	@Override
	protected Control createViewer(Composite parent) {
		TreeViewer viewer = new TreeViewer(parent);
		EcoreUtil.setupEcoreTreeViewer((EObject) getArtifactViewerInput().getContent(), viewer);
		return viewer.getControl();
	}

}
