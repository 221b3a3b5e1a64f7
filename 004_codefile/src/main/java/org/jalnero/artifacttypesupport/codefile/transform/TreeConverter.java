package org.jalnero.artifacttypesupport.codefile.transform;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.transform.ITreeNodeFilter;

/**
 * Converts a tree into a new tree of the nodes made by a {@link NodeCreator}. A node accepted by
 * the filter is handed to the creator; the children of a node that is not accepted, or for which
 * the creator makes nothing, take its place. The converted children of a node go below the parent
 * node of the creator's list; children that the grouper gives a group name are put below one
 * grouping node per name.
 */
public class TreeConverter {

	/**
	 * @return the nodes that take the place of the given node (possibly empty)
	 */
	public NodeList<TreeNode> convert(TreeNode node, NodeCreator creator, ITreeNodeFilter filter, INodeGrouper grouper) {
		NodeList<TreeNode> created = null;
		if (filter.accept(node)) {
			created = creator.createNode(node);
		}
		if (created == null || created.getParent() == null) {
			NodeList<TreeNode> lifted = new NodeList<TreeNode>();
			for (TreeNode child : node.getChildren()) {
				lifted.addAll(convert(child, creator, filter, grouper));
			}
			return lifted;
		}
		TreeNode parent = created.getParent();
		Map<String, TreeNode> groupingNodes = new HashMap<String, TreeNode>();
		for (TreeNode child : node.getChildren()) {
			NodeList<TreeNode> converted = convert(child, creator, filter, grouper);
			TreeNode target = parent;
			String groupName = grouper.getGroupName(child);
			if (groupName != null && converted.getSize() > 0) {
				target = groupingNodes.get(groupName);
				if (target == null) {
					target = creator.createGroupingNode(groupName, child);
					groupingNodes.put(groupName, target);
					parent.addChild(target);
				}
			}
			for (TreeNode convertedNode : converted.getElements()) {
				target.addChild(convertedNode);
			}
		}
		return created;
	}
}
