/*
 * Reads chapter type declarations once from the Eclipse extension registry when the object is
 * constructed, and serves them from an in-memory map keyed by chapter type id. The constructor
 * calls loadChapterTypes to fill the map, and the three lookup methods only read it afterward, so
 * extensions contributed later are not seen.
 */
package org.jalnero.repository.chaptertype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Implementation of ChapterTypeRegistry that extracts
 * registered chapter types from the Eclipse registry.
 *
 */
public class EclipseChapterTypeRegistry implements ChapterTypeRegistry {

    private static final String EXTENSION_POINT_NAME = "org.jalnero.repository.chaptertype";

    private final Map<String, ChapterType> registeredChapterTypes = new HashMap<String, ChapterType>();

    /**
     * Creates a new EclipseChapterTypeRegistry.
     * <p>
     * Upon creation the registered extensions are loaded.
     */
    public EclipseChapterTypeRegistry() {
        // Loading here means the map is complete before any lookup, including lookups by other
        // registries that are built with this one.
        loadChapterTypes();
    }

    /**
     * Loads all the registered chapter type extensions for the org.jalnero.repository.chaptertype extension point.
     */
    private void loadChapterTypes() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);

        // Without the extension point the map stays empty, so lookups return null and the lists
        // are empty.
        if (point == null) {
            return;
        }

        for (IConfigurationElement ce : point.getConfigurationElements()) {
            // Only elements named chaptertype are read; any other element under the extension
            // point is skipped.
            if (ce.getName().equals("chaptertype")) {
                String namespaceId = ce.getNamespaceIdentifier();
                String desc = ce.getAttribute("description");
                String resourceslocation = ce.getAttribute("resourceslocation");
                String template = ce.getAttribute("template");
                String id = ce.getAttribute("id");

                // The arguments follow the constructor's order, so the resource location comes
                // before the template location.
                ChapterType chapterType = new ChapterType(namespaceId, desc, resourceslocation, template,
                        id);

                // A later declaration with the same id replaces an earlier one, because put
                // overwrites the key.
                registeredChapterTypes.put(chapterType.getId(), chapterType);
            }
        }
    }

    @Override
    public ChapterType getChapterType(String chapterTypeId) {
        return registeredChapterTypes.get(chapterTypeId);
    }

    @Override
    public List<String> getChapterTypeIds() {
        // Each call returns a new list, so callers can change it without touching the map; its
        // order follows HashMap iteration and is not defined.
        List<String> ids = new LinkedList<String>(registeredChapterTypes.keySet());
        return ids;
    }

    @Override
    public List<ChapterType> getChapterTypes() {
        List<ChapterType> types = new LinkedList<ChapterType>(registeredChapterTypes.values());
        return types;
    }
}
