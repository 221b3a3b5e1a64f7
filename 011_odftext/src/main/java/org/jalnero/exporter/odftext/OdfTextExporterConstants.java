/*
 * Option key naming the chosen output directory, shared by page and exporters.
 */
package org.jalnero.exporter.odftext;

public interface OdfTextExporterConstants {
	public static final String OUPUT_DIRECTORY = "outputDirectory";
}
