/*
 * Inserts a raster image into an ODF text document as a character-anchored graphic, scaled down to
 * fit the first page's usable area when needed, and names the graphic frame after the reference
 * id. That frame name is the only key used later. getPositionForRepresentation looks up the
 * graphic by that name and returns its anchor, and undoIntegration deletes the graphic it names.
 * Both return null unless integrate has already run for that reference id.
 */
package org.jalnero.editorintegrator.odftext;

import ag.ion.bion.officelayer.internal.text.TextRange;
import ag.ion.bion.officelayer.text.ITextContent;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextDocumentImage;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.TextException;
import ag.ion.noa.NOAException;
import ag.ion.noa.graphic.GraphicInfo;

import com.sun.star.beans.UnknownPropertyException;
import com.sun.star.beans.XPropertySet;
import com.sun.star.container.XNameAccess;
import com.sun.star.container.XNamed;
import com.sun.star.lang.WrappedTargetException;
import com.sun.star.text.TextContentAnchorType;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextGraphicObjectsSupplier;
import com.sun.star.text.XTextRange;
import com.sun.star.uno.Any;
import com.sun.star.uno.UnoRuntime;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.integrator.AbstractEditorIntegrator;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.projecttype.openoffice.OdfTextArtifactReferencePosition;
import org.jalnero.projecttype.openoffice.OdfTextChapterDocument;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.util.ImageUtil;

public class ImageIntoODFTextIntegrator extends AbstractEditorIntegrator
{
    public final static String ID = "org.jalnero.editorintegrator.image4odftext";

    /**
     * The casts accept only buffered-image representations and ODF text positions; any other type
     * throws ClassCastException. The artifact type is ignored.
     */
    @Override
    public void integrate(String referenceId, ArtifactRepresentation representation, ArtifactType artifactType,
            ArtifactReferencePosition position)
    {
        BufferedImageRepresentation imgRep = (BufferedImageRepresentation) representation;
        OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
        OdfTextChapterDocument doc = odfPosition.getChapterDocument();

        insertWithImageShape(doc, odfPosition.getTextRange(), imgRep, referenceId);
    }

    private void insertWithImageShape(OdfTextChapterDocument doc, ITextRange textRange,
            BufferedImageRepresentation imgRep, String integrationId)
    {
        ITextDocument textDoc = doc.getDocument();
        BufferedImage img = imgRep.getImage();
        // Shrink-to-fit is always requested here, so the image is scaled whenever it is wider or
        // taller than the page's usable area.
        GraphicInfo graphicInfo = createGraphicInfo(textDoc, img, true);
        if (graphicInfo == null)
        {
            return;
        }

        ITextDocumentImage docImage = insertImage(textDoc, graphicInfo, textRange);
        if (docImage == null)
        {
            return;
        }
        // Naming the frame with the reference id is what lets later name lookups in the document's
        // graphic objects find this image.
        setFrameId(docImage.getXTextContent(), integrationId);
    }

    private void setFrameId(XTextContent textContent, String id)
    {
        XNamed xNamed = (XNamed) UnoRuntime.queryInterface(XNamed.class, textContent);
        xNamed.setName(id);
    }

