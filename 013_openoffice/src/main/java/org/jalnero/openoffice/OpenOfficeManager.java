/*
 * Looks up the editor core plugin's managed local office application and starts it on the UI
 * thread through the NOA UI plugin when it is not running. It terminates that application's
 * desktop on request and reports the home path of the first locally installed office. The
 * application is cached in a static field that all instances share, and each lookup refreshes it.
 */
package org.jalnero.openoffice;

import ag.ion.bion.officelayer.application.IApplicationAssistant;
import ag.ion.bion.officelayer.application.ILazyApplicationInfo;
import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.application.OfficeApplicationException;
import ag.ion.bion.officelayer.application.OfficeApplicationRuntime;
import ag.ion.bion.workbench.office.editor.core.EditorCorePlugin;
import ag.ion.noa.NOAException;
import ag.ion.noa4e.ui.NOAUIPlugin;

import org.jalnero.dependencyactivator.activation.IActivationStartup;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class OpenOfficeManager implements IActivationStartup {

    /**
     * Set by getOfficeApplication; because it is static, a value fetched through one instance is
     * seen by another instance's shutdown check.
     */
    private static IOfficeApplication officeApplication;

    public void startup() {

    }

    public IOfficeApplication getOfficeApplication() {
        officeApplication = EditorCorePlugin.getDefault()
                                            .getManagedLocalOfficeApplication();
        return officeApplication;
    }

    public void activate() {
        // syncExec blocks the caller until doActivate has run on the display thread, where SWT
        // requires widget access such as reading a shell to happen.
        Display.getDefault()
               .syncExec(new Runnable() {
                            @Override
                            public void run() {
                                doActivate();
                            }
                        });
    }

    private void doActivate() {
        IOfficeApplication app = getOfficeApplication();
        // Starts the office only when it is not already active, so repeated calls leave a running
        // office untouched.
        if (!app.isActive()) {
            IWorkbench wb = PlatformUI.getWorkbench();
            IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
            Shell shell = window.getShell();

            NOAUIPlugin.startLocalOfficeApplication(shell, app);
        }
    }

    public void deactivateOpenOfficeIfPossible() {
        // Fetches the application only when none is cached; if the lookup still yields null,
        // nothing is terminated.
        if (officeApplication == null)
            getOfficeApplication();

        if (officeApplication != null) {
            deactivateOpenOffice(officeApplication);
        }
    }

    private void deactivateOpenOffice(IOfficeApplication office) {
        try {
            System.out.println("deactivating OpenOffice");
            // Returns without terminating when the application is not running; failures from the
            // desktop service are only printed, never rethrown.
            if (!office.isActive())
                return;

            office.getDesktopService()
                  .terminate();
            System.out.println("deactivated OpenOffice");
        } catch (NOAException e) {
            e.printStackTrace();
        } catch (OfficeApplicationException e) {
            e.printStackTrace();
        }
    }

    public String getPathToInstalledOpenOffice() {
        try {
            String noaLibrariesLocation = EditorCorePlugin.getDefault()
                                                          .getLibrariesLocation();
            IApplicationAssistant applicationAssistant = OfficeApplicationRuntime.getApplicationAssistant(noaLibrariesLocation);
            ILazyApplicationInfo[] appInfos = applicationAssistant.getLocalApplications();
            // With several local installations only the first one reported is used; null is
            // returned when none is found or the lookup fails.
            if (appInfos.length > 0) {
                String firstAppInfoPath = appInfos[0].getHome();
                return firstAppInfoPath;
            }
            return null;
        } catch (OfficeApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

}
