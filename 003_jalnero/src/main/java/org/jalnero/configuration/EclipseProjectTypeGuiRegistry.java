/*
 * Reads the projecttypegui extension point once at construction and keeps one config per element,
 * keyed by its projecttype_id attribute. A lookup returns the perspective id of a project type, or
 * scans the type's chapterconfig children for the editor id of a chapter type. An unknown project
 * type yields null. If the extension point is absent, the registry stays empty.
 */
package org.jalnero.configuration;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseProjectTypeGuiRegistry implements ProjectTypeGuiRegistry {
	private static final String EXTENSION_POINT_NAME = "org.jalnero.projecttypegui";

	private Map<String, ProjectTypeGuiConfig> registeredConfigs;

	public EclipseProjectTypeGuiRegistry() {
		this.registeredConfigs = new HashMap<String, EclipseProjectTypeGuiRegistry.ProjectTypeGuiConfig>();
		loadProjectTypeGuiData();
	}

	private void loadProjectTypeGuiData() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);
		if(point == null){
			//do nothing, but return
			return;
		}
		for (IConfigurationElement ce : point.getConfigurationElements()) {
			ProjectTypeGuiConfig config = new ProjectTypeGuiConfig(ce);
			// When two elements share a projecttype_id, the later one replaces the earlier.
			this.registeredConfigs.put(config.getId(), config);
		}

	}

	@Override
	public String getPerspectiveId(String projectTypeId) {
		ProjectTypeGuiConfig config = this.registeredConfigs.get(projectTypeId);
		if (config == null) {
			return null;
		}
		String perspectiveId = config.getPerspectiveId();
		return perspectiveId;
	}

	@Override
	public String getChapterEditorId(String projectTypeId, String chapterTypeId) {
		ProjectTypeGuiConfig config = this.registeredConfigs.get(projectTypeId);
		if (config == null) {
			return null;
		}
		String chapterEditorId = config.getChapterEditorId(chapterTypeId);
		return chapterEditorId;
		
	}

	private class ProjectTypeGuiConfig {
		private IConfigurationElement ce;
		private String perspectiveId;

		public ProjectTypeGuiConfig(IConfigurationElement ce) {
			super();
			this.ce = ce;
		}

		public String getId(){
			String id = ce.getAttribute("projecttype_id");
			return id;
		}
		
		public String getPerspectiveId() {
			// The value is kept only when non-null. An absent or empty perspective_id returns
			// null, never "", and is read again on each call.
			if (this.perspectiveId == null) {
				if (this.hasPerspective()) {
					this.perspectiveId = this.ce.getAttribute("perspective_id");
				}
			}

			return this.perspectiveId;
		}

		private boolean hasPerspective() {
			String perspectiveAttrib = this.ce.getAttribute("perspective_id");
			if (perspectiveAttrib == null || perspectiveAttrib.equals("")) {
				return false;
			}
			else{
				return true;
			}
		}

		public String getChapterEditorId(String chapterTypeId) {
			// The first chapterconfig whose chaptertype_id matches wins. chapterTypeId must not be
			// null, since equals is called on it.
			for(IConfigurationElement ceChild : ce.getChildren("chapterconfig")){
				if(chapterTypeId.equals(ceChild.getAttribute("chaptertype_id"))){
					String chapterEditorId = ceChild.getAttribute("chaptereditor_id");
					return chapterEditorId;
				}
			}
			return null;
		}

	}

}
