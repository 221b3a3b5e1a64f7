/*
 * Turns a byte-array representation of an artifact into a buffered-image representation.
 * executeOperation checks and unwraps the bytes, passes them to ImageUtil.createImage, and wraps
 * the image; it ignores the artifact type and configuration.
 */
package org.jalnero.operation.bytearray2image;

import java.awt.image.BufferedImage;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.util.ImageUtil;

public class ByteArray2ImageOperation implements Operation {

    public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType artifactType, OperationConfiguration config) {
        byte[] byteContent = checkAndUnwrap(representation);

        BufferedImage image = ImageUtil.createImage(byteContent);
        BufferedImageRepresentation bir = new BufferedImageRepresentation(image);

        return bir;
    }

    private byte[] checkAndUnwrap(ArtifactRepresentation rep) {
        // The type string is compared before the cast, so any other representation fails with
        // DeftInvalidOperationChainException instead of a ClassCastException.
        if (rep.getType().equals("org.jalnero.representation.bytearray")) {
            ByteArrayRepresentation bar = (ByteArrayRepresentation)rep;
            return bar.getByteArray();
        }
        throw new DeftInvalidOperationChainException();
    }

    /**
     * The conversion takes no settings.
     */
    public OperationConfiguration createConfiguration() {
        return new EmptyOperationConfiguration();
    }

    /**
     * This is the same string checkAndUnwrap tests, so change both together.
     */
    public String getInputRepresentationType() {
        return "org.jalnero.representation.bytearray";
    }

    public String getResultingRepresentationType() {
        return "org.jalnero.representation.bufferedimage";
    }

}
