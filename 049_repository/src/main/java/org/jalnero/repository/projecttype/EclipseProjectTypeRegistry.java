/*
 * Builds project type descriptions once, at construction, from the Eclipse extension registry, and
 * resolves each one's chapter references through the ChapterTypeRegistry passed to the
 * constructor. loadProjectTypes reads each projecttype element, getChapterTypes turns its child
 * elements into ChapterType objects, and the result is stored in a map keyed by project type id
 * that the public methods only read. Chapter lookups happen during construction, so the chapter
 * registry must already hold its types when this constructor runs.
 */
package org.jalnero.repository.projecttype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.chaptertype.ChapterType;
import org.jalnero.repository.chaptertype.ChapterTypeRegistry;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Implementation of ProjectTypeRegistry that extracts
 * registered Deft project types from the Eclipse registry.
 *
 */
public class EclipseProjectTypeRegistry implements ProjectTypeRegistry {

    private static final String EXTENSION_POINT_NAME = "org.jalnero.repository.projecttype";

    private ChapterTypeRegistry chapterTypeReg;

    private final Map<String, ProjectType> registeredProjectTypes = new HashMap<String, ProjectType>();

    public EclipseProjectTypeRegistry(ChapterTypeRegistry chapterTypeReg) {
        this.chapterTypeReg = chapterTypeReg;
        // loadProjectTypes reads chapterTypeReg, so the field must be assigned before this call.
        loadProjectTypes();
    }

    /**
     * Loads all the registered project type extensions for the org.jalnero.repository.projecttype extension point.
     */
    private void loadProjectTypes() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);

        // With no extension point the registry stays empty, and getProjectType returns null for
        // every id.
        if (point == null) {
            return;
        }

        for (IConfigurationElement ce : point.getConfigurationElements()) {
            if (ce.getName().equals("projecttype")) {
                String desc = ce.getAttribute("description");
                String id = ce.getAttribute("id");
                // Every child element is treated as a chapter reference through its id attribute,
                // whatever the element's name.
                IConfigurationElement[] chapConfigs = ce.getChildren();

                List<ChapterType> chapterTypes = getChapterTypes(chapConfigs);
                ProjectType projectType = new ProjectType(id, desc, chapterTypes);

                // A later project type with the same id replaces an earlier one.
                registeredProjectTypes.put(id, projectType);
            }
        }
    }

    private List<ChapterType> getChapterTypes(IConfigurationElement[] ces) {
        List<ChapterType> chapterTypes = new LinkedList<ChapterType>();

        for (IConfigurationElement ce : ces) {
            String id = ce.getAttribute("id");

            // For an id the chapter registry does not know, this returns null and that null is
            // added as is. The list therefore keeps the same length and order as the child
            // elements; for example, three children give three entries.
            ChapterType chapterType = chapterTypeReg.getChapterType(id);
            chapterTypes.add(chapterType);
        }
        return chapterTypes;
    }

    public List<ProjectType> getRegisteredProjectTypes() {
        // Holds the same content as getProjectTypes, as a new list on each call.
        return new LinkedList<ProjectType>(registeredProjectTypes.values());
    }

    @Override
    public ProjectType getProjectType(String projectTypeId) {
        return registeredProjectTypes.get(projectTypeId);
    }

    @Override
    public List<String> getProjectTypeIds() {
        // Each call builds a new list, whose order follows HashMap iteration.
        return new LinkedList<String>(registeredProjectTypes.keySet());
    }

    @Override
    public List<ProjectType> getProjectTypes() {
        return new LinkedList<ProjectType>(registeredProjectTypes.values());
    }
}
