package org.jalnero.repository.check;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Error representing a situation where a fragment has missing dependencies. The
 * list of missing dependencies is formatted in multi-line setting when the
 * error message is retrieved.
 *
 */
public class MissingDependencyError extends DeftError {

	private OriginalFragmentLocation location;
	private List<OriginalFragmentLocation> missingLocations;

	/**
	 * Constructs a missing dependency error.
	 *
	 * @param location
	 *            the location of the fragment that has missing dependencies.
	 * @param missingLocations
	 *            a list of missing locations.
	 */
	public MissingDependencyError(OriginalFragmentLocation location,
			List<OriginalFragmentLocation> missingLocations) {
		this.location = location;
		this.missingLocations = missingLocations;

	}

	/**
	 * @return the locations that represent missing dependencies.
	 */
	public List<OriginalFragmentLocation> getMissingLocations() {
		return new LinkedList<OriginalFragmentLocation>(missingLocations);
	}

	@Override
	public String getErrorMessage() {

		StringBuilder sb = new StringBuilder();
		sb.append("" + "Fragment on location " + location.getFullLocation()
				+ " has unsatisfied dependencies:\n");

		for (OriginalFragmentLocation location : missingLocations) {
			sb.append(location.getFullLocation() + "\n");
		}
		return sb.toString();
	}

}
