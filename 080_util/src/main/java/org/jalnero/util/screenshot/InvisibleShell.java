package org.jalnero.util.screenshot;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A Shell that is shown only as a single undecorated pixel: GTK draws (and prints) only shown widgets.
 */
public class InvisibleShell extends Shell
{
    public InvisibleShell(Display display)
    {
        super(display, SWT.NO_TRIM | SWT.ON_TOP);
    }

    @Override
    protected void checkSubclass()
    {
        // do nothing to disable checking for subclassing
    }

    @Override
    public void setVisible(boolean visible)
    {
        setSize(1, 1);
        super.setVisible(visible);
    }
}
