package org.jalnero.repository.integrator;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.util.XmlUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the configuration of an integrator and writes it to and reads it from
 * the XML document stored with an artifact reference.
 */
public class IntegratorConfiguration {

	private Integrator integrator;

	private OperationConfiguration configuration;

	public IntegratorConfiguration(Integrator integrator) {
		this.integrator = integrator;
		this.configuration = integrator.createConfiguration();
	}

	public OperationConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Builds
	 * <code>&lt;reference artifact=".." chapter=".." id=".."&gt;&lt;integrator type=".."&gt;..&lt;/integrator&gt;&lt;/reference&gt;</code>
	 * with the configuration written into the integrator element.
	 */
	public Document getConfigurationAsXml(String artifactRefId, Artifact artifact, Chapter chapter) {
		Document document = XmlUtil.makeDocument();
		Element root = document.createElement("reference");
		document.appendChild(root);
		root.setAttribute("artifact", artifact.getId());
		root.setAttribute("chapter", chapter.getId());
		root.setAttribute("id", artifactRefId);

		Element eIntegrator = document.createElement("integrator");
		eIntegrator.setAttribute("type", integrator.getClass().getCanonicalName());
		root.appendChild(eIntegrator);
		configuration.addToXml(eIntegrator);

		return document;
	}

	/**
	 * Loads the configuration from a document made by
	 * {@link #getConfigurationAsXml(String, Artifact, Chapter)}; a faulty
	 * configuration is replaced by the integrator's default one.
	 */
	public void loadConfigurationForIntegrator(Document doc) {
		Element eIntegrator = (Element) doc.getDocumentElement().getElementsByTagName("integrator").item(0);
		try {
			configuration.loadFromXml(eIntegrator);
		} catch (Exception ex) {
			System.err.println("Exception loading configuration " + configuration.getId());
			ex.printStackTrace();
			System.err.println("Using default configuration instead");
			configuration = integrator.createConfiguration();
		}
	}
}
