// Replacement for the office-access library (NOA): a cell of a text table.
package ag.ion.bion.officelayer.text;

public interface ITextTableCell {

	public ITextService getTextService();

	public void setCellParagraphStyle(String styleName) throws TextException;
}
