/*
 * Artifact type for the tests, contributed as test.text for .txt files. Each getValidator call
 * returns a new validator: validate reads the whole stream and throws DeftParseException on text
 * starting with "invalid". getDependencyLocations reads the file through the fragment source and
 * turns each "include NAME" line into a location. getMultiArtifactDependencies applies it
 * recursively from the start location.
 */
package org.jalnero.repository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Artifact type of the tests: text files whose lines "include NAME" name the files (relative to
 * the including file) they depend on. A file starting with "invalid" is no valid artifact.
 */
public class SampleTextArtifactType implements ArtifactType {

	@Override
	public String getTypeId() {
		return "test.text";
	}

	@Override
	public String getArtifactTypeName() {
		return "Text";
	}

	@Override
	public Validator getValidator() {
		return new Validator() {
			@Override
			public void validate(InputStream is) {
				try {
					// Reads the entire stream before checking the prefix; an IOException is
					// rethrown unchecked.
					if (new String(is.readAllBytes(), StandardCharsets.UTF_8).startsWith("invalid")) {
						throw new DeftParseException("invalid text");
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public List<OriginalFragmentLocation> getDependencyLocations(FragmentSource source, OriginalFragmentLocation location) {
				List<OriginalFragmentLocation> locations = new LinkedList<OriginalFragmentLocation>();
				// try-with-resources closes the source's stream even when reading fails.
				try (BufferedReader reader = new BufferedReader(
						new InputStreamReader(source.getInputStream(location), StandardCharsets.UTF_8))) {
					String line;
					while ((line = reader.readLine()) != null) {
						if (line.startsWith("include ")) {
							// substring(8) drops the eight characters of "include ", and trim
							// removes surrounding blanks, so "include  b.txt " yields "b.txt". The
							// cast requires a FileBasedFragmentLocation and throws
							// ClassCastException otherwise.
							locations.add(((FileBasedFragmentLocation) location).appendOrReplace(line.substring(8).trim()));
						}
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				return locations;
			}

			@Override
			public MultiArtifactDependencies getMultiArtifactDependencies(FragmentSource source, OriginalFragmentLocation location) {
				MultiArtifactDependencies dependencies = new MultiArtifactDependencies(location);
				addDependencies(dependencies, source, location);
				return dependencies;
			}

			// Depth-first: it records a location's direct includes, then descends into each of
			// them; a file included from two places is visited once per path.
			private void addDependencies(MultiArtifactDependencies dependencies, FragmentSource source,
					OriginalFragmentLocation location) {
				List<OriginalFragmentLocation> included = getDependencyLocations(source, location);
				dependencies.addDependentLocations(location, included);
				for (OriginalFragmentLocation dependency : included) {
					addDependencies(dependencies, source, dependency);
				}
			}
		};
	}
}