    /**
     * Returns null after printing the trace if constructing or inserting the image throws a
     * TextException.
     */
    private ITextDocumentImage insertImage(ITextDocument textDoc, GraphicInfo graphicInfo, ITextRange textRange)
    {
        ITextContentService textContentService = textDoc.getTextService().getTextContentService();
        try
        {
            ITextDocumentImage textDocumentImage = textContentService.constructNewImage(graphicInfo);
            textContentService.insertTextContent(textRange, textDocumentImage);
            return textDocumentImage;
        }
        catch (TextException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a graphic info sized either to the image's own pixel dimensions or, when shrinkToFit
     * is set and the image does not fit, to a smaller size with the same aspect ratio; a
     * NOAException yields null.
     */
    private GraphicInfo createGraphicInfo(ITextDocument textDoc, BufferedImage image, boolean shrinkToFit)
    {
        try
        {
            InputStream is = ImageUtil.getInputStream(image);
            GraphicInfo graphicInfo = new GraphicInfo(is, image.getWidth(), true, image.getHeight(), true,
                    (short) 1, (short) 3,
                    TextContentAnchorType.AS_CHARACTER);

            if (!shrinkToFit)
            {
                return graphicInfo;
            }

            // Each value is the smaller of the usable page extent and the graphic's extent, or -1
            // when a page property could not be read.
            int availableImgWidth = getAvailableImageWidth(textDoc, graphicInfo);
            int availableImgHeight = getAvailableImageHeight(textDoc, graphicInfo);

            // Both minima equal the graphic's own size only when it already fits in both
            // directions, so no rescaling is needed.
            if (availableImgWidth == graphicInfo.getWidth() && availableImgHeight == graphicInfo.getHeight())
            {
                return graphicInfo;
            }

            double origRatio = (double) image.getWidth() / image.getHeight();
            double newRatio = (double) availableImgWidth / availableImgHeight;

            int newWidth = -1;
            int newHeight = -1;
            // A smaller available ratio means width is the limit. Example: a 2000 by 1000 image
            // with 1600 width and 1000 height available gives origRatio 2 and newRatio 1.6. The
            // result is width 1600 and height round(1600 / 2) = 800, which keeps the 2:1
            // ratio.
            if (newRatio < origRatio)
            {
                newWidth = availableImgWidth;
                newHeight = (int) Math.round(availableImgWidth / origRatio);
            }
            else
            {
                // Here height is the limit. Example: a 1000 by 2000 image with 1000 width and 1500
                // height available gives origRatio 0.5 and newRatio 0.667. The result is height
                // 1500 and width round(1500 * 0.5) = 750.
                newHeight = availableImgHeight;
                newWidth = (int) Math.round(availableImgHeight * origRatio);
            }

            is = ImageUtil.getInputStream(image);
            // Built from the fresh stream taken just above. It uses the scaled size and keeps the
            // first info's alignment and anchor.
            graphicInfo = new GraphicInfo(is, newWidth, false, newHeight, false, graphicInfo.getVerticalAlignment(),
                    graphicInfo.getHorizontalAlignment(), graphicInfo.getAnchor());

            return graphicInfo;
        }
        catch (NOAException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the page style of page 0 only. The usable width is Width minus LeftMargin and
     * RightMargin, capped by the graphic's width. Example: Width 21000 with margins of 2000 gives
     * 17000, so a graphic 800 wide yields 800.
     */
    private int getAvailableImageWidth(ITextDocument textDoc, GraphicInfo graphicInfo)
    {
        try
        {
            XPropertySet set = textDoc.getPageService().getPage(0).getPageStyle().getProperties().getXPropertySet();
            int pageWidth = (Integer) set.getPropertyValue("Width");

            int pageLeftBorderWidth = (Integer) set.getPropertyValue("LeftMargin");
            int pageRightBorderWidth = (Integer) set.getPropertyValue("RightMargin");

            int spaceForGraphic = pageWidth - pageLeftBorderWidth - pageRightBorderWidth;

            int graphicWidth = graphicInfo.getWidth();

            int min = Math.min(spaceForGraphic, graphicWidth);
            return min;
        }
        catch (UnknownPropertyException e)
        {
            e.printStackTrace();
        }
        catch (WrappedTargetException e)
        {
            e.printStackTrace();
        }
        catch (TextException e)
        {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Vertical counterpart of the width method: page Height minus TopMargin and BottomMargin,
     * capped by the graphic's height, or -1 on failure. The local named pageWidth actually holds
     * the page height.
     */
    private int getAvailableImageHeight(ITextDocument textDoc, GraphicInfo graphicInfo)
    {
        try
        {
            XPropertySet set = textDoc.getPageService().getPage(0).getPageStyle().getProperties().getXPropertySet();
            int pageWidth = (Integer) set.getPropertyValue("Height");

            int pageTopBorderWidth = (Integer) set.getPropertyValue("TopMargin");
            int pageBottomBorderWidth = (Integer) set.getPropertyValue("BottomMargin");

            int spaceForGraphic = pageWidth - pageTopBorderWidth - pageBottomBorderWidth;

            int graphicHeight = graphicInfo.getHeight();

            int min = Math.min(spaceForGraphic, graphicHeight);
            return min;
        }
        catch (UnknownPropertyException e)
        {
            e.printStackTrace();
        }
        catch (WrappedTargetException e)
        {
            e.printStackTrace();
        }
        catch (TextException e)
        {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * The position is computed before removal because it is found through the same graphic.
     * Returns null when no graphic has this name or a lookup or removal throws.
     */
    @Override
    public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document, String referenceId)
    {
        OdfTextArtifactReferencePosition pos = getPositionForRepresentation(document, referenceId);
        OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
        ITextDocument textDocument = odfDoc.getDocument();

        XTextGraphicObjectsSupplier textGraphicObjectsSupplier = (XTextGraphicObjectsSupplier) UnoRuntime
                .queryInterface(XTextGraphicObjectsSupplier.class, textDocument.getXTextDocument());
        XNameAccess graphics = textGraphicObjectsSupplier.getGraphicObjects();

        if (!graphics.hasByName(referenceId))
        {
            return null;
        }

        try
        {
            Any graphic = (Any) graphics.getByName(referenceId);

            XTextContent textContent = (XTextContent) UnoRuntime
                    .queryInterface(XTextContent.class, graphic);
            // removeTextContent takes an ITextContent, so the raw UNO content is wrapped in the
            // inner adapter together with its document.
            textDocument.getTextService().getTextContentService()
                    .removeTextContent(new TextContent(textContent, textDocument));

            return pos;
        }
        catch (com.sun.star.container.NoSuchElementException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (WrappedTargetException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (TextException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adapter that only pairs a UNO text content with its owning document so it can be passed to
     * the text content service.
     */
    private class TextContent implements ITextContent
    {
        private XTextContent xTextContent;
        private ITextDocument textDocument;

        public TextContent(XTextContent textContent, ITextDocument textDocument)
        {
            this.xTextContent = textContent;
            this.textDocument = textDocument;
        }

        @Override
        public XTextContent getXTextContent()
        {
            return xTextContent;
        }

        @Override
        public ITextDocument getTextDocument()
        {
            return textDocument;
        }
    }

    @Override
    public String getInputRepresentationType()
    {
        return "org.jalnero.representation.bufferedimage";
    }

    @Override
    public List<String> getChapterTypeIds()
    {
        List<String> ids = new LinkedList<String>();
        ids.add("odftext");
        return ids;
    }

    @Override
    public String getId()
    {
        return ID;
    }

    @Override
    public String getDescription()
    {
        return "Image";
    }

    /**
     * Wraps the anchor of the graphic named in integrate as a position in the same chapter
     * document. For a character-anchored image, the anchor is the point in the text where the
     * image sits. Returns null if the name is absent or the lookup throws.
     */
    @Override
    public OdfTextArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument,
            String referenceId)
    {
        OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
        ITextDocument textDocument = odfTextChapterDocument.getDocument();

        XTextGraphicObjectsSupplier textGraphicObjectsSupplier = (XTextGraphicObjectsSupplier) UnoRuntime
                .queryInterface(XTextGraphicObjectsSupplier.class, textDocument.getXTextDocument());
        XNameAccess graphics = textGraphicObjectsSupplier.getGraphicObjects();

        try
        {
            if (!graphics.hasByName(referenceId))
            {
                return null;
            }

            Any graphic = (Any) graphics.getByName(referenceId);
            XTextContent textContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, graphic);
            XTextRange xTextRange = textContent.getAnchor();
            ITextRange textRange = new TextRange(textDocument, xTextRange);
            OdfTextArtifactReferencePosition position = new OdfTextArtifactReferencePosition(odfTextChapterDocument,
                    textRange);
            return position;
        }
        catch (com.sun.star.container.NoSuchElementException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (WrappedTargetException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This integrator has no configurable options.
     */
    @Override
    public OperationConfiguration createConfiguration()
    {
        return new EmptyOperationConfiguration();
    }
}
