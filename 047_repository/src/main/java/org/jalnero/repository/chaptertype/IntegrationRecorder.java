/*
 * Records each integration under its id, storing its integrator and artifact reference id, and
 * keeps a reverse map from artifact reference id back to integration id. Recording an integration
 * id again overwrites its entries. Reusing an artifact reference id makes the reverse lookup
 * return only the latest integration, while the earlier integration's forward entries remain.
 */
package org.jalnero.repository.chaptertype;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.integrator.Integrator;

public class IntegrationRecorder {
	private Map<String, Integrator> integratorMapping = new HashMap<String, Integrator>();
	private Map<String, String> refIdMapping = new HashMap<String, String>();
	private Map<String, String> refIdMapping2 = new HashMap<String, String>();

	public void recordIntegration(String integrationId, String artifactRefId,
			Integrator integrator) {
		integratorMapping.put(integrationId, integrator);
		refIdMapping.put(integrationId, artifactRefId);
		refIdMapping2.put(artifactRefId, integrationId);
	}

	public Integrator getIntegrator(String integrationId) {
		Integrator integrator = integratorMapping.get(integrationId);
		return integrator;
	}

	public String getArtifactRefId(String integrationId) {
		String artifactRefId = refIdMapping.get(integrationId);
		return artifactRefId;
	}

	/**
	 * Returns null when no integration was recorded for that artifact reference id.
	 */
	public String getIntegrationId(String artifactRefId) {
		String integrationId = refIdMapping2.get(artifactRefId);
		return integrationId;
	}

	/**
	 * Returns a copy of the ids, so later recordings do not change it; the order follows the
	 * HashMap and is not fixed.
	 */
	public List<String> getIntegrationIds() {
		return new LinkedList<String>(integratorMapping.keySet());
	}
}
