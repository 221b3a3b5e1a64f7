// Replacement for GMF's diagram edit part (GMF diagram UI is not served by Maven Central): holds the diagram view.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.Diagram;

public class DiagramEditPart {

	private Diagram diagramView;

	public DiagramEditPart(Diagram diagramView) {
		this.diagramView = diagramView;
	}

	public Diagram getDiagramView() {
		return diagramView;
	}
}
