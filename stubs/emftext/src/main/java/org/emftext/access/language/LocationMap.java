// Stand-in for an EMFText-generated language plug-in (not rebuilt): the text span of each parsed model element.
package org.emftext.access.language;

import java.util.IdentityHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.emftext.access.resource.ILocationMap;

public class LocationMap implements ILocationMap {

	private final Map<EObject, int[]> spans = new IdentityHashMap<EObject, int[]>();

	/**
	 * @param end offset of the element's last character; an end before the start (nothing read)
	 *            records no span
	 */
	public void setSpan(EObject element, int start, int end) {
		if (end >= start) {
			spans.put(element, new int[] { start, end });
		}
	}

	@Override
	public int getCharStart(EObject element) {
		int[] span = spans.get(element);
		return span == null ? -1 : span[0];
	}

	@Override
	public int getCharEnd(EObject element) {
		int[] span = spans.get(element);
		return span == null ? -1 : span[1];
	}
}
