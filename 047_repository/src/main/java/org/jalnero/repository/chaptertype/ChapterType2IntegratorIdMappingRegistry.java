/*
 * Declares a two-way lookup between chapter type ids and integrator ids.
 */
package org.jalnero.repository.chaptertype;

import java.util.List;

public interface ChapterType2IntegratorIdMappingRegistry {
	public List<String> getIntegratorIds(String chapterTypeId);
	public List<String> getChapterTypeIds(String integratorId);
}
