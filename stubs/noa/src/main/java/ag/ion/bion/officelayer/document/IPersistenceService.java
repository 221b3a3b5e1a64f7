// Replacement for the office-access library (NOA): writes a document to a file.
package ag.ion.bion.officelayer.document;

import ag.ion.bion.officelayer.filter.IFilter;

public interface IPersistenceService {

	/** Writes the document to the file at the given path in the format of the filter. */
	public void export(String path, IFilter filter) throws DocumentException;
}
