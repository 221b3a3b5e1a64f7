// Replacement for the office-access library (NOA): a text, such as the text of a table cell.
package ag.ion.bion.officelayer.text;

public interface IText {

	/** Replaces the whole text. */
	public void setText(String text);
}
