/*
 * Keeps the base provider's registration and also indexes chapter-type handlers by chapter type
 * id, so they can be looked up directly.
 */
package org.jalnero.repository.chaptertype;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.ResourceHandlerProvider;

public class ChapterAwareResourceHandlerProvider extends ResourceHandlerProvider {
	
	private Map<String, ChapterTypeResourceHandler> chapterTypeHandlerMap = new HashMap<String, ChapterTypeResourceHandler>();
	
	/**
	 * Every handler is still registered with the superclass; only ChapterTypeResourceHandlers are
	 * also added to the map. A later handler with the same type id replaces the earlier one in the
	 * map.
	 */
	@Override
	public void registerResourceHandler(ResourceHandler handler) {
		super.registerResourceHandler(handler);
		if (handler instanceof ChapterTypeResourceHandler) {
			registerChapterTypeResourceHandler((ChapterTypeResourceHandler) handler);
		}
	}

	private void registerChapterTypeResourceHandler(
			ChapterTypeResourceHandler handler) {
		String typeId = handler.getChapterType().getId();
		chapterTypeHandlerMap.put(typeId, handler);
	}

	/**
	 * Returns null when no handler was registered for that type id.
	 */
	public ChapterTypeResourceHandler getChapterTypeResourceHandler(String chapterType) {
		ChapterTypeResourceHandler handler = chapterTypeHandlerMap.get(chapterType);
		return handler;
	}

}
