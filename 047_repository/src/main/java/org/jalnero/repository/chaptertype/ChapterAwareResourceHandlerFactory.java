/*
 * Builds a ChapterTypeResourceHandler for a chapter type by wrapping either a plain Java resource
 * handler or an Eclipse plugin resource handler. Both wrapped handlers are created with the type's
 * namespace id.
 */
package org.jalnero.repository.chaptertype;

import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.ResourceHandlerFactory;
import org.jalnero.resource.impl.EclipsePluginResourceHandler;
import org.jalnero.resource.impl.SimpleJavaResourceHandler;

public abstract class ChapterAwareResourceHandlerFactory extends
		ResourceHandlerFactory {

	/**
	 * handlerKind must be exactly "java" or "eclipse", matched case-sensitively. Any other value
	 * returns null, and a null handlerKind throws NullPointerException.
	 */
	public static ChapterTypeResourceHandler createChapterTypeResourceHandler(
			ChapterType type, String handlerKind) {
		if (handlerKind.equals("java")) {
			ChapterTypeResourceHandler handler = createSimpleJavaChapterTypeResourceHandler(type);
			return handler;
		} else if (handlerKind.equals("eclipse")) {

			ChapterTypeResourceHandler handler = createEclipseChapterTypeResourceHandler(type);
			return handler;
		}
		return null;
	}

	private static ChapterTypeResourceHandler createSimpleJavaChapterTypeResourceHandler(
			ChapterType type) {
		ResourceHandler handler = new SimpleJavaResourceHandler(type
				.getNamespaceId());
		ChapterTypeResourceHandler typeHandler = new ChapterTypeResourceHandler(
				type, handler);
		return typeHandler;
	}

	private static ChapterTypeResourceHandler createEclipseChapterTypeResourceHandler(
			ChapterType type) {
		ResourceHandler handler = new EclipsePluginResourceHandler(type
				.getNamespaceId());
		ChapterTypeResourceHandler typeHandler = new ChapterTypeResourceHandler(
				type, handler);
		return typeHandler;
	}

}
