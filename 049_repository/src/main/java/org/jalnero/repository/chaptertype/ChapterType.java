package org.jalnero.repository.chaptertype;

/**
 * Registered chapter types.
 * <p>
 * Read from org.jalnero.repository.chaptertype extension point and is used to give information
 * about which type of chapters that can be added to a Deft project.
 */
public class ChapterType {

    private final String namespaceId;
    private final String description;
    private final String chapterTemplateLocation;
    private final String resourceLocation;
    private final String id;

    public ChapterType(String namespaceId, String description, String resourceLocation, String chapterTemplateLocation, String id) {
        this.namespaceId = namespaceId;
        this.description = description;
        this.chapterTemplateLocation = chapterTemplateLocation;
        this.resourceLocation = resourceLocation;
        this.id = id;
    }

    /**
     * @return the namespaceId
     */
    public String getNamespaceId() {
        return namespaceId;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the chapterTemplateLocation
     */
    public String getChapterTemplateLocation() {
        return chapterTemplateLocation;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the resourceLocation
     */
    public String getResourceLocation() {
        return resourceLocation;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("ChapterType: ").append(id).toString();
    }

}
