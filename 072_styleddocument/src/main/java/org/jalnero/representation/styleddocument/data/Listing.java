/*
 * Empty marker interface shared by SimpleListing and DefinitionListing, extending BlockContent.
 */
package org.jalnero.representation.styleddocument.data;

public interface Listing extends BlockContent {

}
