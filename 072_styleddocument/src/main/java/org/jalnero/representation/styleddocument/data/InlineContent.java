/*
 * Empty marker interface; TokenizedStyledDocument implements it as inline content.
 */
package org.jalnero.representation.styleddocument.data;

public interface InlineContent extends DocumentContent {

}
