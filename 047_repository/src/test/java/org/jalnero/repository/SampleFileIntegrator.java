/*
 * File integrator for the tests, contributed as test.integrator for chapter type "text". It
 * accepts "test.bytes" representations, the type that SampleOperationChain produces, and integrate
 * and cleanup do nothing, so tests see only the repository's own work. createConfiguration
 * supplies a CaptionConfiguration, while getIntegratorConfiguration lazily builds one
 * IntegratorConfiguration that resetIntegratorConfiguration drops.
 */
package org.jalnero.repository;

import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.integrator.IntegratorConfiguration;
import org.w3c.dom.Element;

/**
 * File integrator of the tests; its configuration is a caption.
 */
public class SampleFileIntegrator implements FileIntegrator {

	/**
	 * Keeps one string that round-trips through the single XML attribute "caption"; it holds
	 * "default" until loadFromXml runs.
	 */
	public static class CaptionConfiguration implements OperationConfiguration {
		private String caption = "default";

		public String getCaption() {
			return caption;
		}

		public void setCaption(String caption) {
			this.caption = caption;
		}

		@Override
		public String getId() {
			return "caption";
		}

		@Override
		public void loadFromXml(Element element) {
			// An absent attribute yields the empty string under DOM rules, replacing the default.
			caption = element.getAttribute("caption");
		}

		@Override
		public void addToXml(Element root) {
			root.setAttribute("caption", caption);
		}

		@Override
		public URL getSchemaUrl() {
			return null;
		}
	}

	/**
	 * Cached per integrator instance; null until the first getIntegratorConfiguration.
	 */
	private IntegratorConfiguration configuration;

	@Override
	public OperationConfiguration createConfiguration() {
		return new CaptionConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		// Must equal the final representation type of the test chain for the two to fit together.
		return "test.bytes";
	}

	@Override
	public void integrate(String artifactId, ArtifactRepresentation representation, ArtifactType artifactType,
			ArtifactReferencePosition artifactReferencePosition) {
	}

	@Override
	public void cleanup(String chapterLocation) {
	}

	@Override
	public List<String> getChapterTypeIds() {
		return Collections.singletonList("text");
	}

	@Override
	public IntegratorConfiguration getIntegratorConfiguration() {
		if (configuration == null) {
			configuration = new IntegratorConfiguration(this);
		}
		return configuration;
	}

	@Override
	public void resetIntegratorConfiguration() {
		// The next getIntegratorConfiguration builds a fresh configuration.
		configuration = null;
	}

	@Override
	public String getId() {
		return "test.integrator";
	}
}
