package org.jalnero.repository.artifacttype;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

/**
 * Holds dependencies of an artifact to other artifacts including nested dependencies.
 *
 */
public class MultiArtifactDependencies {

	private Node artifactNode = new Node();

	/**
	 * Build a representation of the multi artifact dependencies
	 */
	public MultiArtifactDependencies(OriginalFragmentLocation mainLocation) {
		artifactNode.location = mainLocation.getFullLocation();
		artifactNode.id = mainLocation.getName();
	}

	/**
	 * Retrieves the IDs of the artifacts the main artifact directly depends on.
	 * @return a list of dependent IDs, never <code>null</code>
	 */
	public List<String> getChildIdsFromRoot() {
		List<String> childIds = new LinkedList<String>();
		for (Node child : artifactNode.children) {
			childIds.add(child.id);
		}
		return childIds;
	}
	
	public List<String> getDirectChildIds(String id){
		
		List<String> childIds = new LinkedList<String>();
		if (! doesIdExist(id)){
			return childIds;
		}
		
		Node node = getById(id);
		for (Node child : node.children) {
			childIds.add(child.id);
		}


		return childIds;
	}

	/**
	 * Add dependent files to a file. A dependent file whose name is already
	 * used as an ID gets a numbered suffix.
	 */
	public void addDependentLocations(OriginalFragmentLocation location, List<OriginalFragmentLocation> dependentLocations) {

		Node node = getByLocation(location.getFullLocation());
		if (node != null) {
			for (OriginalFragmentLocation depLoc : dependentLocations) {
				String depLocString = depLoc.getFullLocation();
				Node n = null;
				if (locationExists(depLocString)) {
					// dependency already exists - reuse
					n = getByLocation(depLocString);
				} else {
					// not found, need to create a new one
					n = new Node();
					n.location = depLocString;
					String newId = getUnusedId(depLoc.getName());
					n.id = newId;
				}
				
				// add only if not a member yet and not an ancestor of the node
				if (n != node && !n.getDescendantNodes().contains(node) && !(node.children.contains(n))) {
					node.children.add(n);

				}
			}
		} else {
			// should have been added by now!
			throw new IllegalArgumentException("Could not build dependencies because file at " + location.getFullLocation() + " is unknown.");
		}

	}

	private boolean locationExists(String locationString) {
		if (getByLocation(locationString) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get sub locations of main location. Idea is to get
	 * all dependent locations in a flat side-by-side list.
	 * @return list of locations, never <code>null</code>
	 */
	public List<String> getDependentLocations() {

		List<Node> descendants = artifactNode.getDescendantNodes();
		Set<String> locations = new LinkedHashSet<String>();

		for (Node descendant : descendants) {
			String location = descendant.location;
			locations.add(location);
		}

		return new LinkedList<String>(locations);

	}

	public List<String> getAllIds() {
		List<String> ids = new LinkedList<String>();
		ids.add(artifactNode.id);

		for (Node node : artifactNode.getDescendantNodes()) {
			ids.add(node.id);
		}
		
		return ids;
	}
	
	public List<String> getAllIdsExceptForMainArtifact() {
		List<String> ids = new LinkedList<String>();
		
		for (Node node : artifactNode.getDescendantNodes()) {
			ids.add(node.id);
		}
		
		return ids;
	}
	
	public String getLocationForId(String id){
		Node node = getById(id);
		if (node == null){
			return null;
		}
		return node.location;
	}
	
	private Node getById(String id){
		
		if(artifactNode.id.equals(id)){
			return artifactNode;
		}

		
		for (Node node : artifactNode.getDescendantNodes()) {
			if (node.id.equals(id)){
				return node;
			}
		}
		return null;
	}
	
	private Node getByLocation(String location){
		
		if(artifactNode.location.equals(location)){
			return artifactNode;
		}

		
		for (Node node : artifactNode.getDescendantNodes()) {
			if (node.location.equals(location)){
				return node;
			}
		}
		return null;
	}
	

	
	private boolean doesIdExist(String id){
		Node node = getById(id);
		if (node != null){
			return true;
		}
		return false;
	}
	
	
	private String buildId(String name, int version){
		return name + "_" + version;
	}
	
	private String getUnusedId(String name){
		
		if (! doesIdExist(name)){
			return name;
		}

		int i = 0;
		String id;
		do{
			i += 1;
			id = buildId(name, i);
		}while(doesIdExist(id));
		return id;
	}

	private class Node {

		private List<Node> children = new LinkedList<Node>();
		private String location;
		private String id;

		private List<Node> getDescendantNodes() {

			List<Node> descendants = new LinkedList<Node>();

			for (Node child : children) {
				descendants.add(child);
				descendants.addAll(child.getDescendantNodes());
			}

			return descendants;

		}
	}

	@Override
	public String toString() {
		return toString(artifactNode, 0);
	}
	
	private String toString(Node node, int indent) {
		StringBuilder sb = new StringBuilder();
		sb.append(indentString(indent)).append(node.id).append(": ").append(node.location);
		if (!node.children.isEmpty()) {
			sb.append("\n");
			for (Node child : node.children) {
				String childString = toString(child, indent+4);
				sb.append(childString);
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	private String indentString(int indent) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			sb.append(" ");
		}
		return sb.toString();
	}
	
	
}
