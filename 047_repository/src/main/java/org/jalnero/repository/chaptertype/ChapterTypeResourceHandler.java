package org.jalnero.repository.chaptertype;

import java.net.URL;

import org.jalnero.resource.ResourceHandler;

/**
 * Resource handler of a chapter type: resolves resources relatively to the
 * bundle that contributes the chapter type, through the wrapped handler, and
 * knows the chapter type's template from which new chapters are made.
 */
public class ChapterTypeResourceHandler implements ResourceHandler {

	private ChapterType chapterType;

	private ResourceHandler handler;

	public ChapterTypeResourceHandler(ChapterType chapterType, ResourceHandler handler) {
		this.chapterType = chapterType;
		this.handler = handler;
	}

	public ChapterType getChapterType() {
		return chapterType;
	}

	/**
	 * @return the URL of the chapter type's template, null if it cannot be
	 *         resolved
	 */
	public URL getChapterTemplateUrl() {
		URL url = handler.getResourceUrl(chapterType.getChapterTemplateLocation());
		return url;
	}

	@Override
	public URL getResourceUrl(String resource) {
		return handler.getResourceUrl(resource);
	}

	/**
	 * The identifier of the wrapped handler, i.e. the contributing bundle.
	 */
	@Override
	public String getResourceHandlerId() {
		return handler.getResourceHandlerId();
	}
}
