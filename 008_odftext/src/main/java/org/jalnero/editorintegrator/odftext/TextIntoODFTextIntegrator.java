/*
 * Inserts a text representation into an ODF text chapter as a bordered text shape anchored as a
 * character, rendering the text into it with the RTF import filter. integrate creates the empty
 * shape named with the reference id, inserts it at the given range, moves the view cursor into it
 * and imports the text there. getPositionForRepresentation and undoIntegration find the element
 * again by that name among the document's text frames. The undo reads the anchor position before
 * removing the frame, because the anchor belongs to the frame being removed.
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

import com.sun.star.container.NoSuchElementException;
import com.sun.star.container.XNameAccess;
import com.sun.star.lang.WrappedTargetException;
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
import org.jalnero.representation.text.TextRepresentation;

public class TextIntoODFTextIntegrator extends AbstractEditorIntegrator {

	/**
	 * Returned by getId to identify this integrator.
	 */
	public static final String ID = "org.jalnero.editorintegrator.text4odftext";

	@Override
	public void integrate(String referenceId,
			ArtifactRepresentation representation, ArtifactType artifactType,
			ArtifactReferencePosition position) {
		// The casts assume only text representations and ODF text positions are passed; anything
		// else raises a ClassCastException.
		TextRepresentation textRep = (TextRepresentation) representation;

		OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
		OdfTextChapterDocument doc = (OdfTextChapterDocument) odfPosition
				.getChapterDocument();

		// The reference id becomes the name of the inserted shape, which is what the later lookups
		// search for.
		this.insertWithFilledTextShape(doc, odfPosition.getTextRange(),
				textRep, referenceId);
	}

	private void insertWithFilledTextShape(OdfTextChapterDocument doc,
			ITextRange textRange, TextRepresentation textRep,
			String referenceId) {
		ITextDocument textDoc = doc.getDocument();

		// 1st step
		String text = textRep.getText();

		// 2nd step
		TextInfo textInfo = new TextInfo(referenceId,
				(short) 1, // fit to content
				(short) 3, // with border
				0, true, true, 0, true, true, -1,
				TextContentAnchorType.AS_CHARACTER);
		// The reference id is passed as the first TextInfo argument, and the lookups later search
		// the text frames for that same id.
		ITextDocumentTextShape textShape = insertEmptyTextShape(textDoc,
				textInfo, textRange);

		// A null shape means construction or insertion failed and was logged, so no text is
		// rendered.
		if (textShape == null) {
			return;
		}

		// 3rd step
		insertRenderedRTFIntoEmptyTextShape(textDoc, textShape, text);
	}

	private ITextDocumentTextShape insertEmptyTextShape(ITextDocument textDoc,
			TextInfo textInfo, ITextRange textRange) {
		ITextContentService textContentService = textDoc.getTextService()
				.getTextContentService();
		try {
			ITextDocumentTextShape textDocumentTextShape = textContentService
					.constructNewTextShape(textInfo);
			textContentService.insertTextContent(textRange,
					textDocumentTextShape);
			return textDocumentTextShape;
		} catch (TextException e) {
			e.printStackTrace();
		}

		return null;
	}

	private void insertRenderedRTFIntoEmptyTextShape(ITextDocument textDoc,
			ITextDocumentTextShape textDocumentTextShape, String text) {
		// If the shape has no text object, nothing is inserted and the shape stays empty.
		XText xText = textDocumentTextShape.getXText();
		if (xText != null) {
			XTextCursor xTextCursor = xText.createTextCursor();
			xTextCursor.gotoStart(false);

			// Get text cursor from view/page cursor is to see it
			IViewCursor viewCursor = textDoc.getViewCursorService()
					.getViewCursor();

			try {
				ITextContentService textContentService = textDoc.getTextService()
						.getTextContentService();
				// The start of the shape's own text is wrapped as a document range so the view
				// cursor can be placed inside the shape.
				ITextRange textRange = textContentService.constructNewTextRange(textDoc, xTextCursor.getStart());
				viewCursor.goToRange(textRange, false);

				// The string is imported as RTF, so it must hold RTF markup; getBytes uses the
				// platform default charset.
				InputStream is = new ByteArrayInputStream(text.getBytes());

				// The import happens at the view cursor, which is why the cursor was moved into
				// the shape first; as a side effect, the user's visible cursor now sits inside the
				// shape.
				viewCursor.getTextCursorFromStart().insertDocument(is,
						RTFFilter.FILTER);
			} catch (TextException te) {
				te.printStackTrace();
			} catch (NOAException noae) {
				noae.printStackTrace();
			}
		}
	}
	
	@Override
	public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document,
			String referenceId) {
		// The position is read before removal, because the anchor belongs to the frame being
		// removed.
		OdfTextArtifactReferencePosition pos = getPositionForRepresentation(document, referenceId);
		
		OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
		ITextDocument textDocument = odfDoc.getDocument();
		
		XTextFramesSupplier textFramesSupplier = (XTextFramesSupplier) UnoRuntime
                .queryInterface(XTextFramesSupplier.class, textDocument
                        .getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();
		
		// Only a frame with this exact name is removed; if there is none, null is returned and
		// nothing changes.
		if (textFrames.hasByName(referenceId)) {
			try {
				Any textFrame = (Any) textFrames.getByName(referenceId);
				XTextContent textContent = (XTextContent) UnoRuntime
		                .queryInterface(XTextContent.class, textFrame);
				// The content service needs an ITextContent, so the raw UNO content is wrapped in
				// the adapter below.
				textDocument.getTextService().getTextContentService().removeTextContent(new TextContent(textContent, textDocument));
				
				return pos;
			} catch (NoSuchElementException e) {
				e.printStackTrace();
				return null;
			} catch (WrappedTargetException e) {
				e.printStackTrace();
				return null;
			} catch (TextException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		return null;
	}
	
	/**
	 * Holds a raw UNO text content and its document and passes them straight back, so the content
	 * can be handed to removeTextContent.
	 */
	private class TextContent implements ITextContent {

		private XTextContent xTextContent;
		private ITextDocument textDocument;
		
		public TextContent(XTextContent textContent, ITextDocument textDocument) {
			this.xTextContent = textContent;
			this.textDocument = textDocument;
		}
		
		@Override
		public XTextContent getXTextContent() {
			return xTextContent;
		}

		@Override
		public ITextDocument getTextDocument() {
			return textDocument;
		}

	}

	@Override
	public String getInputRepresentationType() {
		// Only representations of this type reach integrate, which casts to TextRepresentation.
		return "org.jalnero.representation.text";
	}

	@Override
	public List<String> getChapterTypeIds() {
		List<String> ids = new LinkedList<String>();
		// A new list on each call, so callers may change it freely.
		ids.add("odftext");

		return ids;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Simple Text";
	}

	@Override
	public OdfTextArtifactReferencePosition getPositionForRepresentation(
			EditorChapterDocument chapterDocument, String referenceId) {
		OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
		ITextDocument textDocument = odfTextChapterDocument.getDocument();

		XTextFramesSupplier textFramesSupplier = (XTextFramesSupplier) UnoRuntime
				.queryInterface(XTextFramesSupplier.class, textDocument
						.getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();

		try {
			// Returns null when no frame carries the reference id, which is the case for content
			// added by other integrators.
			if (textFrames.hasByName(referenceId)) {
				Any textFrame = (Any) textFrames.getByName(referenceId);
				XTextContent textContent = (XTextContent) UnoRuntime
						.queryInterface(XTextContent.class, textFrame);

				// The frame's anchor in the surrounding text serves as its position.
				XTextRange xTextRange = textContent.getAnchor();

				// TODO: use service
				ITextRange textRange = new TextRange(textDocument, xTextRange);

				OdfTextArtifactReferencePosition position = new OdfTextArtifactReferencePosition(
						odfTextChapterDocument, textRange);
				return position;
			} else {
				return null;
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
			return null;
		} catch (WrappedTargetException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public OperationConfiguration createConfiguration() {
		// This integrator has no options, so its configuration is empty.
		return new EmptyOperationConfiguration();
	}

}
