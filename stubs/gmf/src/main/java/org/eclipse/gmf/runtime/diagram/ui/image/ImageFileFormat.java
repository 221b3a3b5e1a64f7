// Replacement for GMF's image file format (GMF diagram UI is not served by Maven Central): the formats called.
package org.eclipse.gmf.runtime.diagram.ui.image;

public enum ImageFileFormat {
	PNG
}
