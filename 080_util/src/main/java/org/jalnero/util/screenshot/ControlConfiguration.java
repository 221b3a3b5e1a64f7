package org.jalnero.util.screenshot;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Holds a configuration of a {@link Control}, i.e. its size and its container.
 */
public class ControlConfiguration
{
    private Point      size;
    private Composite  parent;

    public ControlConfiguration(Control control)
    {
        size = control.getSize();
        parent = control.getParent();
    }

    public Point getSize()
    {
        return size;
    }

    public Composite getParent()
    {
        return parent;
    }
}
