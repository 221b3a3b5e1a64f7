// Replacement for the Ecore diagram editor (EcoreTools is not served by Maven Central): no editor window, it only
// loads the diagram of its input with the referenced models resolved.
package org.eclipse.emf.ecoretools.diagram.part;

import java.io.IOException;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;

public class EcoreDiagramEditor {

	private IWorkbenchPartSite site;

	private Diagram diagram;

	protected void setSite(IWorkbenchPartSite site) {
		this.site = site;
	}

	/**
	 * Loads the diagram resource named by the input (a {@link URIEditorInput}); its first diagram becomes the
	 * diagram of the editor.
	 */
	public void setInput(IEditorInput input) {
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = new GMFResource(((URIEditorInput) input).getURI());
		resourceSet.getResources().add(resource);
		try {
			resource.load(null);
		} catch (IOException e) {
			throw new IllegalArgumentException("The diagram " + input.getToolTipText() + " cannot be loaded.", e);
		}
		EcoreUtil.resolveAll(resourceSet);
		diagram = null;
		for (EObject eo : resource.getContents()) {
			if (eo instanceof Diagram) {
				diagram = (Diagram) eo;
				break;
			}
		}
	}

	public Diagram getDiagram() {
		return diagram;
	}
}
