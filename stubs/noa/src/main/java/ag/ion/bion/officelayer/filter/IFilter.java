// Replacement for the office-access library (NOA): an office import/export filter.
package ag.ion.bion.officelayer.filter;

public interface IFilter {

	/** The office's name of the filter. */
	public String getFilterName();
}
