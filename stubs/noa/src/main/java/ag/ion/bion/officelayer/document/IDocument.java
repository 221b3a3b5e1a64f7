// Replacement for the office-access library (NOA): a document open in the office.
package ag.ion.bion.officelayer.document;

import ag.ion.bion.officelayer.desktop.IFrame;

import com.sun.star.lang.XComponent;

public interface IDocument {

	public IPersistenceService getPersistenceService();

	public IFrame getFrame();

	public XComponent getXComponent();

	public boolean isModified();

	/** Stores the document to the file it was loaded from. */
	public void store() throws DocumentException;

	/** Closes the document in the office. */
	public void close();
}
