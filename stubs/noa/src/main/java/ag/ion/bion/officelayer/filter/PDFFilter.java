// Replacement for the office-access library (NOA): the PDF export filter of text documents.
package ag.ion.bion.officelayer.filter;

public class PDFFilter implements IFilter {

	public static final IFilter FILTER = new PDFFilter();

	@Override
	public String getFilterName() {
		return "writer_pdf_Export";
	}
}
