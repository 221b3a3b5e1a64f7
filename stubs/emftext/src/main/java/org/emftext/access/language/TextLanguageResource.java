// Stand-in for an EMFText-generated language plug-in (not rebuilt): the resource loading a text of one language into its model.
package org.emftext.access.language;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.emftext.access.resource.IResource;

public class TextLanguageResource extends ResourceImpl implements IResource {

	private final TextLanguage language;
	private LocationMap locationMap = new LocationMap();

	public TextLanguageResource(URI uri, TextLanguage language) {
		super(uri);
		this.language = language;
	}

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		String text = TextLanguage.read(inputStream, "UTF-8");
		try {
			TextLanguageResource parsed = language.parse(text);
			locationMap = parsed.getLocationMap();
			getContents().addAll(parsed.getContents());
		} catch (TextSyntaxException e) {
			// A syntax error fails the whole load with an IOException here, unlike EMFText
			// resources, which keep the error as a diagnostic of the resource.
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public LocationMap getLocationMap() {
		return locationMap;
	}

	@Override
	public EObject getEObject(String uriFragment) {
		return super.getEObject(uriFragment);
	}
}
