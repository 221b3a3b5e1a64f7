/*
 * Exposes a buffered-image representation in two forms: render casts the representation and
 * unwraps its stored BufferedImage, and getInputStream reuses render and passes that image to
 * ImageUtil to obtain a stream.
 */
package org.jalnero.representationrenderer.standard;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.jalnero.util.ImageUtil;

public class ImageRepresentationRenderer implements RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.image";

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Image";
	}

	@Override
	public boolean canRender(String representationType) {
		// Exact, case-sensitive match on a single type string; a null argument gives false rather
		// than an exception.
		boolean canRender = "org.jalnero.representation.bufferedimage".equals(representationType);
		return canRender;
	}

	@Override
	public BufferedImage render(ArtifactRepresentation representation) {
		// Any other representation class throws ClassCastException here; no conversion is
		// attempted.
		BufferedImageRepresentation img = (BufferedImageRepresentation) representation;

		BufferedImage image = img.getImage();

		return image;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		BufferedImage image = render(representation);

		InputStream is = ImageUtil.getInputStream(image);
		return is;
	}

}
