// Replacement for the office-access library (NOA): entry point to the installed office programs.
package ag.ion.bion.officelayer.application;

import ag.ion.bion.officelayer.internal.application.LocalOfficeApplication;

public class OfficeApplicationRuntime {

	/**
	 * The libraries location of the original library is not needed here: the office is looked up
	 * on the PATH and in the usual installation folders.
	 */
	public static IApplicationAssistant getApplicationAssistant(String librariesLocation)
			throws OfficeApplicationException {
		return new IApplicationAssistant() {
			@Override
			public ILazyApplicationInfo[] getLocalApplications() throws OfficeApplicationException {
				final String home = LocalOfficeApplication.findOfficeHome();
				if (home == null) {
					return new ILazyApplicationInfo[0];
				}
				return new ILazyApplicationInfo[] { () -> home };
			}
		};
	}
}
