/*
 * Keeps a fragment only when its type equals the given type and its path equals the given path,
 * with a leading slash added to both so "a/b" matches "/a/b".
 */
package org.jalnero.repository.datamodel;

public class PathFragmentFilter implements FragmentFilter {
	private String path;
	private FragmentType fragType;

	public PathFragmentFilter(String path, FragmentType fragType) {
		super();
		this.path = path;
		this.fragType = fragType;
		
		// A null path throws here.
		if (!this.path.startsWith("/")) {
			this.path = "/" + this.path;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.jalnero.repository.datamodel.FragmentFilter#accept(org.jalnero.repository.datamodel.Fragment)
	 */
	@Override
	public boolean accept(Fragment fragment) {
		if (fragment.getFragmentType().equals(this.fragType)) {
			String fragPath = fragment.getProjectRelativePath();
			if (!fragPath.startsWith("/")) {
				fragPath = "/" + fragPath;
			}
			
			return fragPath.equals(this.path);
		}
		
		return false;
	}
}
