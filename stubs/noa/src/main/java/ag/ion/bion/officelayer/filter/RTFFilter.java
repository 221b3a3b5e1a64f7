// Replacement for the office-access library (NOA): the RTF filter of text documents.
package ag.ion.bion.officelayer.filter;

public class RTFFilter implements IFilter {

	public static final IFilter FILTER = new RTFFilter();

	@Override
	public String getFilterName() {
		return "Rich Text Format";
	}
}
