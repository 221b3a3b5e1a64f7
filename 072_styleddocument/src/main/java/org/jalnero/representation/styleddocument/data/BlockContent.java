/*
 * Empty marker interface; Listing extends it, which makes both listings block content.
 */
package org.jalnero.representation.styleddocument.data;

public interface BlockContent extends DocumentContent {

}
