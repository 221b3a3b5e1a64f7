/*
 * Inserts styled text into an ODF text chapter as a text shape anchored as a character at a given
 * range, then finds or removes that shape again. integrate creates the shape from a TextInfo that
 * carries the reference id, strips its borders and margins, then converts the styled document to
 * RTF and imports it into the shape through the RTF filter. getPositionForRepresentation and
 * undoIntegration look the reference id up in the document's text frames collection, so that id is
 * what links the three operations. Failures are printed and swallowed, ending in an early return
 * or a null result.
 */
package org.jalnero.editorintegrator.odftext;

import ag.ion.bion.officelayer.filter.RTFFilter;
import ag.ion.bion.officelayer.internal.text.TextRange;
import ag.ion.bion.officelayer.text.ITextContent;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextDocumentTextShape;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.IViewCursor;
import ag.ion.bion.officelayer.text.TextException;
import ag.ion.noa.NOAException;
import ag.ion.noa.graphic.TextInfo;

import com.sun.star.beans.XPropertySet;
import com.sun.star.container.NoSuchElementException;
import com.sun.star.container.XNameAccess;
import com.sun.star.lang.WrappedTargetException;
import com.sun.star.table.BorderLine;
import com.sun.star.text.TextContentAnchorType;
import com.sun.star.text.XText;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextFramesSupplier;
import com.sun.star.text.XTextRange;
import com.sun.star.uno.Any;
import com.sun.star.uno.UnoRuntime;

import java.io.ByteArrayInputStream;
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
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.conversion.RtfMapping;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;

public class StyledTextIntoODFTextIntegrator extends AbstractEditorIntegrator {

   public static final String ID = "org.jalnero.editorintegrator.styledtext4odftext";

   /**
    * Both casts throw ClassCastException unless the caller passes a StyledTextRepresentation and
    * an OdfTextArtifactReferencePosition; the reference id goes on as the shape's integration id.
    */
   public void integrate(String referenceId, ArtifactRepresentation representation,
         ArtifactType artifactType, ArtifactReferencePosition position) {

      StyledTextRepresentation textRep = (StyledTextRepresentation) representation;

      OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
      OdfTextChapterDocument doc = odfPosition.getChapterDocument();

      insertWithFilledTextShape(doc, odfPosition.getTextRange(), textRep, referenceId);
   }

   private void insertWithFilledTextShape(OdfTextChapterDocument doc, ITextRange textRange,
         StyledTextRepresentation textRep, String integrationId) {
      ITextDocument textDoc = doc.getDocument();
      TokenizedStyledDocument text = textRep.getStyledDocument();
      // The reference id is the first TextInfo argument, and the lookup methods search frames by
      // that same id. The AS_CHARACTER anchor makes the shape sit inline at the target range.
      TextInfo textInfo = new TextInfo(integrationId, (short) 1,
            (short) 3, 0, true, true, 0, true, true, -1, TextContentAnchorType.AS_CHARACTER);

      ITextDocumentTextShape textShape = insertEmptyTextShape(textDoc, textInfo, textRange);
      // A null shape means construction or insertion threw TextException, so there is nothing to
      // style or fill.
      if (textShape == null) {
         return;
      }
      // Borders are cleared before the content import, so the import works on an already
      // formatted, empty shape.
      removeBorders(textShape);
      insertRenderedRTFIntoEmptyTextShape(textDoc, textShape, text);
   }

