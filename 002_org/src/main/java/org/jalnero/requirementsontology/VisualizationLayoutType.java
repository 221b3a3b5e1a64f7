/*
 * Layout options passed to createJFrame, one per visualizer window.
 */
package org.jalnero.requirementsontology;

public enum VisualizationLayoutType {
    GRAPH, TREE
}
