// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.io;

import java.io.InputStream;

public class StreamInputSource {

	private final InputStream inputStream;

	public StreamInputSource(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public InputStream getInputStream() {
		return inputStream;
	}
}
