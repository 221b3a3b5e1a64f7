/*
 * Finds the Ecore files a model file depends on, along with the whole transitive closure of them.
 * getDependencyLocations loads one model from the fragment source and asks
 * EcoreCrossReferenceResolver for the files its external references point to.
 * getMultiArtifactDependencies starts a depth-first walk that records each file's direct
 * dependencies and then visits every one of them.
 */
package org.jalnero.repository.artifacttype.ecore;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EPackage;

public class EcoreValidator implements Validator {

	private EcoreCrossReferenceResolver resolver = new EcoreCrossReferenceResolver();

	@Override
	public void validate(InputStream is) {
	}

	@Override
	public List<OriginalFragmentLocation> getDependencyLocations(FragmentSource source, OriginalFragmentLocation location) {
		InputStream is = source.getInputStream(location);
		EPackage ePackage = EcoreUtil.loadEcoreModel(is);
		// The location must be a FileBasedFragmentLocation, and any other kind fails here with a
		// ClassCastException.
		List<OriginalFragmentLocation> locations = resolver.getReferencedLocations(ePackage, (FileBasedFragmentLocation) location);
		return locations;
	}

	@Override
	public MultiArtifactDependencies getMultiArtifactDependencies(FragmentSource source, OriginalFragmentLocation location) {
		MultiArtifactDependencies dependencies = new MultiArtifactDependencies(location);
		addDependencies(dependencies, source, location);
		return dependencies;
	}

	private void addDependencies(MultiArtifactDependencies dependencies,
			FragmentSource source, OriginalFragmentLocation location) {
		addDependencies(dependencies, source, location, new HashSet<OriginalFragmentLocation>());
	}

	private void addDependencies(MultiArtifactDependencies dependencies,
			FragmentSource source, OriginalFragmentLocation location,
			Set<OriginalFragmentLocation> visited) {
		// The visited set stops the walk at a file that was already handled, so cyclic references
		// between models terminate and each file is loaded only once.
		if (!visited.add(location)) {
			return;
		}
		List<OriginalFragmentLocation> dependencyLocations = getDependencyLocations(source, location);
		dependencies.addDependentLocations(location, dependencyLocations);
		for (OriginalFragmentLocation dl : dependencyLocations) {
			addDependencies(dependencies, source, dl, visited);
		}
	}

}
