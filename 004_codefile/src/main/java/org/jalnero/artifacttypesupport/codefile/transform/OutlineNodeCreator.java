package org.jalnero.artifacttypesupport.codefile.transform;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.jxpath.XPath;

/**
 * Class OutlineNodeCreator
 * Creates NodeList according to the rule set, if there is a matching rule.
 * Is used in combination with OutlineNodeFilter and OutlineNodeGrouper
 * by the TreeConverter to convert a tree with all TreeNodes 
 * to an tree with the nodes that will be shown in the outline.
 *
 */

public class OutlineNodeCreator implements NodeCreator {

	private TransformerRuleSet ruleSet;
	private IOutlineNodeFactory factory;
	private String pluginIdOfOutlineNodeIcons;

	public OutlineNodeCreator(final TransformerRuleSet ruleSet, final String pluginIdOfOutlineNodeIcons) {
		this.ruleSet = ruleSet;
		this.factory = ruleSet.getOutlineNodeFactory();
		this.pluginIdOfOutlineNodeIcons = pluginIdOfOutlineNodeIcons;
	}

	/**
	 * Creates the outline nodes for the given node, either with the factory's default
	 * createNode or with the factory method named by the rule's callback.
	 * Returns null if there is no rule or no node was created.
	 */
	@SuppressWarnings("unchecked")
	public NodeList<TreeNode> createNode(final TreeNode node) {
		NodeList<OutlineNode> result = null;
		final String elementName = node.getName();
		if (ruleSet.containsRule(elementName)) {
			TransformerRule rule = ruleSet.getRule(elementName);
			try {
				String callBack = rule.getCallBack();
				Object object = null;
				if (callBack == null || callBack.equals("getDefaultNode")) { 
					// using default callback
					object = factory.createNode(node);
				} else { 
					// with callback
					final Method method = factory.getClass().getMethod(callBack, TreeNode.class);
					object = method.invoke(factory, node);
				}
				if (object != null) {
					if (object instanceof NodeList<?>) {
						NodeList<OutlineNode> nl = (NodeList<OutlineNode>) object;
						result = nl;
					} else {
						result = new NodeList<OutlineNode>((OutlineNode) object);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		addAdditionalInfo(result, node);
		
		return (NodeList<TreeNode>) (NodeList<?>) result;
	}
	
	/**
	 * Creates the root node of the outline tree.
	 */
	public TreeNode createRootNode() {
		return factory.createRootNode();
	}

	/**
	 * Creates an OutlineNode that is only used to group another node in
	 * the new tree (the one containing other OutlineNodes).
	 * Sets the imagePath and pluginId here.
	 */
	public TreeNode createGroupingNode(final String groupName, final TreeNode node) {
		OutlineNode on = factory.createGroupingNode(groupName, node);
		on.setPluginId(pluginIdOfOutlineNodeIcons);
		on.setImagePath(getGrouperIconPath(node));

		return on;
	}

	/**
	 * Sets the plugin id and the icon path of the given node on every created OutlineNode.
	 */
	private void addAdditionalInfo(NodeList<OutlineNode> list, TreeNode node) {
		if (list != null) {
			for (TreeNode treeNode: list.getElements()) {
				OutlineNode on = (OutlineNode) treeNode;
				on.setPluginId(pluginIdOfOutlineNodeIcons);
				on.setImagePath(getIconPath(node));
			}
		}
	}
	
	/**
	 * Gets the iconPath for the given node: the icon of the first icon change directive
	 * whose XPath matches the node, otherwise the rule's default icon, otherwise the
	 * default icon of the rule set's default rule.
	 */
	private String getIconPath(TreeNode node) {
		String nodeName = node.getName();
		TransformerRule rule = ruleSet.getRule(nodeName);
		String iconPath = null;
		if (rule != null) {
			iconPath = rule.getDefaultIconPath();
			Set<XPath> paths = rule.getIconChangeDirectivePaths();
			for (XPath pathToModifier: paths) {
				List<TreeNode> queryResult = node.executeXPathQuery(pathToModifier);
				if (!queryResult.isEmpty()) {
					iconPath = rule.getIconPathForChangeDirectivePath(pathToModifier);
					break;
				}
			}
		}
		if (iconPath == null) {
			TransformerRule defaultRule = ruleSet.getDefaultRule();
			if (defaultRule != null) {
				iconPath = defaultRule.getDefaultIconPath();
			}
		}
		return iconPath;
	}

	/**
	 * Returns the grouping element icon path of the node's rule, or the node's
	 * own icon path if the rule defines none.
	 */
	private String getGrouperIconPath(TreeNode node) {
		String nodeName = node.getName();
		String iconPath = null;
		TransformerRule rule = ruleSet.getRule(nodeName);
		if (rule != null) {
			iconPath = rule.getGroupingElementIconPath();
			if (iconPath == null) {
				iconPath = this.getIconPath(node);
			}
		}
		return iconPath;
	}

}
