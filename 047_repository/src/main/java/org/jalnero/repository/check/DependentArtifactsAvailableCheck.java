package org.jalnero.repository.check;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Performs the checks whether all dependencies of an artifact exist.
 *
 */
public class DependentArtifactsAvailableCheck extends DeftCheck {

	private ArtifactType artifactType;
	private FragmentSource fragmentSource;
	private OriginalFragmentLocation location;
	private Set<OriginalFragmentLocation> visitedLocations = new HashSet<OriginalFragmentLocation>();

	/**
	 * Constructs a new DependentArtifactsAvailable check.
	 *
	 * @param artifactType
	 *            the artifact type of the fragment that is to be checked.
	 *            Cannot be null.
	 * @param fragmentSource
	 *            the fragment source offering access to the underlying fragment.
	 * @param location
	 *            the location of the fragment that is to be checked.
	 */
	public DependentArtifactsAvailableCheck(ArtifactType artifactType,
			FragmentSource fragmentSource, OriginalFragmentLocation location) {

		this.artifactType = artifactType;
		this.fragmentSource = fragmentSource;
		this.location = location;
	}

	public void perform() {
		this.clearErrors();
		visitedLocations.clear();
		List<OriginalFragmentLocation> dependencies = getResolvableDependencies(location);
		List<OriginalFragmentLocation> missingDependencies = getMissingLocations(dependencies);

		if (!missingDependencies.isEmpty()) {
			MissingDependencyError error = new MissingDependencyError(location,
					missingDependencies);
			this.addError(error);
		}

	}

	/**
	 * Performs the essential part of the check, which is resolving all
	 * dependencies that can be resolved, starting at the given location. For a
	 * fragment that exists, the validator of the artifact type is asked for its
	 * direct dependencies. This procedure is recursively repeated for these
	 * dependencies. Dependencies of fragments that do not exist cannot be
	 * resolved, so the result may not be the complete set of dependencies. The
	 * self-location is always part of the result object.
	 *
	 * @param location
	 *            the fragment for which dependencies are to be resolved
	 * @return a list of dependencies of the given locations. The list follows
	 *         the original ordering of dependencies.
	 */
	private List<OriginalFragmentLocation> getResolvableDependencies(
			OriginalFragmentLocation location) {
		List<OriginalFragmentLocation> locations = new LinkedList<OriginalFragmentLocation>();
		locations.add(location);
		boolean exists = visitedLocations.add(location)
				&& fragmentSource.doesLocationExist(location);
		if (exists) {

			Validator validator = artifactType.getValidator();
			List<OriginalFragmentLocation> directDependencies = validator
					.getDependencyLocations(fragmentSource, location);
			for (OriginalFragmentLocation dependency : directDependencies) {
				List<OriginalFragmentLocation> dependenciesOfDependency = getResolvableDependencies(dependency);
				locations.addAll(dependenciesOfDependency);

			}
			return locations;
		} else {
			return locations;
		}
	}

	/**
	 * Given a list of locations, checks for each of these locations whether
	 * they exist, using the fragment source of this check. If a location is
	 * not found, it is added to the resulting list of missing locations, which
	 * is returned finally.
	 *
	 * @param locations
	 *            a list of locations to the checked
	 * @return the list of locations from the input list that couldn't be found
	 */
	private List<OriginalFragmentLocation> getMissingLocations(
			List<OriginalFragmentLocation> locations) {
		List<OriginalFragmentLocation> missingLocations = new LinkedList<OriginalFragmentLocation>();

		for (OriginalFragmentLocation location : locations) {

			boolean exists = fragmentSource.doesLocationExist(location);
			if (!exists) {
				missingLocations.add(location);
			}
		}
		return missingLocations;
	}

}
