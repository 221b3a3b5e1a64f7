// Replacement for EMFText's access layer (not served by Maven Central): colours of a language's token styles.
package org.emftext.access.resource;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public interface IColorManager {

	Color getColor(RGB rgb);
}
