/*
 * Converts a chapter to PDF through an office application: the chapter's stored bytes are loaded
 * as a hidden document and exported with the PDF filter to the chapter name plus .pdf in the
 * output directory.
 */
package org.jalnero.exporter.odftext.pdf;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.application.OfficeApplicationException;
import ag.ion.bion.officelayer.document.DocumentDescriptor;
import ag.ion.bion.officelayer.document.DocumentException;
import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.filter.PDFFilter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.jalnero.exporter.odftext.AbstractOdfTextExporter;
import org.jalnero.openoffice.OpenOfficeManager;
import org.jalnero.repository.datamodel.Chapter;

public class OdfTextToPdfExporter extends AbstractOdfTextExporter {


	@Override
	public String getName() {
		return "PDF";
	}

	@Override
	protected void saveChapter(Chapter chapter, Map<String, Object> options) {
		String chapterPath = this.getFilePathOfChapter(chapter, options, ".pdf");
		
		IOfficeApplication app;
		try {
			
			OpenOfficeManager mgr = new OpenOfficeManager();
			// A new manager is created and activated for every chapter before the office
			// application is fetched from it.
			mgr.activate();
			app = mgr.getOfficeApplication();
			InputStream is = new ByteArrayInputStream(chapter.getChapterContent());
			IDocument doc = app.getDocumentService().loadDocument(is, DocumentDescriptor.DEFAULT_HIDDEN);
			try {
				doc.getPersistenceService().export(chapterPath, PDFFilter.FILTER);
			} finally {
				// Closing in finally releases the loaded document even when the export throws.
				doc.close();
			}
		}
		catch (DocumentException e) {
			// Checked office errors are rethrown unchecked, naming the target path in the message.
			throw new RuntimeException("Could not export chapter to " + chapterPath, e);
		} catch (OfficeApplicationException e) {
			throw new RuntimeException("Could not export chapter to " + chapterPath, e);
		}
	}
}
