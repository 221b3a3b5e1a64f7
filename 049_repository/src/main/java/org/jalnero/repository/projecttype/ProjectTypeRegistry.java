package org.jalnero.repository.projecttype;

import java.util.List;

/**
 * Registry of Deft project types.
 */
public interface ProjectTypeRegistry {
    /**
     * Gets a list of all registered project types.
     *
     * @return A list of all registered project types.
     */
    public List<ProjectType> getProjectTypes();

    /**
     * Gets a list of the IDs of all registered project types.
     *
     * @return A list of the IDs of all registered project types.
     */
    public List<String> getProjectTypeIds();

    /**
     * Gets the project type with the specified ID.
     *
     * @param projectTypeId The ID of a project type.
     * @return The project type with the specified ID. Null if no
     * project type has been registered with the given ID.
     */
    public ProjectType getProjectType(String projectTypeId);
}
