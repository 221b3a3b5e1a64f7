package org.jalnero.configuration;

public interface ProjectTypeGuiRegistry {

	/**
	 * @param projectTypeId
	 * @return perspectiveId for the project type which represents the handled project
	 */
	public String getPerspectiveId(String projectTypeId);

	/**
	 * @param projectTypeId
	 * @param chapterTypeId
	 * @return chapter editor id for the chapter type of the chapter in the project to edit
	 */
	public String getChapterEditorId(String projectTypeId, String chapterTypeId);
}
