// Replacement for the office-access library (NOA): an office program reached over UNO.
package ag.ion.bion.officelayer.application;

import ag.ion.bion.officelayer.desktop.IDesktopService;
import ag.ion.bion.officelayer.document.IDocumentService;

public interface IOfficeApplication {

	public boolean isActive();

	public void activate() throws OfficeApplicationException;

	public IDesktopService getDesktopService() throws OfficeApplicationException;

	public IDocumentService getDocumentService() throws OfficeApplicationException;
}
