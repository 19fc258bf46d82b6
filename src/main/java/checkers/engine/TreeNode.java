/*
 * Node of a move tree; child returns the first child whose move matches, and describe nests
 * children recursively, e.g. a root with leaf children a and b gives ":{a;b;}".
 */
package checkers.engine;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
	public Move move;
	public List<TreeNode> children;
	
	public TreeNode child(Move move) {
		for (TreeNode node: children)
			if (node.move.matches(move)) return node;
		return null;
	}

	@Override
	public String toString() {
		String result = "";
		if (move != null) result = this.move + ": ";
		for (TreeNode node: children)
			result += "" + node.move;
		return result;
	}
	
	public TreeNode(Move move) {
		this.move = null;
		this.children = new ArrayList<TreeNode>();
		this.move = move;
	}
	
	public String describe() {
		String result = "";
		if (move != null) result = "" + this.move;
		if (children.size() > 0) result += ":{";
		for (TreeNode node: children)
			result += node.describe() + ";";
		if (children.size() > 0) result += "}";
		return result;
	}
}
