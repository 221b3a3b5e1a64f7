/*
 * Keeps the exporters declared on the extension point in a map keyed by each element's id
 * attribute, filled once in the constructor. Each ExporterConfig wraps one configuration element.
 * It creates the exporter class lazily on first request and then hands out that same instance.
 * Wizard pages, by contrast, are created anew on every request. Unknown ids yield null for an
 * exporter and an empty list for pages.
 */
package org.jalnero.exporter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.WizardPage;

public class EclipseExporterRegistry implements ExporterRegistry {

	private static final String EXPORTER_EXTENSION_POINT_NAME = "org.jalnero.exporter";
	private Map<String, ExporterConfig> registeredConfigs;

	public EclipseExporterRegistry() {
		registeredConfigs = new HashMap<String, ExporterConfig>();
		getAndCacheRegisteredEditors();
	}

	private void getAndCacheRegisteredEditors() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(EXPORTER_EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements()) {
			ExporterConfig config = new ExporterConfig(ce);
			// Elements sharing an id overwrite one another, so the last one read wins.
			registeredConfigs.put(config.getId(), config);
		}
	}

	@Override
	public Exporter getExporter(String exporterId) {
		ExporterConfig config = registeredConfigs.get(exporterId);
		if (config != null) {
			Exporter exporter = config.getExporter();
			return exporter;
		} else
			return null;
	}
	
	@Override
	public List<String> getExporterIds() {
		// The copy follows HashMap key order, which is unspecified, and callers may change it
		// freely.
		List<String> exporterIds = new LinkedList<String>(registeredConfigs.keySet());
		return exporterIds;
	}

	@Override
	public List<String> getExporterIds(String chapterTypId) {
		List<String> exporterIdsForChapter = new LinkedList<String>();
		List<ExporterConfig> exporterConfigs = new LinkedList<EclipseExporterRegistry.ExporterConfig>(registeredConfigs.values());
		for (ExporterConfig config : exporterConfigs) {
			// The stored chapter type id is the receiver of equals, so a null argument simply
			// matches nothing.
			if (config.getChapterTypeId().equals(chapterTypId)) {
				exporterIdsForChapter.add(config.getId());
			}
		}
		return exporterIdsForChapter;
	}

	@Override
	public List<WizardPage> getWizardPages(String exporterId) {
		ExporterConfig config = registeredConfigs.get(exporterId);
		if (config != null) {
			List<WizardPage> pages = config.getWizardPages();
			return pages;
		} else
			return new LinkedList<WizardPage>();
	}
	
	private class ExporterConfig {
		private IConfigurationElement ce;
		private Exporter exporter;
		private String chapterTypeId;
		private List<WizardPage> wizardPages;

		public ExporterConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}

		public String getChapterTypeId() {
			if (chapterTypeId == null) {
				chapterTypeId = ce.getAttribute("chaptertypeid");
			}
			return chapterTypeId;
		}
		
		/**
		 * If creating the class fails, the error is printed and null is returned; exporter stays
		 * null, so the next call tries again.
		 */
		public Exporter getExporter() {
			if (exporter == null) {
				try {
					exporter = (Exporter) ce.createExecutableExtension("class");
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return exporter;
		}
		
		/**
		 * Every child element of the exporter element is taken as a page. A child whose class
		 * cannot be created is skipped, and each call returns fresh page objects.
		 */
		public List<WizardPage> getWizardPages() {
			wizardPages = new LinkedList<WizardPage>();
			for (IConfigurationElement pageElement : ce.getChildren()) {
				try {
					WizardPage page = (WizardPage) pageElement.createExecutableExtension("class");
					wizardPages.add(page);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return wizardPages;
		}
	}
}
