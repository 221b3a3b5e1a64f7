/*
 * Shows an image rendered as a BufferedImage, read from the renderer's stream (PNG).
 */
package org.jalnero.artifactviewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ImageArtifactViewerPart extends AbstractArtifactViewerPart {

	@Override
	protected Control createViewer(Composite parent) {
		ScrolledComposite scrolled = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		Label label = new Label(scrolled, SWT.NONE);
		// A stream that SWT cannot decode throws an SWTException, a RuntimeException, which the
		// base class's createPartControl turns into an error label.
		final Image image = new Image(parent.getDisplay(), getArtifactViewerInput().getInputStream());
		label.setImage(image);
		// The image is disposed together with the label, so it lives exactly as long as the page
		// shows it.
		label.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				image.dispose();
			}
		});
		// A ScrolledComposite does not size its content by itself, so without this the label would
		// stay 0 by 0 and nothing would show or scroll.
		label.setSize(label.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolled.setContent(label);
		return scrolled;
	}

}
