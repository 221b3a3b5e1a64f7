/*
 * Collects the files an Ecore diagram refers to and follows those references transitively.
 * getMultiArtifactDependencies starts a depth-first walk. For each location the walk loads the
 * file as a GMF resource, asks the shared resolver for the locations it references, records them,
 * and recurses into each. Outside a running Eclipse platform, the ecore and notation extensions
 * and packages are put into the global EMF registries before a load. A set of visited paths keeps
 * the walk from expanding any file twice.
 */
package org.jalnero.repository.artifacttype.ecorediag;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.artifacttype.ecore.EcoreCrossReferenceResolver;
import org.jalnero.repository.fragmentsource.FileBasedFragmentLocation;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.NotationPackage;

@SuppressWarnings("restriction")
public class EcoreDiagramValidator implements Validator {

	/**
	 * Shared by every call to getDependencyLocations, including the recursive ones.
	 */
	private EcoreCrossReferenceResolver resolver = new EcoreCrossReferenceResolver();

	@Override
	public void validate(InputStream is) {
	}

	@Override
	public List<OriginalFragmentLocation> getDependencyLocations(
			FragmentSource source, OriginalFragmentLocation location) {
		String path = location.getFullLocation();
		// The full location is read as a file-system path, so it must name a local file.
		URI uri = URI.createFileURI(path);
		Resource resource = new GMFResource(uri);
		if (!resource.isLoaded()) {
			try {
				// Registration runs just before loading because parsing depends on it, and later
				// calls skip the entries that are already present.
				registerEmfResourceFactories();
				resource.load(null);
			} catch (IOException e) {
				String msg = new StringBuilder("The given path '")
						.append(path)
						.append("' does not lead to a valid EMF/Ecore resource.")
						.toString();

				// A file that cannot be read or parsed becomes an unchecked exception that ends
				// the whole walk, with the I/O error kept as its cause.
				throw new IllegalArgumentException(msg, e);
			}
		}
		List<OriginalFragmentLocation> locations = resolver
				.getReferencedLocations(resource,
						(FileBasedFragmentLocation) location);
		return locations;
	}

	/*
	 * Registers the ecore and notation resource factories and packages when
	 * running outside of the Eclipse platform.
	 */
	protected void registerEmfResourceFactories() throws IOException {
		if (!Platform.isRunning()) {

			// ecore resource factory
			if (org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE
					.getExtensionToFactoryMap().get("ecore") == null) {
				// A factory is added only when none is mapped to the extension, so an existing one
				// is kept; the override makes it create plain XMI resources.
				org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE
						.getExtensionToFactoryMap().put("ecore",
								new EcoreResourceFactoryImpl() {
									@Override
									public org.eclipse.emf.ecore.resource.Resource createResource(
											URI uri) {
										return new XMIResourceImpl(uri);
									}
								});
			}

			if (EPackage.Registry.INSTANCE
					.getEPackage("http://www.eclipse.org/emf/2002/Ecore") == null) {
				EPackage.Registry.INSTANCE.put("ecore", EcorePackage.eINSTANCE);
			}

			// notation resource factory
			if (org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE
					.getExtensionToFactoryMap().get("notation") == null) {
				org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE
						.getExtensionToFactoryMap().put("notation",
								new XMIResourceFactoryImpl() {
									@Override
									public org.eclipse.emf.ecore.resource.Resource createResource(
											URI uri) {
										return new XMIResourceImpl(uri);
									}
								});
			}

			if (EPackage.Registry.INSTANCE
					.getEPackage("http://www.eclipse.org/gmf/runtime/1.0.2/notation") == null) {
				EPackage.Registry.INSTANCE.put("notation",
						NotationPackage.eINSTANCE);
			}
		}
	}

	@Override
	public MultiArtifactDependencies getMultiArtifactDependencies(
			FragmentSource source, OriginalFragmentLocation location) {
		// The result is keyed on the starting location, and the walk below fills it in place.
		MultiArtifactDependencies dependencies = new MultiArtifactDependencies(
				location);
		addDependencies(dependencies, source, location);
		return dependencies;
	}

	private void addDependencies(MultiArtifactDependencies dependencies,
			FragmentSource source, OriginalFragmentLocation location) {
		addDependencies(dependencies, source, location, new HashSet<String>());
	}

	private void addDependencies(MultiArtifactDependencies dependencies,
			FragmentSource source, OriginalFragmentLocation location,
			Set<String> visited) {
		// Set.add returns false for a path already seen, so a cycle such as A to B to A stops at
		// the second visit to A.
		if (!visited.add(location.getFullLocation())) {
			return;
		}
		List<OriginalFragmentLocation> dependencyLocations = getDependencyLocations(
				source, location);

		dependencies.addDependentLocations(location, dependencyLocations);

		for (OriginalFragmentLocation dl : dependencyLocations) {
			// The same visited set is passed into every branch.
			addDependencies(dependencies, source, dl, visited);
		}
	}

}
