/*
 * Serves plain text representations: render returns the stored string unchanged and getInputStream
 * wraps its bytes in a buffered in-memory stream.
 */
package org.jalnero.representationrenderer.standard;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.representationrenderer.RepresentationRenderer;

public class TextRepresentationRenderer implements RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.text";

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Simple Text";
	}

	@Override
	public boolean canRender(String representationType) {
		boolean canRender = "org.jalnero.representation.text"
				.equals(representationType);
		return canRender;
	}

	@Override
	public String render(ArtifactRepresentation representation) {
		// Fails with ClassCastException for any representation that is not a TextRepresentation.
		TextRepresentation textRep = (TextRepresentation) representation;

		String text = textRep.getText();
		return text;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		String text = render(representation);

		// Bytes come from the platform default charset; if getText returned null this line throws
		// NullPointerException, while render itself just passes the null through.
		byte[] bytes = text.getBytes();
		InputStream is = new ByteArrayInputStream(bytes);
		BufferedInputStream bis = new BufferedInputStream(is);
		return bis;
	}

}
