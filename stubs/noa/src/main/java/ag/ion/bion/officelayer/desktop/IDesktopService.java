// Replacement for the office-access library (NOA): the office desktop.
package ag.ion.bion.officelayer.desktop;

import ag.ion.noa.NOAException;

public interface IDesktopService {

	/** Ends the office program. */
	public void terminate() throws NOAException;
}
