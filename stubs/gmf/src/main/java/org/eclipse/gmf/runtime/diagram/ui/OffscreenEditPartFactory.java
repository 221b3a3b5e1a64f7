// Replacement for GMF's offscreen edit part factory (GMF diagram UI is not served by Maven Central).
package org.eclipse.gmf.runtime.diagram.ui;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Shell;

public class OffscreenEditPartFactory {

	private static final OffscreenEditPartFactory INSTANCE = new OffscreenEditPartFactory();

	public static OffscreenEditPartFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * The stand-in draws without figures, so the shell is not used.
	 */
	public DiagramEditPart createDiagramEditPart(Diagram diagram, Shell shell) {
		return new DiagramEditPart(diagram);
	}
}
