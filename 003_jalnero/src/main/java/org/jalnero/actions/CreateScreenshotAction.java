package org.jalnero.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Takes a screenshot of the workbench window, e.g. for a tutorial, and saves
 * it as a PNG file chosen by the user.
 */
public class CreateScreenshotAction extends Action {

	private IWorkbenchWindow window;

	public CreateScreenshotAction(IWorkbenchWindow window) {
		this.window = window;
		setText("Create Screenshot");
	}

	@Override
	public void run() {
		Shell shell = window.getShell();
		Image image = takeScreenshot(shell);
		try {
			String path = askForFile(shell);
			if (path != null) {
				ImageLoader loader = new ImageLoader();
				loader.data = new ImageData[] { image.getImageData() };
				loader.save(path, SWT.IMAGE_PNG);
			}
		} finally {
			image.dispose();
		}
	}

	private Image takeScreenshot(Shell shell) {
		Display display = shell.getDisplay();
		// let the closed context menu be repainted before the window is taken
		while (display.readAndDispatch()) {
		}
		Rectangle bounds = shell.getBounds();
		Image image = new Image(display, bounds.width, bounds.height);
		GC gc = new GC(display);
		gc.copyArea(image, bounds.x, bounds.y);
		gc.dispose();
		return image;
	}

	private String askForFile(Shell shell) {
		FileDialog dia = new FileDialog(shell, SWT.SAVE);
		dia.setText("Save screenshot");
		dia.setFilterExtensions(new String[] { "*.png" });
		dia.setFileName("screenshot.png");
		dia.setOverwrite(true);
		return dia.open();
	}
}
