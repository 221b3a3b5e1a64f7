// Replacement for the office-access library (NOA): a model cursor in a text.
package ag.ion.bion.officelayer.text;

import ag.ion.bion.officelayer.filter.IFilter;
import ag.ion.noa.NOAException;

import java.io.InputStream;

public interface ITextCursor {

	public void gotoRange(ITextRange textRange, boolean select);

	public String getString();

	/** Inserts the document read from the stream with the filter at the cursor. */
	public void insertDocument(InputStream inputStream, IFilter filter) throws NOAException;

	public ICharacterProperties getCharacterProperties();

	public ITextRange getStart();

	public ITextRange getEnd();
}
