/*
 * Builds a SubGroupNode tree over one token list, adding one GroupList at a time. The root covers
 * every token under a dummy group. Each new list is first split at the group ends of the list
 * added just before it. This way none of its subgroups crosses an existing boundary, and each one
 * fits inside one current leaf. Every subgroup then becomes a child of the first leaf that spans
 * it. Lists added earlier therefore form the outer levels of nesting.
 */
package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SubGroupTreeBuilder {

	private List<GroupList> groupLists = new LinkedList<GroupList>();
	private SubGroupNode subGroupNodeRoot;

	public SubGroupTreeBuilder(List<TokenNode> tokenNodes) {
		SubGroup sgRoot = new SubGroup(true, true);
		sgRoot.addTokenNodes(tokenNodes);

		// For an empty token list the root range is 0..-1.
		subGroupNodeRoot = new SubGroupNode(sgRoot, new RootGroup(), 0,
				tokenNodes.size() - 1);
	}

	public void addGroupListAndSplitGroups(GroupList groupList) {
		groupLists.add(groupList);
		// Splitting must come before insertion, because an unsplit subgroup crossing a leaf
		// boundary would fit in no leaf.
		splitLastGroupListIfPossible();
		if(atLeastOneGroupListsExist())
			addSplitGroupsFromLastGroupListToTree();
	}

	private void splitLastGroupListIfPossible() {
		if (moreThanOneGroupListExists()) {
			GroupList lastGroupList = getLastGroupList();
			GroupList secondToLastGroupList = getNextToLastGroupList();
			splitGroups(lastGroupList, secondToLastGroupList);
		}
	}

	private boolean moreThanOneGroupListExists() {
		if (groupLists.size() > 1)
			return true;
		return false;
	}

	private boolean atLeastOneGroupListsExist() {
		if (groupLists.size() > 0)
			return true;
		return false;
	}

	private GroupList getLastGroupList() {
		return groupLists.get(groupLists.size() - 1);
	}

	private GroupList getNextToLastGroupList() {
		return groupLists.get(groupLists.size() - 2);
	}

	private void splitGroups(GroupList groupListToSplit,
			GroupList referenceGroupList) {

		// Each reference group's last token index becomes a split point in the newer list.
		for (Group referenceGroup : referenceGroupList) {
			int splitIndex = referenceGroupList
					.getLastTokenNodeIndex(referenceGroup);
			if (splitIndex >= 0) {
				splitGroupListAtIndex(groupListToSplit, splitIndex);
			}
		}
	}

	private void splitGroupListAtIndex(GroupList groupListToSplit,
			int splitIndex) {
		int indexOfGroupToSplit = groupListToSplit
				.getGroupIndexForTokenNodeIndex(splitIndex);
		Group groupToSplit = groupListToSplit.getGroup(indexOfGroupToSplit);
		int indexOfFirstTokenNodeInGroupToSplit = groupListToSplit
				.getFirstTokenNodeIndex(groupToSplit);
		// The split position is relative to the group. For a split index of 12 in a group that
		// starts at token 10, split receives 2.
		int relativeSplitIndex = splitIndex - indexOfFirstTokenNodeInGroupToSplit;
		groupToSplit.split(relativeSplitIndex);
	}

	private void addSplitGroupsFromLastGroupListToTree() {

		// The leaves are taken before any insertion, so new nodes attach to the previous level and
		// never to each other.
		List<SubGroupNode> leafNodes = subGroupNodeRoot.getLeafNodes();

		GroupList lastGroupList = getLastGroupList();

		for (SubGroup subGroup : lastGroupList.getSubGroups()) {
			SubGroupNode newChild = buildNode(subGroup, lastGroupList);

			addNewChildNode(newChild, leafNodes);
		}
	}

	private SubGroupNode buildNode(SubGroup subGroup, GroupList lastGroupList) {

		int groupIndex = lastGroupList.getGroupIndexForSubGroup(subGroup);
		Group group = lastGroupList.getGroup(groupIndex);

		int subGroupIndex = lastGroupList.getSubGroupIndex(subGroup);
		int subGroupStartIndex = lastGroupList
				.getFirstTokenNodeIndex(subGroupIndex);
		int subGroupEndIndex = lastGroupList
				.getLastTokenNodeIndex(subGroupIndex);

		SubGroupNode node = new SubGroupNode(subGroup, group, subGroupStartIndex,
				subGroupEndIndex);
		return node;
	}

	private void addNewChildNode(SubGroupNode newChild,
			List<SubGroupNode> leafNodes) {
		// The first spanning leaf wins. A node that no leaf spans is silently not added.
		for (SubGroupNode node : leafNodes) {
			if (nodeSpansIndexes(node, newChild)) {
				node.addChild(newChild);
				break;
			}
		}
	}

	private boolean nodeSpansIndexes(SubGroupNode spanning, SubGroupNode contained) {
		// Containment is inclusive at both ends, so leaf 0..9 spans 3..5 and also 0..9.
		if (spanning.getFirstTokenIndex() <= contained.getFirstTokenIndex()
				&& spanning.getLastTokenIndex() >= contained.getLastTokenIndex())
			return true;
		return false;
	}

	public SubGroupNode getSubGroupNodeRoot() {
		return subGroupNodeRoot;
	}

	/**
	 * Because isDummy returns true, makeXml writes "_dummy_" for this group and never uses the
	 * null tag.
	 */
	private class RootGroup extends Group {
		@Override
		protected Element createXmlTag(Document doc) {
			return null;
		}

		@Override
		public boolean isDummy() {
			return true;
		}
	}
}
