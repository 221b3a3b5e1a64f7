/*
 * Inserts text from a styled text representation at the view cursor of an ODF text document in the
 * token's font, then wraps it in a bookmark named after the reference id. The cursor's character
 * attributes are saved before the font change and written back afterwards. The bookmark name is
 * the key that getPositionForRepresentation uses to report the text's range and that
 * undoIntegration uses to delete the text and the bookmark.
 */
package org.jalnero.editorintegrator.odftext;

import ag.ion.bion.officelayer.internal.text.TextRange;
import ag.ion.bion.officelayer.text.IBookmark;
import ag.ion.bion.officelayer.text.IBookmarkService;
import ag.ion.bion.officelayer.text.ICharacterProperties;
import ag.ion.bion.officelayer.text.ITextContent;
import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.IViewCursor;

import com.sun.star.beans.XPropertySet;
import com.sun.star.container.XNameAccess;
import com.sun.star.container.XNamed;
import com.sun.star.lang.XMultiServiceFactory;
import com.sun.star.text.XBookmarksSupplier;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextRange;
import com.sun.star.uno.UnoRuntime;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.integrator.AbstractEditorIntegrator;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.projecttype.openoffice.OdfTextArtifactReferencePosition;
import org.jalnero.projecttype.openoffice.OdfTextChapterDocument;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.data.StyledToken;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

public class StyledRunningTextIntoODFTextIntegrator extends AbstractEditorIntegrator
{
    public final static String ID = "org.jalnero.editorintegrator.styledrunningtext4odftext";

    /**
     * The position argument only supplies the chapter document. The text goes to the view cursor's
     * start, not to the position's text range. Other representation or position types fail the
     * casts.
     */
    @Override
    public void integrate(String referenceId, ArtifactRepresentation representation, ArtifactType artifactType,
            ArtifactReferencePosition position)
    {
        StyledTextRepresentation textRep = (StyledTextRepresentation) representation;
        OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
        OdfTextChapterDocument doc = odfPosition.getChapterDocument();

        addStyledText(textRep.getStyledDocument(), doc.getDocument(), referenceId);
    }

    private void addStyledText(TokenizedStyledDocument doc, ITextDocument textDoc, String referenceId)
    {
        // Insertion must come first, since the bookmark is created around the range it returns.
        ITextRange range = insertStyledToken(doc, textDoc);
        saveRangeAsBookmark(range, referenceId, textDoc);
    }

