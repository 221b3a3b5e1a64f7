/*
 * Turns an Ecore model instance into an image of its tree view. executeOperation checks that the
 * input representation and the configuration have the expected types, then builds a TreeViewer on
 * an invisible composite and collapses it. It expands the configured nodes, screenshots the
 * control, and wraps the image in a BufferedImageRepresentation.
 */
package org.jalnero.operation.ecoreinstance2image;

import java.util.List;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.util.EcoreUtil;
import org.jalnero.util.ScreenshotUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class EcoreInstance2ImageOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		EObject modelRoot = checkAndUnwrap(representation);
		EcoreInstance2ImageConfiguration ecore2ImageConfig = checkAndUnwrap(config);
		Image image = createImage(modelRoot, ecore2ImageConfig);
		BufferedImageRepresentation bir = new BufferedImageRepresentation(image);
		return bir;
	}

	/**
	 * Verifies whether the represenation is of the correct type, returns the
	 * contained EObject.
	 */
	private EObject checkAndUnwrap(ArtifactRepresentation rep) {
		// The same string that getInputRepresentationType reports; any other representation type
		// ends the chain with an exception.
		if (rep.getType().equals("org.jalnero.representation.ecoreinstance")) {
			EcoreInstanceRepresentation eir = (EcoreInstanceRepresentation) rep;
			return eir.getModelRoot();
		}
		throw new DeftInvalidOperationChainException();
	}

	/**
	 * Verifies whether the configuration is of the correct type, returns the
	 * configuration.
	 */
	private EcoreInstance2ImageConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof EcoreInstance2ImageConfiguration) {
			EcoreInstance2ImageConfiguration instance2ImageConfig = (EcoreInstance2ImageConfiguration) config;
			return instance2ImageConfig;
		}
		throw new DeftInvalidOperationConfigurationException();
	}

	private Image createImage(EObject modelRoot, EcoreInstance2ImageConfiguration config) {
		Composite parent = ScreenshotUtil.createInvisibleComposite();
		TreeViewer treeViewer = new TreeViewer(parent, SWT.NONE);
		EcoreUtil.setupEcoreTreeViewer(modelRoot, treeViewer);
		// The fragments are resolved against the resource of the model root, so they must come
		// from that same model.
		List<EObject> expandedNodes = config.getEObjects(modelRoot.eResource());
		// Collapsing first means only the configured nodes end up open, whatever state
		// setupEcoreTreeViewer leaves.
		treeViewer.collapseAll();
		if (!expandedNodes.isEmpty()) {
			for (EObject eo : expandedNodes) {
				// A node is opened only if its ancestors are listed too. For example, with the
				// list {A, C} and C under B under A, C is skipped because B is absent. Expanding
				// to level 1 shows just its direct children.
				if (areAllAncestorsExpanded(eo, expandedNodes)) {
					treeViewer.expandToLevel(eo, 1);
				}
			}
		}
		Image image = ScreenshotUtil.makeScreenshot(treeViewer.getControl());
		return image;
	}

	/**
	 * Walks up the containment chain but never checks the top-level object, which has no
	 * container. A top-level node, or a child of the root, therefore always passes.
	 */
	private boolean areAllAncestorsExpanded(EObject eo, List<EObject> expandedNodes) {
		EObject parent = eo.eContainer();
		while (parent != null && parent.eContainer()!=null) {
			if (!expandedNodes.contains(parent)) {
				return false;
			}
			parent = parent.eContainer();
		}
		return true;
	}

	@Override
	public OperationConfiguration createConfiguration() {
		return new EcoreInstance2ImageConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.ecoreinstance";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.bufferedimage";
	}

}
