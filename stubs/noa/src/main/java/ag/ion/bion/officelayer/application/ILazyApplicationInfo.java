// Replacement for the office-access library (NOA): an installed office program.
package ag.ion.bion.officelayer.application;

public interface ILazyApplicationInfo {

	/** The office's installation folder (the one holding program/soffice). */
	public String getHome();
}
