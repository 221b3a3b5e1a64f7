/*
 * Builds the SWT panel for configuring how an image goes into LaTeX. A read-only Courier preview
 * sits on top, and a scrolled area below holds an options field, a figure checkbox and a group of
 * placement checkboxes, centering, caption and label. The widgets are kept in package-visible
 * fields that the controller created in initializeGui reads and listens to. createGuiComposite
 * must therefore run before initializeGui, because the controller's constructor uses those fields
 * at once. enableFigure and disableFigure switch the figure-only widgets on and off.
 */
package org.jalnero.editorintegrator.latex.gui;

import java.io.File;

import org.jalnero.configuration.IntegratorGui;
import org.jalnero.editorintegrator.latex.ImageIntoLatexIntegratorConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.Integrator;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public  class ImageIntoLatexIntegratorGui implements IntegratorGui {
	/**
	 * The fields are package-private so the controller in the same package can reach them
	 * directly. They stay null until createGuiComposite has run.
	 */
	ITextViewer textViewer, tCaption, tLabel, tOptions;
	Button bUseFigure, bForce, bHere, bTop, bBottom, bPage, bCentering;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = makeMainGui(parent);
		return gui;
	}

	@Override
	public void initializeGui(OperationConfiguration config,
			Integrator integrator, ArtifactReference reference,
			ArtifactRepresentation artifactRepr) {
		// The config must be an ImageIntoLatexIntegratorConfiguration. The controller writes into
		// the config's own directive builder, so the settings made here are the ones that builder
		// holds afterwards.
		ImageIntoLatexIntegratorConfiguration image4LatexConfig = (ImageIntoLatexIntegratorConfiguration) config;
		File tempDir = reference.getArtifact().getProject().getTempDirectory();
		ImageIntoLatexIntegratorGuiController controller = new ImageIntoLatexIntegratorGuiController(this,
				reference, tempDir, image4LatexConfig.getDirectiveBuilder());
		controller.initializeListeners();
	}
	
	private Composite makeMainGui(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new GridLayout());
		
		makeTextViewer(gui);
		GridData textGd = new GridData();
		textGd.horizontalAlignment = GridData.FILL;
		textGd.verticalAlignment = GridData.FILL;
		textGd.grabExcessHorizontalSpace = true;
		textGd.grabExcessVerticalSpace = false;
		// A fixed height of 100 without vertical grab keeps the preview small, while the scrolled
		// area below takes all remaining height.
		textGd.heightHint = 100;
		textViewer.getTextWidget().setLayoutData(textGd);
		
		ScrolledComposite scroll = makeScrolledComposite(gui);
		GridData scrollGd = new GridData();
		scrollGd.horizontalAlignment = GridData.FILL;
		scrollGd.verticalAlignment = GridData.FILL;
		scrollGd.grabExcessHorizontalSpace = true;
		scrollGd.grabExcessVerticalSpace = true;
		scroll.setLayoutData(scrollGd);
		
		return gui;
	}

	private void makeTextViewer(Composite parent) {
		textViewer = new TextViewer(parent,
				SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		StyledText text = textViewer.getTextWidget();
		text.setLayout(new GridLayout());
		// An SWT Font owns a system resource, so the dispose listener frees it together with the
		// text widget.
		final Font font = new Font(text.getDisplay(), new FontData("Courier", 10,
				SWT.NORMAL));
		textViewer.getTextWidget().setFont(font);
		text.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				font.dispose();
			}
		});
		// The preview only shows the generated directive and is not edited by the user.
		textViewer.setEditable(false);
	}
	
	private ScrolledComposite makeScrolledComposite(Composite parent) {
		// The minimum height is set to the content's preferred height, so the vertical scrollbar
		// appears when the panel is shorter than that. Expand horizontal keeps the content as wide
		// as the view.
		ScrolledComposite scroll = new ScrolledComposite(parent, SWT.V_SCROLL);
		scroll.setLayout(new GridLayout());
		scroll.setExpandVertical(true);
		scroll.setExpandHorizontal(true);
		Composite scrollContentComposite = makeScrollContentComposite(scroll);
		scroll.setContent(scrollContentComposite);
		Point scrollContentSize = scrollContentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		int height = scrollContentSize.y;
		scroll.setMinHeight(height);
		return scroll;
	}
	
	private Composite makeScrollContentComposite(ScrolledComposite scroll) {
		Composite scrollContentComposite = new Composite(scroll, SWT.NONE);
		scrollContentComposite.setLayout(new GridLayout(1, false));

		Composite optionsComposite = makeOptionsComposite(scrollContentComposite);
		GridData optionsGd = new GridData();
		optionsGd.horizontalAlignment = GridData.FILL;
		optionsGd.grabExcessHorizontalSpace = true;
		optionsComposite.setLayoutData(optionsGd);

		bUseFigure = new Button(scrollContentComposite, SWT.CHECK);
		bUseFigure.setText("Use Figure environment");
				
		Group figureConfigGroup = makeFigureConfigGroup(scrollContentComposite);
		GridData figureConfigGd = new GridData();
		figureConfigGd.horizontalAlignment = GridData.FILL;
		figureConfigGd.grabExcessHorizontalSpace = true;
		figureConfigGroup.setLayoutData(figureConfigGd);

		// Tab order runs from the options field to the figure checkbox and then into the figure
		// group.
		scrollContentComposite.setTabList(new Control[] {optionsComposite, bUseFigure, figureConfigGroup });
		
		return scrollContentComposite;
	}

	private Composite makeOptionsComposite(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		
		Label label = new Label(comp, SWT.NONE);
		label.setText("Includegraphics options");
		
		tOptions = new TextViewer(comp, SWT.BORDER);
		Document doc = new Document();
		tOptions.setDocument(doc);
		fixTextViewerTraversal(tOptions);
		GridData optionsData = new GridData();
		optionsData.horizontalAlignment = GridData.FILL;
		optionsData.grabExcessHorizontalSpace = true;
		tOptions.getTextWidget().setLayoutData(optionsData);
		comp.setTabList(new Control[] { tOptions.getTextWidget() });
		
		return comp;
	}
	
	private Group makeFigureConfigGroup(Composite parent) {
		Group figureConfigGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		// The wide horizontal spacing separates the position column from the centering, caption
		// and label column.
		layout.horizontalSpacing = 50;
		figureConfigGroup.setLayout(layout);

		makePositionComposite(figureConfigGroup);
		makeRemainingComposite(figureConfigGroup);

		return figureConfigGroup;
	}
	
	private Composite makePositionComposite(Composite parent) {
		Composite positionComposite = new Composite(parent, SWT.NONE);
		positionComposite.setLayout(new GridLayout(1, true));

		Label positionLabel = new Label(positionComposite, SWT.NONE);
		positionLabel.setText("Position");

		bForce = new Button(positionComposite, SWT.CHECK);
		bForce.setText("Force");
		
		bHere = new Button(positionComposite, SWT.CHECK);
		bHere.setText("Here");
		
		bTop = new Button(positionComposite, SWT.CHECK);
		bTop.setText("Top");
		
		bBottom = new Button(positionComposite, SWT.CHECK);
		bBottom.setText("Bottom");
		
		bPage = new Button(positionComposite, SWT.CHECK);
		bPage.setText("Page");
		
		return positionComposite;
	}
	
	private Composite makeRemainingComposite(Composite parent) {
		Composite remainingComposite = new Composite(parent, SWT.NONE);
		remainingComposite.setLayout(new GridLayout(2, false));
	
		Label centeringLabel = new Label(remainingComposite, SWT.NONE);
		centeringLabel.setText("Centering");
		bCentering = new Button(remainingComposite, SWT.CHECK);
		
		Label captionLabel = new Label(remainingComposite, SWT.NONE);
		captionLabel.setText("Caption");
		
		tCaption = new TextViewer(remainingComposite, SWT.BORDER);
		Document docCaption = new Document();
		tCaption.setDocument(docCaption);
		fixTextViewerTraversal(tCaption);
		
		Label labelLabel = new Label(remainingComposite, SWT.NONE);
		labelLabel.setText("Label");
		
		tLabel = new TextViewer(remainingComposite, SWT.BORDER);
		Document docLabel = new Document();
		tLabel.setDocument(docLabel);
		fixTextViewerTraversal(tLabel);
		
		return remainingComposite;
	}

	/**
	 * Caption is fully enabled or disabled, while label is only switched between editable and
	 * read-only. The backgrounds are set by hand so both fields look active or inactive. System
	 * colors come from the display and are not disposed here.
	 */
	public void enableFigure() {
		Color cEnabled = Display.getDefault()
				.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		bTop.setEnabled(true);
		bBottom.setEnabled(true);
		bHere.setEnabled(true);
		bPage.setEnabled(true);
		bForce.setEnabled(true);
		bCentering.setEnabled(true);
		tCaption.getTextWidget().setEnabled(true);
		tCaption.getTextWidget().setBackground(cEnabled); 
		tLabel.getTextWidget().setEditable(true);
		tLabel.getTextWidget().setBackground(cEnabled);
	}

	public void disableFigure() {
		Color cDisabled = Display.getDefault()
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		bTop.setEnabled(false);
		bBottom.setEnabled(false);
		bHere.setEnabled(false);
		bPage.setEnabled(false);
		bForce.setEnabled(false);
		bCentering.setEnabled(false);
		tCaption.getTextWidget().setEnabled(false);
		tCaption.getTextWidget().setBackground(cDisabled);
		tLabel.getTextWidget().setEditable(false);
		tLabel.getTextWidget().setBackground(cDisabled);
	}
	
	/**
	 * Setting doit to true for Tab and Shift+Tab lets these keys move focus to the next or
	 * previous control instead of being taken as text input by the StyledText.
	 */
	private void fixTextViewerTraversal(ITextViewer viewer) {
		StyledText text = viewer.getTextWidget();
		text.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
				case SWT.TRAVERSE_TAB_NEXT:
				case SWT.TRAVERSE_TAB_PREVIOUS:
					e.doit = true;
					break;
				}
			}
		});
	}

}
