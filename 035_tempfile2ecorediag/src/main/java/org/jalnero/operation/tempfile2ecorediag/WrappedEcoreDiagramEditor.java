/*
 * Exposes the editor's protected setSite, so a site can be set without opening the editor in a
 * workbench.
 */
package org.jalnero.operation.tempfile2ecorediag;

import org.eclipse.emf.ecoretools.diagram.part.EcoreDiagramEditor;
import org.eclipse.ui.IWorkbenchPartSite;

public class WrappedEcoreDiagramEditor extends EcoreDiagramEditor {

	public void setFakeSite(IWorkbenchPartSite site) {
		super.setSite(site);
	}
}
