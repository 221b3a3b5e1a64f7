/*
 * Defines a yes-or-no test on fragments, as passed to Project.getFragments, with four shared
 * filters that each keep only one kind of fragment.
 */
package org.jalnero.repository.datamodel;

public interface FragmentFilter {
	public static final FragmentFilter CHAPTERFILTER = new FragmentFilter() {
		@Override
		public boolean accept(Fragment fragment) {
			// The instanceof checks in these filters also match subtypes, and they return false
			// for a null fragment.
			return (fragment instanceof Chapter);
		}
	};

	public static final FragmentFilter ARTIFACTFILTER = new FragmentFilter() {
		@Override
		public boolean accept(Fragment fragment) {
			return (fragment instanceof Artifact);
		}
	};

	public static final FragmentFilter TUTORIALFILTER = new FragmentFilter() {
		@Override
		public boolean accept(Fragment fragment) {
			return (fragment instanceof Tutorial);
		}
	};

	public static final FragmentFilter FOLDERFILTER = new FragmentFilter() {
		@Override
		public boolean accept(Fragment fragment) {
			return (fragment instanceof Folder);
		}
	};

	public boolean accept(Fragment fragment);
}
