package org.jalnero.repository.chaptertype;

import java.util.List;

/**
 * Registry of chapter types.
 */
public interface ChapterTypeRegistry {
    /**
     * Gets a chapter type with the corresponding ID.
     *
     * @param chapterTypeId The ID of a chapter type.
     * @return The chapter type with the corresponding ID. Null if no
     * chapter type has been registered with the given ID.
     */
    public ChapterType getChapterType(String chapterTypeId);

    /**
     * Gets a list of all registered chapter type IDs.
     *
     * @return A list of all registered chapter type IDs.
     */
    public List<String> getChapterTypeIds();

    /**
     * Gets a list of all registered chapter types.
     *
     * @return A list of all registered chapter types.
     */
    public List<ChapterType> getChapterTypes();
}
