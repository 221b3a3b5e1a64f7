/*
 * An empty class with no members that does not implement AstTransformerRegistry.
 */
package org.jalnero.artifacttypesupport.codefile;

public class EclipseAstTransformerRegistry {
}
