// Stand-in for an EMFText-generated language plug-in (not rebuilt): hands out one colour per RGB value.
package org.emftext.access.language;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.emftext.access.resource.IColorManager;

public class ColorManager implements IColorManager {

	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	@Override
	public Color getColor(RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null) {
			color = new Color(rgb);
			colors.put(rgb, color);
		}
		return color;
	}
}
