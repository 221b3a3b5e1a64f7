// Replacement for the office-access library (NOA): a text document open in the office, serving its text, cursor, content, table, page, bookmark and persistence services.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.desktop.IFrame;
import ag.ion.bion.officelayer.document.DocumentException;
import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.document.IPersistenceService;
import ag.ion.bion.officelayer.filter.IFilter;
import ag.ion.bion.officelayer.internal.application.LocalOfficeApplication;
import ag.ion.bion.officelayer.text.IBookmark;
import ag.ion.bion.officelayer.text.IBookmarkService;
import ag.ion.bion.officelayer.text.IPage;
import ag.ion.bion.officelayer.text.IPageService;
import ag.ion.bion.officelayer.text.IPageStyle;
import ag.ion.bion.officelayer.text.IPageStyleProperties;
import ag.ion.bion.officelayer.text.ITextContent;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextCursorService;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextDocumentImage;
import ag.ion.bion.officelayer.text.ITextDocumentTextShape;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.ITextService;
import ag.ion.bion.officelayer.text.ITextTable;
import ag.ion.bion.officelayer.text.ITextTableService;
import ag.ion.bion.officelayer.text.IViewCursor;
import ag.ion.bion.officelayer.text.IViewCursorService;
import ag.ion.bion.officelayer.text.TextException;
import ag.ion.noa.graphic.GraphicInfo;
import ag.ion.noa.graphic.TextInfo;

import com.sun.star.beans.PropertyValue;
import com.sun.star.beans.XPropertySet;
import com.sun.star.container.XNameAccess;
import com.sun.star.container.XNamed;
import com.sun.star.frame.XController;
import com.sun.star.frame.XModel;
import com.sun.star.frame.XStorable;
import com.sun.star.graphic.GraphicProvider;
import com.sun.star.graphic.XGraphic;
import com.sun.star.lang.XComponent;
import com.sun.star.lang.XMultiServiceFactory;
import com.sun.star.lib.uno.adapter.ByteArrayToXInputStreamAdapter;
import com.sun.star.style.XStyleFamiliesSupplier;
import com.sun.star.text.SizeType;
import com.sun.star.text.XBookmarksSupplier;
import com.sun.star.text.XPageCursor;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextDocument;
import com.sun.star.text.XTextRange;
import com.sun.star.text.XTextTable;
import com.sun.star.text.XTextTablesSupplier;
import com.sun.star.text.XTextViewCursor;
import com.sun.star.text.XTextViewCursorSupplier;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;
import com.sun.star.util.XCloseable;
import com.sun.star.util.XModifiable;

