/*
 * Renders an SWT control into an off-screen Image. It first records the control's parent and size
 * in a ControlConfiguration, then moves the control into an invisible shell at its preferred size
 * and prints it through a GC. A finally block restores the parent and size and disposes the
 * temporary shell, even when printing throws. The caller owns the returned image.
 */
package org.jalnero.util;

import org.jalnero.util.screenshot.ControlConfiguration;
import org.jalnero.util.screenshot.InvisibleShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ScreenshotUtil {
	public static Composite createInvisibleComposite() {
		// Display.getCurrent returns null off the UI thread, so this must run on that thread.
		Display display = Display.getCurrent();
		Shell shell = new InvisibleShell(display);
		Composite composite = new Composite(shell, SWT.NONE);
		return composite;
	}

	public static Image makeScreenshot(Control control) {
		// temporarily move the control to an invisible shell, print it and restore it
		ControlConfiguration config = new ControlConfiguration(control);
		setControlToInvisibleShell(control);
		Image image;
		try {
			image = makeActualScreenshot(control);
		} finally {
			undoChangesOnControl(control, config);
		}

		return image;
	}

	private static void setControlToInvisibleShell(Control control) {
		// The preferred size is computed before reparenting and becomes the image size.
		Point p = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Display display = control.getDisplay();
		Shell invisShell = new InvisibleShell(display);
		invisShell.open();
		control.setParent(invisShell);
		control.setSize(p.x, p.y);
	}

	private static Image makeActualScreenshot(Control control) {
		Point size = control.getSize();
		// The image matches the size set during reparenting, and the GC is disposed as soon as
		// printing ends.
		Image image = new Image(control.getDisplay(), size.x, size.y);
		GC gc = new GC(image);
		control.print(gc);
		gc.dispose();
		return image;
	}
	
	private static void undoChangesOnControl(Control control, ControlConfiguration config) {
		// The shell must be read before setParent, because afterwards getShell returns the
		// original parent's shell.
		Shell invisShell = control.getShell();
		control.setSize(config.getSize());
		control.setParent(config.getParent()); 
		invisShell.dispose();
	}
}
