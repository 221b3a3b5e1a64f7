package org.jalnero.repository.integrator;

import java.util.List;

import org.jalnero.operation.Chainable;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

/**
 * Represents a integrator. Integrates/ weaves the operated representation of the
 * referenced artifact into the chapter document in the closest possible interval around
 * the references tag.
 */
public interface Integrator extends Chainable {

    /**
     * Integrates the operated representation of the referenced artifact into the chapter
     * document in which the artifact reference is placed. The integrator knows which
     * tags are needed/ supported to weave the representation in a valid manner, e.g. the
     * PlantUMLIntegrator knows that the plantuml start and end tags are needed.
     * 
     * @param artifactId			the id of the referenced artifact.
     * @param representation		the artifacts representation.
     * @param artifactType			the artifacts type.
     * @param artifactReferencePosition    the position of the artifact reference tag.
     */
    public void integrate(String artifactId, ArtifactRepresentation representation,
            ArtifactType artifactType, ArtifactReferencePosition artifactReferencePosition);

    /**
     * Cleans up the specified chapter, e.g. removes the references from the chapter (or
     * specific integrator parts of them).
     * 
     * @param chapterLocation       the absolute location of the chapter.
     */
    public void cleanup(String chapterLocation);

    /**
     * Gets all IDs of chapter types of the chapters which can be integrated in.
     * 
     * @return a list of IDs of chapter types of the chapters which can be integrated in.
     */
    public List<String> getChapterTypeIds();

    /**
     * Gets this integrator's configuration.
     * 
     * @return an integrator configuration.
     */
    public IntegratorConfiguration getIntegratorConfiguration();

    /**
     * Resets this integrator's configuration to default.
     */
    public void resetIntegratorConfiguration();

    /**
     * Gets this integrator's id.
     * 
     * @return the id of this integrator.
     */
    public String getId();
}
