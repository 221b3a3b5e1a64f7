/*
 * Shows a text rendered as a String, unstyled.
 */
package org.jalnero.artifactviewer;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TextArtifactViewerPart extends AbstractArtifactViewerPart {

	@Override
	protected Control createViewer(Composite parent) {
		StyledText text = new StyledText(parent, SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setFont(JFaceResources.getTextFont());
		// The content is cast to String; a renderer delivering any other type throws a
		// ClassCastException here, which the base class shows as an error label.
		text.setText((String) getArtifactViewerInput().getContent());
		return text;
	}

}
