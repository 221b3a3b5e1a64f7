package org.jalnero.repository.projecttype;

import java.util.List;

import org.jalnero.repository.chaptertype.ChapterType;

/**
 * Registered projecttypes.
 * <p>
 * Read from org.jalnero.repository.projecttype extension point and is used to give information
 * about which type of Deft projects that can be created.
 */
public class ProjectType {

    private String projectTypeId;
    private String description;
    private List<ChapterType> allowedChapterTypes;

    public ProjectType(String projectTypeId, String description, List<ChapterType> allowedChapterTypes) {
        this.projectTypeId = projectTypeId;
        this.description = description;
        this.allowedChapterTypes = allowedChapterTypes;
    }

    /**
     * @return the projectTypeId
     */
    public String getProjectTypeId() {
        return projectTypeId;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the allowedChapterTypes
     */
    public List<ChapterType> getAllowedChapterTypes() {
        return allowedChapterTypes;
    }

}
