/*
 * Checks the standard renderers one by one: styled code, definition listings, plain text, images,
 * tables and Ecore models. The styled documents come from a helper that bolds a leading keyword.
 * Each test checks canRender for the representation's type, compares the rendered output with a
 * literal, or asserts that the renderer hands back the same object.
 */
package org.jalnero.representationrenderer.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.representation.image.ImageConverter;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.StyledDefinitionListingRepresentation;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.representation.text.TextRepresentation;
import org.jalnero.representationrenderer.ecore.EcoreRepresentationRenderer;
import org.junit.Test;

public class RepresentationRenderersTest {

	/**
	 * Either argument may be empty; the listing test uses this to build a bold-only term and a
	 * plain-only description.
	 */
	private static TokenizedStyledDocument doc(String keyword, String rest) throws Exception {
		StyleContext context = new StyleContext();
		Style normal = context.addStyle("normal", context.getStyle(StyleContext.DEFAULT_STYLE));
		Style bold = context.addStyle("keyword", normal);
		StyleConstants.setBold(bold, true);
		TokenizedStyledDocument doc = new TokenizedStyledDocument(context);
		// The first run goes in at offset 0 and the second at the end, so the bold keyword always
		// comes before the plain text.
		doc.insertString(0, keyword, bold);
		doc.insertString(doc.getLength(), rest, normal);
		return doc;
	}

	@Test
	public void rendersStyledCodeAsPreformattedHtml() throws Exception {
		StyledCodeRepresentation code = new StyledCodeRepresentation(doc("int", " a = 1;"));
		StyledCodeRepresentationRenderer renderer = new StyledCodeRepresentationRenderer();
		assertTrue(renderer.canRender(code.getType()));
		// The styled-text renderer must refuse the styled-code type, so only the code renderer
		// takes it.
		assertFalse(new StyledTextRepresentationRenderer().canRender(code.getType()));
		String html = renderer.render(code);
		// The bold span also carries the resolved foreground, black, while the plain run is left
		// unwrapped.
		assertEquals("<pre><span style=\"font-weight:bold;color:rgb(0,0,0);\">int</span> a = 1;</pre>", html);
		// The stream must carry exactly the rendered HTML, decoded with the default charset.
		assertEquals(html, new String(renderer.getInputStream(code).readAllBytes()));
	}

	@Test
	public void rendersDefinitionListingsAndText() throws Exception {
		DefinitionListing listing = new DefinitionListing();
		// The empty runs produce no span, as the expected markup shows: the term holds only the
		// bold span and the description only plain text.
		listing.addDefinition(doc("name", ""), doc("", "the name"));
		String html = new StyledTextDefinitionListingRepresenationRenderer()
				.render(new StyledDefinitionListingRepresentation(listing));
		assertEquals("<dl><dt><span style=\"font-weight:bold;color:rgb(0,0,0);\">name</span></dt><dd>the name</dd></dl>", html);
		assertEquals("a\tb", new TextRepresentationRenderer().render(new TextRepresentation("a\tb")));
	}

	@Test
	public void rendersImagesTablesAndEcoreModels() throws Exception {
		// This builds a 2×1 image with 24 bits per pixel and direct masks, so pixel values are raw
		// RGB: 0xFF0000 is red and 0x0000FF is blue.
		ImageData data = new ImageData(2, 1, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		data.setPixel(0, 0, 0xFF0000);
		data.setPixel(1, 0, 0x0000FF);
		BufferedImage image = ImageConverter.convertToAWT(data);
		// Color.getRGB includes alpha 255, so these checks also require the converted pixels to be
		// fully opaque.
		assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
		assertEquals(Color.BLUE.getRGB(), image.getRGB(1, 0));

		ImageRepresentationRenderer imageRenderer = new ImageRepresentationRenderer();
		BufferedImageRepresentation imageRep = new BufferedImageRepresentation(image);
		assertTrue(imageRenderer.canRender(imageRep.getType()));
		// The image renderer passes the BufferedImage through unchanged.
		assertSame(image, imageRenderer.render(imageRep));
		try (InputStream png = imageRenderer.getInputStream(imageRep)) {
			// Reading the stream back with ImageIO shows that the encoded image keeps the blue
			// pixel.
			assertEquals(Color.BLUE.getRGB(), ImageIO.read(png).getRGB(1, 0));
		}

		Table table = new Table(new String[][] { { "a", "b" } });
		assertSame(table, new TableRepresentationRenderer().render(new TableRepresentation(table)));
		EObject root = EcoreFactory.eINSTANCE.createEPackage();
		EcoreRepresentationRenderer ecoreRenderer = new EcoreRepresentationRenderer();
		assertTrue(ecoreRenderer.canRender(EcoreInstanceRepresentation.TYPE));
		assertSame(root, ecoreRenderer.render(new EcoreInstanceRepresentation(root)));
	}
}
