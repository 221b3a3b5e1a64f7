/*
 * Inserts an error message as a red-bordered text shape into an ODF text chapter, and later finds
 * or removes that shape again by its reference id. The caller sets the message with
 * setErrorMessage, and then integrate anchors a new, empty text shape at the given text range. The
 * shape's text is then filled by running the message through the RTF import filter at the view
 * cursor. undoIntegration and getPositionForRepresentation both look the inserted content up as a
 * text frame whose name is the reference id, so each expects that name to match.
 */
package org.jalnero.projecttype.openoffice;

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

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.integrator.ErrorMessageIntegrator;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public class ErrorMessageIntoODFTextIntegrator extends ErrorMessageIntegrator {
	public static final String ID = "org.jalnero.editorintegrator.uncomputable4odftext";
	
	/**
	 * Shared by every later integrate call on this instance; it must be set first, because its
	 * bytes are read when the shape is filled.
	 */
	private String errorMessage;
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	/**
	 * The position must be an OdfTextArtifactReferencePosition, or the cast throws
	 * ClassCastException; the shape is placed at that position's text range.
	 */
	public void integrate(String referenceId, ArtifactRepresentation representation,
			ArtifactType artifactType, ArtifactReferencePosition position) {
		OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
		OdfTextChapterDocument doc = odfPosition.getChapterDocument();
		insertErrorMessage(doc, odfPosition.getTextRange(), referenceId);
	}
	
	private void insertErrorMessage(OdfTextChapterDocument doc,
			ITextRange textRange, String referenceId) {
		ITextDocument textDoc = doc.getDocument();
		TextInfo textInfo = new TextInfo(referenceId, (short) 1, (short) 3, 0,
				true, true, 0, true, true, 0xff0000,
				TextContentAnchorType.AS_CHARACTER);
		ITextDocumentTextShape textShape = insertEmptyTextShape(textDoc, textInfo, textRange);
		// If insertEmptyTextShape failed it returns null, and no text is inserted.
		if (textShape != null) {
			insertRenderedRTFIntoEmptyTextShape(textDoc, textShape, errorMessage);
		}
	}

	/**
	 * Builds the shape from textInfo and inserts it at textRange; a TextException is printed and
	 * turned into a null return, which the caller treats as nothing inserted.
	 */
	private ITextDocumentTextShape insertEmptyTextShape(ITextDocument textDoc,
			TextInfo textInfo, ITextRange textRange) {
		ITextContentService textContentService = textDoc.getTextService().getTextContentService();
		try {
			ITextDocumentTextShape textDocumentTextShape = textContentService.constructNewTextShape(textInfo);
			textContentService.insertTextContent(textRange, textDocumentTextShape);
			return textDocumentTextShape;
		} catch (TextException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The text is treated as RTF source, not plain text. If the shape exposes no XText, nothing
	 * happens, and a TextException or NOAException is printed and swallowed.
	 */
	private void insertRenderedRTFIntoEmptyTextShape(ITextDocument textDoc, ITextDocumentTextShape textDocumentTextShape, String text) {
	XText xText = textDocumentTextShape.getXText();
	if (xText != null) {
        XTextCursor xTextCursor = xText.createTextCursor();
        // The cursor starts at the beginning of the shape's own text, so the import lands inside
        // the shape rather than in the body text.
        xTextCursor.gotoStart(false);
        
        IViewCursor viewCursor = textDoc.getViewCursorService().getViewCursor();
        try {
        	// Create text range object
        	ITextContentService textContentService = textDoc.getTextService().getTextContentService();
        	// Wraps the shape-internal start position in an ITextRange so the view cursor can be
        	// moved onto it.
        	ITextRange textRange = textContentService.constructNewTextRange(textDoc, xTextCursor.getStart());

        	// Set view cursor
        	viewCursor.goToRange(textRange, false);
        	
			// getBytes uses the platform default charset, and the RTF filter parses these bytes as
			// a document.
			InputStream is = new ByteArrayInputStream(text.getBytes());
			// Insertion happens at a text cursor taken from the view cursor's start, which the
			// previous step placed at the start of the shape.
			viewCursor.getTextCursorFromStart().insertDocument(is, RTFFilter.FILTER);
		} catch (TextException te) {
			te.printStackTrace();
		} catch (NOAException noae) {
			noae.printStackTrace();
		}
	}
	}

	@Override
	public OdfTextArtifactReferencePosition undoIntegration(
			EditorChapterDocument document, String referenceId) {
		// The position is read before removal, because once the frame is gone the name lookup
		// finds nothing and would return null.
		OdfTextArtifactReferencePosition pos = getPositionForRepresentation(document, referenceId);
		OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
		final ITextDocument textDocument = odfDoc.getDocument();
		final XTextFramesSupplier textFramesSupplier =
			(XTextFramesSupplier)UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();
		if (textFrames.hasByName(referenceId)) { 
			try {
				Any textFrame = (Any)textFrames.getByName(referenceId);
				XTextContent textContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, textFrame);
				// The raw XTextContent is wrapped in the TextContent adapter below, since
				// removeTextContent takes an ITextContent. On success the earlier position is
				// returned; a missing frame or any caught exception ends in null.
				textDocument.getTextService().getTextContentService().removeTextContent(new TextContent(textContent, textDocument));
				return pos;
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
	 * Minimal adapter that pairs a UNO text content with its document so it can be passed to the
	 * NOA content service.
	 */
	private class TextContent implements ITextContent {
		private XTextContent xTextContent;
		private ITextDocument textDocument;
		public TextContent(XTextContent textContent, ITextDocument textDocument) {
			xTextContent = textContent;
			this.textDocument = textDocument;
		}
		public XTextContent getXTextContent() {
			return xTextContent;
		}
		public ITextDocument getTextDocument() {
			return textDocument;
		}
	}

	public String getInputRepresentationType() {
		return "uncomputable";
	}
	
	/**
	 * A new one-element list is built on each call.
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
		return "Simple Text";
	}
	
	/**
	 * Returns the position of the frame's anchor, or null when no frame has that name or the
	 * lookup throws.
	 */
	@Override
	public OdfTextArtifactReferencePosition getPositionForRepresentation(
			EditorChapterDocument chapterDocument, String referenceId) {
		OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
		ITextDocument textDocument = odfTextChapterDocument.getDocument();
		final XTextFramesSupplier textFramesSupplier =
			(XTextFramesSupplier)UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();
		try {
			if (textFrames.hasByName(referenceId)) { 
				final Any textFrame = (Any)textFrames.getByName(referenceId);
				final XTextContent textContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, textFrame);
				// The anchor is where the frame sits in the body text, so the returned range
				// points at the insertion point and not at the text inside the frame.
				final XTextRange xTextRange = textContent.getAnchor();
				final ITextRange textRange = new TextRange(textDocument, xTextRange);
				OdfTextArtifactReferencePosition position = new OdfTextArtifactReferencePosition(odfTextChapterDocument, textRange);
				return position;
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		} catch (WrappedTargetException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

}
