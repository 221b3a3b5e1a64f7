// Replacement for the office-access library (NOA): finds the office programs installed on this machine.
package ag.ion.bion.officelayer.application;

public interface IApplicationAssistant {

	public ILazyApplicationInfo[] getLocalApplications() throws OfficeApplicationException;
}
