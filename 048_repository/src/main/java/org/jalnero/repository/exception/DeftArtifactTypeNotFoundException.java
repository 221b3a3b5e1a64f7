/*
 * Unchecked exception reporting that no artifact type was found for a location, which it quotes in
 * the message and keeps for getLocation.
 */
package org.jalnero.repository.exception;

public class DeftArtifactTypeNotFoundException extends DeftException {
	private String location;

	public DeftArtifactTypeNotFoundException(String location) {
		super("Could not find an artifact type for \"" + location + "\".");
		this.location = location;
	}

	public String getLocation() {
		return location;
	}
}
