/*
 * Declares lookup of exporters by id: all ids, ids for a chapter type, an exporter and its wizard
 * pages.
 */
package org.jalnero.exporter;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;

public interface ExporterRegistry {

	public List<String> getExporterIds();

	public List<String> getExporterIds(String chapterTypeId);

	public Exporter getExporter(String exporterId);

	public List<WizardPage> getWizardPages(String exporterId);

}
