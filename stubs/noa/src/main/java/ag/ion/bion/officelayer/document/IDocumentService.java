// Replacement for the office-access library (NOA): loads documents into the office.
package ag.ion.bion.officelayer.document;

import java.io.InputStream;

public interface IDocumentService {

	public IDocument loadDocument(InputStream inputStream, IDocumentDescriptor descriptor)
			throws DocumentException;

	/** Loads the document stored in the given file; it can then be stored back with {@link IDocument#store()}. */
	public IDocument loadDocument(String path, IDocumentDescriptor descriptor) throws DocumentException;
}
