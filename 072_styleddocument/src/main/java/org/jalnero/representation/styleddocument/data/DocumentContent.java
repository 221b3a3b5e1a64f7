/*
 * Marker interface without methods, the common type of the content items here.
 */
package org.jalnero.representation.styleddocument.data;

public interface DocumentContent {

}
