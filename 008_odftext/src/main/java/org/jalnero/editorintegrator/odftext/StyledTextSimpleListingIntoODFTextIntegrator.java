/*
 * Integrates a simple listing into an ODF text chapter. It inserts a text shape at the reference
 * position with the page's usable width, strips the shape's borders and fills it with either the
 * listing's empty-listing message or one bullet paragraph per item. Item text is turned into RTF
 * and inserted through the view cursor, which is first moved into the shape; the cursor's
 * character formatting is saved and restored around each insertion. Locating and undoing an
 * integration both look up the text frame named by the reference id and use its anchor. Most UNO
 * failures are printed and swallowed, giving null, 0 or partial output.
 */
package org.jalnero.editorintegrator.odftext;

import ag.ion.bion.officelayer.filter.RTFFilter;
import ag.ion.bion.officelayer.internal.text.TextRange;
import ag.ion.bion.officelayer.text.ICharacterProperties;
import ag.ion.bion.officelayer.text.ITextContent;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextDocumentTextShape;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.IViewCursor;
import ag.ion.bion.officelayer.text.TextException;
import ag.ion.noa.NOAException;
import ag.ion.noa.graphic.TextInfo;

import com.sun.star.beans.PropertyValue;
import com.sun.star.beans.UnknownPropertyException;
import com.sun.star.beans.XPropertySet;
import com.sun.star.container.NoSuchElementException;
import com.sun.star.container.XIndexAccess;
import com.sun.star.container.XIndexReplace;
import com.sun.star.container.XNameAccess;
import com.sun.star.lang.WrappedTargetException;
import com.sun.star.lang.XMultiServiceFactory;
import com.sun.star.table.BorderLine;
import com.sun.star.text.ControlCharacter;
import com.sun.star.text.TextContentAnchorType;
import com.sun.star.text.XText;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextDocument;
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
import org.jalnero.representation.styleddocument.StyledSimpleListingRepresentation;
import org.jalnero.representation.styleddocument.conversion.RtfMapping;
import org.jalnero.representation.styleddocument.data.DocumentContent;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

/**
 * Callers must pass the matching representation and position subclasses, since integrate and the
 * position methods cast them without checks.
 */
public class StyledTextSimpleListingIntoODFTextIntegrator extends AbstractEditorIntegrator {

	public static final String ID = "org.jalnero.editorintegrator.styledtextsimplelisting4odftext";

	@Override
	public void integrate(String referenceId, ArtifactRepresentation representation, ArtifactType artifactType,
			ArtifactReferencePosition position) {
		// A representation or position of another type fails here with a ClassCastException before
		// anything is inserted.
		StyledSimpleListingRepresentation listingRep = (StyledSimpleListingRepresentation) representation;
		OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
		OdfTextChapterDocument doc = odfPosition.getChapterDocument();
		insertTextShapeWithListing(doc, odfPosition.getTextRange(), listingRep.getListing(), referenceId);
	}


	/**
	 * Steps run in a fixed order: measure the width, create and insert the shape, clear its
	 * borders, then fill it.
	 */
	private void insertTextShapeWithListing(
			OdfTextChapterDocument doc,
			ITextRange textRange,
			SimpleListing listing,
			String integrationId) {
		ITextDocument textDoc = doc.getDocument();	
		int availableWidth = getAvailableWidth(doc.getDocument());
		// The usable page width becomes the shape width, and the reference id is the first
		// argument; the other arguments are the same for every listing.
		TextInfo textInfo =
				new TextInfo(integrationId, (short) 1, (short) 3, availableWidth, false, true, 0, true, true, -1, TextContentAnchorType.AS_CHARACTER);
		ITextDocumentTextShape textShape = insertEmptyTextShape(textDoc, textInfo, textRange);
		// Null means constructing or inserting the shape failed, so nothing further is written.
		if (textShape == null) {
			return;
		}
		removeBorders(textShape);
		if (listing.isEmpty()) {
			TokenizedStyledDocument message = listing.getEmptyListingMessage();
			insertEmptyListingMessageIntoEmptyTextShape(textDoc, textShape, message);
		} else {
			List<DocumentContent> items = listing.getListItems();
			insertBulletListIntoEmptyTextShape(textDoc, textShape, items);
		}
	}