public class TextDocument implements ITextDocument, ITextContentService, ITextCursorService,
		IViewCursorService, ITextTableService, IPageService, IBookmarkService, IPersistenceService {

	private XComponent component;
	private XTextDocument xTextDocument;
	private XComponentContext context;

	public TextDocument(XComponent component, XComponentContext context) {
		this.component = component;
		this.context = context;
		xTextDocument = UnoRuntime.queryInterface(XTextDocument.class, component);
	}

	// ----- document

	@Override
	public XComponent getXComponent() {
		return component;
	}

	@Override
	public XTextDocument getXTextDocument() {
		return xTextDocument;
	}

	@Override
	public IFrame getFrame() {
		return () -> UnoRuntime.queryInterface(XModel.class, component).getCurrentController().getFrame();
	}

	@Override
	public IPersistenceService getPersistenceService() {
		return this;
	}

	@Override
	public boolean isModified() {
		return UnoRuntime.queryInterface(XModifiable.class, component).isModified();
	}

	@Override
	public void store() throws DocumentException {
		try {
			UnoRuntime.queryInterface(XStorable.class, component).store();
		} catch (com.sun.star.io.IOException e) {
			throw new DocumentException(e);
		}
	}

	@Override
	public void export(String path, IFilter filter) throws DocumentException {
		try {
			UnoRuntime.queryInterface(XStorable.class, component).storeToURL(LocalOfficeApplication.toURL(path),
					new PropertyValue[] { LocalOfficeApplication.property("FilterName", filter.getFilterName()) });
		} catch (com.sun.star.io.IOException e) {
			throw new DocumentException(e);
		}
	}

	@Override
	public void close() {
		try {
			UnoRuntime.queryInterface(XCloseable.class, component).close(true);
		} catch (com.sun.star.util.CloseVetoException e) {
			component.dispose();
		}
	}

	@Override
	public ITextService getTextService() {
		return new TextService(this, xTextDocument.getText());
	}

	@Override
	public ITextCursor getTextCursor() {
		return new TextCursor(this, xTextDocument.getText().createTextCursor());
	}

	@Override
	public IViewCursorService getViewCursorService() {
		return this;
	}

	@Override
	public IViewCursor getViewCursor() {
		return new ViewCursor(this, getXViewCursor());
	}

	private XTextViewCursor getXViewCursor() {
		XController controller = xTextDocument.getCurrentController();
		return UnoRuntime.queryInterface(XTextViewCursorSupplier.class, controller).getViewCursor();
	}

	// ----- contents

	private Object createInstance(String service) throws TextException {
		try {
			return UnoRuntime.queryInterface(XMultiServiceFactory.class, xTextDocument).createInstance(service);
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		}
	}

	@Override
	public ITextDocumentTextShape constructNewTextShape(TextInfo textInfo) throws TextException {
		Object frame = createInstance("com.sun.star.text.TextFrame");
		try {
			UnoRuntime.queryInterface(XNamed.class, frame).setName(textInfo.getName());
			XPropertySet properties = UnoRuntime.queryInterface(XPropertySet.class, frame);
			properties.setPropertyValue("AnchorType", textInfo.getAnchor());
			properties.setPropertyValue("VertOrient", textInfo.getVerticalAlignment());
			properties.setPropertyValue("HoriOrient", textInfo.getHorizontalAlignment());
			if (textInfo.getWidth() > 0) {
				properties.setPropertyValue("Width", textInfo.getWidth());
			}
			properties.setPropertyValue("WidthType", textInfo.isAutoWidth() ? SizeType.MIN : SizeType.FIX);
			if (textInfo.getHeight() > 0) {
				properties.setPropertyValue("Height", textInfo.getHeight());
			}
			properties.setPropertyValue("SizeType", textInfo.isAutoHeight() ? SizeType.MIN : SizeType.FIX);
			if (textInfo.getBackColor() != -1) {
				properties.setPropertyValue("BackColor", textInfo.getBackColor());
				properties.setPropertyValue("BackTransparent", false);
			}
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		}
		return new TextContent(this, UnoRuntime.queryInterface(XTextContent.class, frame));
	}

	@Override
	public ITextDocumentImage constructNewImage(GraphicInfo graphicInfo) throws TextException {
		Object image = createInstance("com.sun.star.text.TextGraphicObject");
		try {
			XGraphic graphic = GraphicProvider.create(context).queryGraphic(new PropertyValue[] {
					LocalOfficeApplication.property("InputStream",
							new ByteArrayToXInputStreamAdapter(graphicInfo.getData())) });
			XPropertySet properties = UnoRuntime.queryInterface(XPropertySet.class, image);
			properties.setPropertyValue("Graphic", graphic);
			properties.setPropertyValue("AnchorType", graphicInfo.getAnchor());
			properties.setPropertyValue("VertOrient", graphicInfo.getVerticalAlignment());
			properties.setPropertyValue("HoriOrient", graphicInfo.getHorizontalAlignment());
			properties.setPropertyValue("Width", graphicInfo.getWidth());
			properties.setPropertyValue("Height", graphicInfo.getHeight());
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		}
		return new TextContent(this, UnoRuntime.queryInterface(XTextContent.class, image));
	}

	@Override
	public ITextRange constructNewTextRange(IDocument document, XTextRange xTextRange) throws TextException {
		return new TextRange(document, xTextRange);
	}

	@Override
	public void insertTextContent(ITextRange textRange, ITextContent textContent) throws TextException {
		XTextRange range = textRange.getXTextRange();
		try {
			range.getText().insertTextContent(range, textContent.getXTextContent(), false);
		} catch (com.sun.star.lang.IllegalArgumentException e) {
			throw new TextException(e);
		}
	}

	@Override
	public void removeTextContent(ITextContent textContent) throws TextException {
		XTextContent content = textContent.getXTextContent();
		try {
			content.getAnchor().getText().removeTextContent(content);
		} catch (com.sun.star.container.NoSuchElementException e) {
			throw new TextException(e);
		}
	}

	// ----- tables

	@Override
	public ITextTableService getTextTableService() {
		return this;
	}

	@Override
	public ITextTable constructTextTable(int rows, int columns) throws TextException {
		XTextTable table = UnoRuntime.queryInterface(XTextTable.class, createInstance("com.sun.star.text.TextTable"));
		table.initialize(rows, columns);
		return new TextTable(this, table);
	}

	@Override
	public ITextTable getTextTable(String name) throws TextException {
		XNameAccess tables = UnoRuntime.queryInterface(XTextTablesSupplier.class, xTextDocument).getTextTables();
		try {
			return new TextTable(this, UnoRuntime.queryInterface(XTextTable.class, tables.getByName(name)));
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		}
	}

	// ----- pages

	@Override
	public IPageService getPageService() {
		return this;
	}

	/**
	 * Reads the page style of the page through the view cursor, which is put back where it was.
	 */
	@Override
	public IPage getPage(int index) throws TextException {
		XTextViewCursor viewCursor = getXViewCursor();
		XTextRange start = viewCursor.getStart();
		XTextRange end = viewCursor.getEnd();
		try {
			UnoRuntime.queryInterface(XPageCursor.class, viewCursor).jumpToPage((short) (index + 1));
			String styleName = (String) UnoRuntime.queryInterface(XPropertySet.class, viewCursor)
					.getPropertyValue("PageStyleName");
			XNameAccess pageStyles = UnoRuntime.queryInterface(XNameAccess.class,
					UnoRuntime.queryInterface(XStyleFamiliesSupplier.class, xTextDocument).getStyleFamilies()
							.getByName("PageStyles"));
			XPropertySet style = UnoRuntime.queryInterface(XPropertySet.class, pageStyles.getByName(styleName));
			IPageStyleProperties properties = () -> style;
			IPageStyle pageStyle = () -> properties;
			return () -> pageStyle;
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		} finally {
			viewCursor.gotoRange(start, false);
			viewCursor.gotoRange(end, true);
		}
	}

	// ----- bookmarks

	@Override
	public IBookmark getBookmark(String name) {
		XNameAccess bookmarks = UnoRuntime.queryInterface(XBookmarksSupplier.class, xTextDocument).getBookmarks();
		if (!bookmarks.hasByName(name)) {
			return null;
		}
		try {
			XTextContent bookmark = UnoRuntime.queryInterface(XTextContent.class, bookmarks.getByName(name));
			return new TextRange(this, bookmark.getAnchor());
		} catch (com.sun.star.uno.Exception e) {
			return null;
		}
	}
}
