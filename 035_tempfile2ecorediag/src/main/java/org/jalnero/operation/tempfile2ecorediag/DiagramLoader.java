package org.jalnero.operation.tempfile2ecorediag;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Display;

/**
 * Loads the ecore diagrams of a diagram file through an ecore diagram editor,
 * which runs on the UI thread.
 */
public class DiagramLoader {

	/**
	 * Returns all diagrams stored in the file of the given URI, in file order.
	 */
	public static List<Diagram> getDiagrams(URI diagramURI) {
		EditorRunnable runnable = new EditorRunnable(diagramURI);
		Display.getDefault().syncExec(runnable);
		Diagram diagram = runnable.getDiagram();

		List<Diagram> diagrams = new LinkedList<Diagram>();
		if (diagram != null) {
			for (EObject eo : diagram.eResource().getContents()) {
				if (eo instanceof Diagram) {
					diagrams.add((Diagram) eo);
				}
			}
		}
		return diagrams;
	}
}