   /**
    * Constructs the shape and inserts it at the range in one try block; if insertion fails after
    * construction succeeded, null is still returned.
    */
   private ITextDocumentTextShape insertEmptyTextShape(ITextDocument textDoc, TextInfo textInfo,
         ITextRange textRange) {
      ITextContentService textContentService = textDoc.getTextService().getTextContentService();
      try {
         ITextDocumentTextShape textDocumentTextShape =
               textContentService.constructNewTextShape(textInfo);
         textContentService.insertTextContent(textRange, textDocumentTextShape);
         return textDocumentTextShape;
      } catch (TextException e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Each of the four sides gets its own new BorderLine with Color -1 and a zero margin. Any
    * exception, including one from a missing property set, is printed, and the properties after
    * the failing call stay unset.
    */
   private void removeBorders(ITextDocumentTextShape textShape) {
      try {
         XTextContent xTextShape = textShape.getXTextContent();
         XPropertySet xProps = UnoRuntime.queryInterface(XPropertySet.class, xTextShape);

         final BorderLine blTop = new BorderLine();
         blTop.Color = -1;
         final BorderLine blBottom = new BorderLine();
         blBottom.Color = -1;
         final BorderLine blLeft = new BorderLine();
         blLeft.Color = -1;
         final BorderLine blRight = new BorderLine();
         blRight.Color = -1;

         xProps.setPropertyValue("TopBorder", blTop);
         xProps.setPropertyValue("TopMargin", 0);
         xProps.setPropertyValue("BottomBorder", blBottom);
         xProps.setPropertyValue("BottomMargin", 0);
         xProps.setPropertyValue("LeftBorder", blLeft);
         xProps.setPropertyValue("LeftMargin", 0);
         xProps.setPropertyValue("RightBorder", blRight);
         xProps.setPropertyValue("RightMargin", 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Moves the document's view cursor into the shape's own text and imports the RTF there. If the
    * shape exposes no XText, nothing is inserted.
    */
   private void insertRenderedRTFIntoEmptyTextShape(ITextDocument textDoc,
         ITextDocumentTextShape textDocumentTextShape, TokenizedStyledDocument text) {
      XText xText = textDocumentTextShape.getXText();
      InputStream is;
      if (xText != null) {
         XTextCursor xTextCursor = xText.createTextCursor();
         xTextCursor.gotoStart(false);
         IViewCursor viewCursor = textDoc.getViewCursorService().getViewCursor();
         try {
            ITextContentService textContentService = textDoc.getTextService().getTextContentService();
            // Wraps the start of the shape's inner text as an ITextRange so the view cursor can be
            // moved to it.
            final ITextRange textRange =
                  textContentService.constructNewTextRange(textDoc, xTextCursor.getStart());
            viewCursor.goToRange(textRange, false);

            // Renders the tokenized styled document as RTF markup; the two print calls below only
            // echo the source and the result to standard output.
            final String rtfString = text.getMarkedUpText(new RtfMapping());
            System.out.println(StyledDocumentUtil.asString(text));
            System.out.println(rtfString);
            is = new ByteArrayInputStream(rtfString.getBytes());
            // The RTF filter reads the byte stream and inserts the formatted content at a text
            // cursor taken from the view cursor, which now sits at the start of the shape's text.
            viewCursor.getTextCursorFromStart().insertDocument(is, RTFFilter.FILTER);
         } catch (TextException te) {
            te.printStackTrace();
         } catch (NOAException noae) {
            noae.printStackTrace();
         }
      }
   }

   /**
    * The position is computed before removal, because getPositionForRepresentation finds it
    * through the named frame, which is gone afterwards. It returns that position only after a
    * successful removal; it returns null when no frame has the id or removal throws.
    */
   @Override
   public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document,
         String referenceId) {
      ArtifactReferencePosition pos = this.getPositionForRepresentation(document, referenceId);

      OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
      ITextDocument textDocument = odfDoc.getDocument();

      XTextFramesSupplier textFramesSupplier =
            UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
      XNameAccess textFrames = textFramesSupplier.getTextFrames();
      if (textFrames.hasByName(referenceId)) {
         try {
            // getByName yields a UNO Any wrapper, which queryInterface below unwraps to the
            // frame's XTextContent.
            Any textFrame = (Any) textFrames.getByName(referenceId);
            XTextContent textContent = UnoRuntime.queryInterface(XTextContent.class, textFrame);
            // removeTextContent takes an ITextContent, so the raw UNO frame is wrapped in the
            // local adapter.
            textDocument.getTextService().getTextContentService()
                  .removeTextContent(new TextContent(textContent, textDocument));
            return (OdfTextArtifactReferencePosition) pos;
         } catch (NoSuchElementException e) {
            e.printStackTrace();
         } catch (WrappedTargetException e) {
            e.printStackTrace();
         } catch (TextException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   /**
    * Minimal ITextContent adapter that only pairs a UNO text content with its owning document for
    * the removal call.
    */
   private class TextContent implements ITextContent {

      private XTextContent xTextContent;
      private ITextDocument textDocument;

      public TextContent(XTextContent textContent, ITextDocument textDocument) {
         this.xTextContent = textContent;
         this.textDocument = textDocument;
      }

      public XTextContent getXTextContent() {
         return xTextContent;
      }

      public ITextDocument getTextDocument() {
         return textDocument;
      }

   }

   /**
    * Representation type this integrator accepts as input.
    */
   public String getInputRepresentationType() {
      return "org.jalnero.representation.styledtext";
   }

   /**
    * Builds a new single-entry list on each call, naming the only chapter type supported.
    */
   public List<String> getChapterTypeIds() {
      List<String> ids = new LinkedList<String>();
      ids.add("odftext");
      return ids;
   }

   public String getId() {
      return ID;
   }

   public String getDescription() {
      return "Text";
   }

   /**
    * Resolves the reference id to the anchor of the frame with that name and wraps it as a
    * position in the same chapter document. It returns null if no such frame exists or the lookup
    * throws.
    */
   @Override
   public OdfTextArtifactReferencePosition getPositionForRepresentation(
         EditorChapterDocument chapterDocument, String referenceId) {

      OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
      ITextDocument textDocument = odfTextChapterDocument.getDocument();
      XTextFramesSupplier textFramesSupplier =
            UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
      XNameAccess textFrames = textFramesSupplier.getTextFrames();
      try {
         if (!textFrames.hasByName(referenceId)) {
            return null;
         }
         Any textFrame = (Any) textFrames.getByName(referenceId);
         XTextContent textContent = UnoRuntime.queryInterface(XTextContent.class, textFrame);

         XTextRange xTextRange = textContent.getAnchor();
         // Uses the library's internal TextRange class to turn the raw UNO anchor into an
         // ITextRange bound to this document.
         ITextRange textRange = new TextRange(textDocument, xTextRange);
         OdfTextArtifactReferencePosition position =
               new OdfTextArtifactReferencePosition(odfTextChapterDocument, textRange);
         return position;

      } catch (NoSuchElementException e) {
         e.printStackTrace();
      } catch (WrappedTargetException e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * The integrator has no settings, so it returns an empty configuration.
    */
   public OperationConfiguration createConfiguration() {
      return new EmptyOperationConfiguration();
   }
}
