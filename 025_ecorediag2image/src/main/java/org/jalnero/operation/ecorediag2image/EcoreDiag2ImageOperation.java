/*
 * Turns one diagram of an Ecore diagram representation into an in-memory image. executeOperation
 * checks the input and configuration types, picks a diagram by its XML resource id, renders it to
 * a temporary PNG on the SWT display thread, reads that file back with ImageIO and wraps it in a
 * BufferedImageRepresentation. The rendering runnable and createImage share the result through the
 * imageFile field.
 */
package org.jalnero.operation.ecorediag2image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecorediag.EcoreDiagRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.diagram.ui.OffscreenEditPartFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Operation.
 * Diag-2-image.
 *
 */

public class EcoreDiag2ImageOperation implements Operation {

    public BufferedImageRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType parameterMetamodel, OperationConfiguration operationConfiguration) {
        List<Diagram> diagrams = checkAndUnwrap(representation);
        EcoreDiag2ImageConfiguration diag2ImageConfig = checkAndUnwrap(operationConfiguration);

        String diagramId = diag2ImageConfig.getDiagramId();
        Diagram diagram = findDiagram(diagrams, diagramId);
        BufferedImage image = createImage(diagram);
        BufferedImageRepresentation ir = new BufferedImageRepresentation(image);
        return ir;
    }

    private List<Diagram> checkAndUnwrap(ArtifactRepresentation rep) {
        // The representation's type string must equal this operation's declared input type before
        // the cast; a mismatch is reported as a broken operation chain.
        if (rep.getType().equals(this.getInputRepresentationType())) {
            EcoreDiagRepresentation edr = (EcoreDiagRepresentation) rep;
            return edr.getDiagrams();
        } else {
            throw new DeftInvalidOperationChainException();
        }
    }

    private EcoreDiag2ImageConfiguration checkAndUnwrap(OperationConfiguration config) {
        // Any other configuration class, and null, is rejected because only this type carries a
        // diagram id.
        if (config instanceof EcoreDiag2ImageConfiguration) {
            EcoreDiag2ImageConfiguration diag2ImageConfig = (EcoreDiag2ImageConfiguration) config;
            return diag2ImageConfig;
        } else {
            throw new DeftInvalidOperationConfigurationException();
        }
    }

    private Diagram findDiagram(List<Diagram> diagrams, String diagramId) {
        for (Diagram diagram : diagrams) {
            // The cast assumes every diagram lives in an XML-based resource, which is where its id
            // comes from.
            XMLResource resource = (XMLResource) diagram.eResource();
            String id = resource.getID(diagram);
            if (id.equals(diagramId)) {
                return diagram;
            }
        }
        // no id given: fall back to the first diagram
        if (!diagrams.isEmpty() && (diagramId == null || diagramId.equals(""))) {
            Diagram first = diagrams.get(0);
            return first;
        }
        return null;
    }

    /**
     * Written on the display thread by createImage's runnable and read afterwards on the calling
     * thread.
     */
    private File imageFile = null;

    private BufferedImage createImage(final Diagram diagram) {
        Display display = Display.getDefault();
        // syncExec blocks until the runnable has finished on the UI thread, so imageFile is set
        // before ImageIO reads it.
        display.syncExec(new Runnable() {
            @Override
            public void run() {
                imageFile = exportToImage(diagram, ImageFileFormat.PNG);
            }
        });
        BufferedImage image = null;
        try {
            // An IOException is printed and leaves image null.
            image = ImageIO.read(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private File exportToImage(Diagram diagram, ImageFileFormat imageFileFormat) {
        // Each call creates a new Shell, disposed once the export is done.
        Shell shell = new Shell();
        DiagramEditPart diagramEditPart = OffscreenEditPartFactory.getInstance().createDiagramEditPart(diagram, shell);
        // The temporary file is allocated with the format's string form, and its absolute path
        // becomes the IPath that CopyToImageUtil writes to.
        File destinationFile = BufferedImageRepresentation.allocateTempImage(imageFileFormat.toString());
        IPath destination = new Path(destinationFile.getAbsolutePath());
        CopyToImageUtil copyToImageUtil = new CopyToImageUtil();
        try {
            copyToImageUtil.copyToImage(diagramEditPart, destination, imageFileFormat, new NullProgressMonitor());
        } catch (CoreException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block disposes the Shell both after a successful copy and after a
            // CoreException, which returns null instead of a file.
            shell.dispose();
        }
        return destination.toFile();
    }

    public OperationConfiguration createConfiguration() {
        return new EcoreDiag2ImageConfiguration();
    }

    public String getInputRepresentationType() {
        // checkAndUnwrap compares the incoming representation's type with this string.
        return "org.jalnero.representation.ecorediag";
    }

    public String getResultingRepresentationType() {
        return "org.jalnero.representation.bufferedimage";
    }
}
