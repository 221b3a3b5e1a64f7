package org.jalnero.util.screenshot;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A Shell which is actually not a Shell as it is never shown.
 */
public class InvisibleShell extends Shell
{
    public InvisibleShell(Display display)
    {
        super(display);
    }

    @Override
    protected void checkSubclass()
    {
        // do nothing to disable checking for subclassing
    }

    @Override
    public void setVisible(boolean visible)
    {
        // do nothing to force this shell to be invisible
    }
}
