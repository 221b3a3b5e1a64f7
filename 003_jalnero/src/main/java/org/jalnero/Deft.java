package org.jalnero;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * This class controls all aspects of the application's execution
 */
public class Deft implements IApplication {

	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	@Override
    public Object start(IApplicationContext context) throws Exception {
		Map<String, String> arguments = getArguments(context);
		WorkbenchAdvisor workbenchAdvisor = new DeftWorkbenchAdvisor(arguments);
        Display display = PlatformUI.createDisplay();
        try {
            int returnCode = PlatformUI.createAndRunWorkbench(display, workbenchAdvisor);
            if (returnCode == PlatformUI.RETURN_RESTART) {
                return IApplication.EXIT_RESTART;
            } else {
                return IApplication.EXIT_OK;
            }
        } finally {
            display.dispose();
        }
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#stop()
	 */
	@Override
	public void stop() {
		
		// Do nothing when the GUI is already closed
	    final IWorkbench workbench = PlatformUI.getWorkbench();
	    if (workbench == null) {
	      return;
	    }
	    final Display display = workbench.getDisplay();
	    display.syncExec(new Runnable() {

	      @Override
	      public void run() {
	        if (!display.isDisposed()) {
	          workbench.close();
	        }
	      }
	    });
	}
	
	/**
	 * Get the arguments that Deft has been called with.
	 * @param context - The application context.
	 * @return Arguments from the command line.
	 */
	public Map<String, String> getArguments(IApplicationContext context) {
		
		Map<String, String> map = new HashMap<String, String>();
		Map mContextArgs = context.getArguments();
		if (mContextArgs != null) {
			// Get the arguments so we can parse them and interpret them
			String[] args = (String[]) mContextArgs.get("application.args");			 //$NON-NLS-1$
			for (String s : args) {
				int posOfEqualsSign = s.indexOf("=");
				if (posOfEqualsSign != -1) {
					String parameterName = s.substring(0, posOfEqualsSign);
					String parameterValue = s.substring(posOfEqualsSign + 1, s.length());
					if (!parameterName.equals("") && !parameterValue.equals("")) {
						map.put(parameterName, parameterValue);
					}
				}
			}
			return map;
		}
		else
			return map;
		
	}
}