    private ITextRange insertStyledToken(TokenizedStyledDocument doc, ITextDocument textDoc)
    {
        // Only the first token of the first line is read. Its text and font family are all that
        // gets inserted.
        StyledToken token = (StyledToken) doc.getLine(0).get(0);

        String font = token.getFontFamily();
        String text = token.getText();

        IViewCursor viewCursor = textDoc.getViewCursorService().getViewCursor();
        ITextRange range = viewCursor.getStartTextRange();

        // Snapshot taken before the font change so restoreCharProperties can put the cursor's
        // attributes back once the text is set.
        Map<String, Object> originalCharProperties = saveCharProperties(viewCursor);

        ITextCursor textCursor = viewCursor.getTextCursorFromStart();
        try
        {
            // If setting the font fails, the trace is printed and the text is still inserted with
            // the cursor's current font.
            textCursor.getCharacterProperties().getXPropertySet().setPropertyValue("CharFontName", font);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // This same range object is returned and later absorbed into the bookmark.
        range.setText(text);

        restoreCharProperties(viewCursor, originalCharProperties);

        return range;
    }

    /**
     * Creates a Bookmark service instance from the document's factory, names it and inserts it
     * with absorb set to true, so the bookmark covers the range. Any failure is printed, and the
     * text then stays without a bookmark.
     */
    private void saveRangeAsBookmark(ITextRange range, String bookmarkName, ITextDocument textDoc)
    {
        try
        {
            XMultiServiceFactory mxDocFactory = (XMultiServiceFactory) UnoRuntime.queryInterface(
                    XMultiServiceFactory.class, textDoc.getXTextDocument());

            Object bookmark = mxDocFactory.createInstance("com.sun.star.text.Bookmark");
            XNamed xNamed = (XNamed) UnoRuntime.queryInterface(XNamed.class, bookmark);
            xNamed.setName(bookmarkName);
            XTextContent xTextContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, bookmark);
            range.getXTextRange().getText().insertTextContent(range.getXTextRange(), xTextContent, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores five character attributes at the cursor start in a map keyed by property name. A
     * property whose read fails is left out of the map.
     */
    private Map<String, Object> saveCharProperties(IViewCursor cursor)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        ICharacterProperties props = cursor.getTextCursorFromStart().getCharacterProperties();
        XPropertySet xProp = props.getXPropertySet();

        copy(xProp, map, "CharWeight");
        copy(xProp, map, "CharPosture");
        copy(xProp, map, "CharUnderline");
        copy(xProp, map, "CharColor");
        copy(xProp, map, "CharFontName");

        return map;
    }

    /**
     * Writes the five saved values back. For a key missing from the map, null is passed, and any
     * exception from that is printed and skipped.
     */
    private void restoreCharProperties(IViewCursor cursor, Map<String, Object> map)
    {
        ICharacterProperties props = cursor.getTextCursorFromStart().getCharacterProperties();
        XPropertySet newXPropertySet = props.getXPropertySet();

        copy(map, newXPropertySet, "CharWeight");
        copy(map, newXPropertySet, "CharPosture");
        copy(map, newXPropertySet, "CharUnderline");
        copy(map, newXPropertySet, "CharColor");
        copy(map, newXPropertySet, "CharFontName");
    }

    /**
     * Map-to-property direction of the copy pair: with the map as first argument, the saved value
     * is written into the property set.
     */
    private void copy(Map<String, Object> map, XPropertySet xProp, String property)
    {
        try
        {
            Object oldValue = map.get(property);
            xProp.setPropertyValue(property, oldValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Property-to-map direction: reads the live value and stores it under the same name.
     */
    private void copy(XPropertySet xProp, Map<String, Object> map, String property)
    {
        try
        {
            Object value = xProp.getPropertyValue(property);
            map.put(property, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The position is taken before anything is removed, because it is found through the bookmark.
     * The position is returned even if removing the bookmark throws.
     */
    @Override
    public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document, String referenceId)
    {
        OdfTextArtifactReferencePosition position = getPositionForRepresentation(document, referenceId);
        ITextDocument textDocument = ((OdfTextChapterDocument) document).getDocument();

        IBookmarkService bookmarkService = textDocument.getTextService().getBookmarkService();
        IBookmark bookmark = bookmarkService.getBookmark(referenceId);
        if (bookmark == null)
        {
            return position;
        }

        // Clears the covered text first; the now-empty bookmark object is then looked up by name
        // and removed separately.
        bookmark.setText("");

        XBookmarksSupplier xBookmarksSupplier = (XBookmarksSupplier) UnoRuntime.queryInterface(
                XBookmarksSupplier.class, textDocument.getXComponent());
        XNameAccess xNamedBookmarks = xBookmarksSupplier.getBookmarks();

        try
        {
            Object foundBookmark = xNamedBookmarks.getByName(referenceId);
            XTextContent xFoundBookmark = (XTextContent) UnoRuntime.queryInterface(XTextContent.class,
                    foundBookmark);
            // Wrapped in the inner adapter because removeTextContent expects an ITextContent.
            TextContent tc = new TextContent(xFoundBookmark, textDocument);
            textDocument.getTextService().getTextContentService().removeTextContent(tc);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return position;
    }

    /**
     * Pairs a UNO text content with its document so the text content service can remove it.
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
        return "org.jalnero.representation.styledtext";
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
        return "Running Text";
    }

    /**
     * Returns the bookmark's range as a position in the same chapter document, or null when no
     * bookmark has this name.
     */
    @Override
    public OdfTextArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument,
            String referenceId)
    {
        OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
        ITextDocument textDocument = odfTextChapterDocument.getDocument();

        IBookmarkService bookmarkService = textDocument.getTextService().getBookmarkService();
        IBookmark bookmark = bookmarkService.getBookmark(referenceId);
        if (bookmark != null)
        {
            XTextRange xTextRange = bookmark.getXTextRange();
            ITextRange textRange = new TextRange(textDocument, xTextRange);
            OdfTextArtifactReferencePosition position = new OdfTextArtifactReferencePosition(
                    odfTextChapterDocument, textRange);
            return position;
        }
        return null;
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