	/**
	 * Reads the first page's style only, so other page styles are not considered; UNO page values
	 * are in 1/100 mm, e.g. Width 21000 minus margins 2000 and 2000 gives 17000.
	 */
	private int getAvailableWidth(ITextDocument textDoc) {
		try {
			XPropertySet set = textDoc.getPageService().getPage(0).getPageStyle().getProperties().getXPropertySet();
			int pageWidth = (Integer) set.getPropertyValue("Width");
			int pageLeftBorderWidth = (Integer) set.getPropertyValue("LeftMargin"); 
			int pageRightBorderWidth = (Integer) set.getPropertyValue("RightMargin"); 
			int availableWidth = pageWidth - pageLeftBorderWidth - pageRightBorderWidth;
			return availableWidth;
		} catch (TextException e) {
			e.printStackTrace();
		} catch (UnknownPropertyException e) {
			e.printStackTrace();
		} catch (WrappedTargetException e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so a failed lookup yields a width of 0.
		return 0;
	}

	private ITextDocumentTextShape insertEmptyTextShape(
			ITextDocument textDoc,
			TextInfo textInfo,
			ITextRange textRange) {
		ITextContentService textContentService = textDoc.getTextService().getTextContentService();
		try {
			ITextDocumentTextShape textDocumentTextShape =
					textContentService.constructNewTextShape(textInfo);
			// The new shape is placed at the range taken from the reference position.
			textContentService.insertTextContent(textRange, textDocumentTextShape);
			return textDocumentTextShape;
		} catch (TextException e) {
			e.printStackTrace();
		}
		return null;
	}


	private void removeBorders(ITextDocumentTextShape textShape) {
		try {  
			XTextContent xTextShape = textShape.getXTextContent();

			XPropertySet xProps = (XPropertySet)UnoRuntime.queryInterface(XPropertySet.class, xTextShape);  

			BorderLine blTop = new BorderLine();
			// Every border gets the same color constant, and a new BorderLine keeps its numeric
			// width fields at 0.
			blTop.Color = 0xffffffff;
			BorderLine blBottom = new BorderLine();
			blBottom.Color = 0xffffffff;
			BorderLine blLeft = new BorderLine();
			blLeft.Color = 0xffffffff;

			BorderLine blRight = new BorderLine();
			blRight.Color = 0xffffffff;

			xProps.setPropertyValue( "TopBorder", blTop);
			// Zero margins remove the spacing between the shape edge and its text on all four
			// sides.
			xProps.setPropertyValue( "TopMargin", 0);
			xProps.setPropertyValue( "BottomBorder", blBottom);
			xProps.setPropertyValue( "BottomMargin", 0);
			xProps.setPropertyValue( "LeftBorder", blLeft);
			xProps.setPropertyValue( "LeftMargin", 0);
			xProps.setPropertyValue( "RightBorder", blRight);
			xProps.setPropertyValue( "RightMargin", 0);  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void insertEmptyListingMessageIntoEmptyTextShape(
			ITextDocument textDoc, ITextDocumentTextShape textShape,
			TokenizedStyledDocument emptyListingMessage) {
		// addStyledText writes at the view cursor, so the cursor must be inside the shape first.
		setCursorIntoTextShape(textDoc, textShape);
		addStyledText(emptyListingMessage, textDoc);
	}


	private void insertBulletListIntoEmptyTextShape(
			ITextDocument textDoc,
			ITextDocumentTextShape textShape,
			List<DocumentContent> items) {

		setCursorIntoTextShape(textDoc, textShape);
		// Numbering is applied to the shape's first paragraph before any text is inserted.
		convertToBulletParagraph(textDoc, textShape);

		for (int i = 0; i < items.size(); i++) {
			DocumentContent c = items.get(i);
			if (c instanceof TokenizedStyledDocument) {
				addStyledText((TokenizedStyledDocument) c, textDoc);
				// Breaks go only between items, so three items give three paragraphs and no
				// trailing empty one.
				if (!isLast(i, items)) {
					insertParagraphBreak(textShape);
				}
			} else {
				// Items inserted before a non-styled item stay in the shape when this exception is
				// thrown.
				throw new RuntimeException("Currently only styled text can be added to a listing, but found " + c.getClass());
			}
		}
	}

	private void setCursorIntoTextShape(ITextDocument textDoc,
			ITextDocumentTextShape textShape) {
		IViewCursor viewCursor = textDoc.getViewCursorService().getViewCursor();
		XText xShapeText = textShape.getXText();
		// A fresh text cursor starts at the beginning of the shape's own text, not the main
		// document text.
		XTextCursor xTextCursor = xShapeText.createTextCursor(); 
		ITextContentService textContentService = textDoc.getTextService().getTextContentService();
		try {
			ITextRange textRange = textContentService.constructNewTextRange(textDoc, xTextCursor.getStart());
			// Passing false moves the view cursor without extending a selection.
			viewCursor.goToRange(textRange, false);
		} catch (TextException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: with a list of size 3, only i = 2 returns true.
	 */
	private boolean isLast(int i, List<?> list) {
		if (i == list.size() - 1) {
			return true;
		} else {
			return false;
		}
	}

	private void insertParagraphBreak(ITextDocumentTextShape textShape) {
		try {
			XText xShapeText= textShape.getXText();
			// The break is appended at the end of the shape's text, not at the view cursor; false
			// means no existing text is replaced.
			xShapeText.insertControlCharacter(xShapeText.getEnd(), ControlCharacter.PARAGRAPH_BREAK, false);
		} catch (com.sun.star.lang.IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The RTF is inserted at the view cursor's position, and the five character properties read
	 * beforehand are then written back there.
	 */
	private void addStyledText(TokenizedStyledDocument doc, ITextDocument textDoc) {
		try {
			IViewCursor cursor = textDoc.getViewCursorService().getViewCursor();

			XPropertySet originalCharProperties = getCurrentCharProperties(cursor);
			Object[] originalCharValues = readCharValues(originalCharProperties);

			// The RtfMapping renders the tokenized styled text as an RTF string.
			String rtfString = doc.getMarkedUpText(new RtfMapping());

			// getBytes uses the platform default charset, so the RTF bytes depend on the JVM's
			// encoding.
			InputStream is = new ByteArrayInputStream(rtfString.getBytes());
			cursor.getTextCursorFromStart().insertDocument(is, RTFFilter.FILTER);
			// Writes the saved character values back at the cursor after the insertion.
			restoreCharValues(cursor, originalCharValues);
		} catch (NOAException e) {
			// Only NOAException is caught; runtime exceptions from the conversion propagate to the
			// caller.
			e.printStackTrace();
		}
	}

	private XPropertySet getCurrentCharProperties(IViewCursor cursor) {
		// Reads the character properties at a text cursor built from the view cursor's start.
		ICharacterProperties props = cursor.getTextCursorFromStart().getCharacterProperties();
		XPropertySet currentPropertySet = props.getXPropertySet();
		return currentPropertySet;
	}

	/**
	 * Shared by read and restore, so index i in the value array always belongs to the name at
	 * index i.
	 */
	private static final String[] CHAR_PROPERTY_NAMES =
			{"CharWeight", "CharPosture", "CharUnderline", "CharColor", "CharFontName"};

	private Object[] readCharValues(XPropertySet set) {
		Object[] values = new Object[CHAR_PROPERTY_NAMES.length];
		for (int i = 0; i < CHAR_PROPERTY_NAMES.length; i++) {
			try {
				// A property that cannot be read leaves null in its slot.
				values[i] = set.getPropertyValue(CHAR_PROPERTY_NAMES[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return values;
	}

	private void restoreCharValues(IViewCursor cursor, Object[] values) {
		XPropertySet newXPropertySet = cursor.getTextCursorFromStart().getCharacterProperties().getXPropertySet();
		for (int i = 0; i < CHAR_PROPERTY_NAMES.length; i++) {
			// Null slots are skipped, so properties that failed to read are left as they are.
			if (values[i] == null) {
				continue;
			}
			try {
				newXPropertySet.setPropertyValue(CHAR_PROPERTY_NAMES[i], values[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a numbering rule set from the document's service factory, edits level 0 and assigns
	 * it to the first paragraph of the shape.
	 */
	private void convertToBulletParagraph(ITextDocument textDoc, ITextDocumentTextShape textShape) {  
		//Classes for accessing the document  
		XIndexAccess xNum;  
		XMultiServiceFactory mxDocFactory;  

		try {   

			// classes and interfaces required for changing TextDocument to a bullet list
			XText xText = textShape.getXText();
			XTextCursor tc = xText.createTextCursor();  
			XTextDocument mxDocText = textDoc.getXTextDocument();  

			// Get a number rule using The MultiServiceFactory  
			mxDocFactory = (XMultiServiceFactory)UnoRuntime.queryInterface(XMultiServiceFactory.class , mxDocText);  
			xNum = (XIndexAccess)UnoRuntime.queryInterface (  
					XIndexAccess.class ,  
					mxDocFactory.createInstance("com.sun.star.text.NumberingRules"));  
			XIndexReplace xReplace =
					(XIndexReplace) UnoRuntime.queryInterface (
							XIndexReplace.class, xNum );  

			//Apply to a paragraph  
			XPropertySet xParas = (XPropertySet)UnoRuntime.queryInterface (  
					XPropertySet.class , tc);  

			// Level 0's property array is changed in place and written back through XIndexReplace
			// after each matching property.
			PropertyValue[] aProps = (PropertyValue[]) xNum.getByIndex ( 0 ) ;  
			for (int j = 0 ; j < aProps.length ; j ++)
			{  
				if
				(  aProps [ j ] . Name . equals (  "NumberingType" ))
				{  
					// NumberingType is set to the constant 6 as a Short value.
					aProps [ j ] . Value = new Short (( short )  6 ) ;  
					xReplace. replaceByIndex(0,aProps) ;  
				}  
				if (  aProps [ j ] . Name . equals (  "NumberingLevel" ) )
				{
					aProps [ j ] . Value =  0; 
					xReplace. replaceByIndex(0,aProps) ;  
				}  
			} 
			// The rules are set on a cursor at the start of the shape text, so they apply to the
			// paragraph that holds it.
			xParas.setPropertyValue("NumberingRules" , xNum);  
		}  
		catch (Exception e)  
		{  
			// Any failure leaves the shape text without numbering; the caller still inserts the
			// items.
			e.printStackTrace();  
		}  
	}


	@Override
	public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document, String referenceId) {
		// The position is read before removal, because the frame's anchor is needed to build it.
		OdfTextArtifactReferencePosition pos = getPositionForRepresentation(document, referenceId);
		OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
		ITextDocument textDocument = odfDoc.getDocument();
		XTextFramesSupplier textFramesSupplier = (XTextFramesSupplier) UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();
		if (textFrames.hasByName(referenceId)) {
			Any textFrame;
			try {
				textFrame = (Any) textFrames.getByName(referenceId);
				XTextContent textContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, textFrame);
				// The frame is wrapped in the local TextContent adapter so the content service can
				// remove it.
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
		// Null means no frame had that name, or the lookup or removal failed.
		return null;
	}

	/**
	 * Minimal ITextContent pairing a raw UNO text content with its document, used only for
	 * removal.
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

	/**
	 * Must match the representation type of StyledSimpleListingRepresentation, which integrate
	 * casts to.
	 */
	public String getInputRepresentationType() {
		return "org.jalnero.representation.styleddocumentsimplelisting";
	}

	public List<String> getChapterTypeIds() {
		// The single chapter type id odftext matches the OdfTextChapterDocument cast used
		// throughout.
		List<String> ids = new LinkedList<String>();
		ids.add("odftext");
		return ids;
	}

	public String getId() {
		return ID;
	}

	public String getDescription() {
		return "Simple Listing";
	}


	@Override
	public OdfTextArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument, String referenceId) {
		OdfTextChapterDocument odfTextChapterDocument = (OdfTextChapterDocument) chapterDocument;
		ITextDocument textDocument = odfTextChapterDocument.getDocument();
		XTextFramesSupplier textFramesSupplier = (XTextFramesSupplier) UnoRuntime.queryInterface(XTextFramesSupplier.class, textDocument.getXTextDocument());
		XNameAccess textFrames = textFramesSupplier.getTextFrames();
		try {
			if(textFrames.hasByName(referenceId)) {
				Any textFrame = (Any) textFrames.getByName(referenceId);
				XTextContent textContent = (XTextContent) UnoRuntime.queryInterface(XTextContent.class, textFrame);
				// The anchor is the text range the frame is attached to in the document, which the
				// new position wraps.
				XTextRange xTextRange = textContent.getAnchor();
				ITextRange textRange = new TextRange(textDocument, xTextRange);
				OdfTextArtifactReferencePosition position = new OdfTextArtifactReferencePosition(odfTextChapterDocument, textRange);
				return position;
			} else {
				return null;
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		} catch (WrappedTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public OperationConfiguration createConfiguration() {
		// The integrator has no settings, so an empty configuration is returned.
		return new EmptyOperationConfiguration();
	}

}
