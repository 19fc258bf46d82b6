/*
 * Keeps move lines as a tree under a moveless root: addLine reuses matching children and adds
 * nodes only where a line diverges. randomMove follows a line and picks a random child of the node
 * reached, returning null when the line leaves the tree or ends at a leaf.
 */
package checkers.engine;

import java.util.List;
import java.util.Random;

public class MoveTree extends TreeNode {
	public Random random = new Random();
	
	public void addLine(List<Move> line) {
		if (line == null || line.size() == 0) return;
		TreeNode node = this, temp;
		for (Move move: line) {
			temp = node.child(move);
			if (temp == null) {
				temp = new TreeNode(move);
				node.children.add(temp);
			}
			node = temp;
		}
	}
	
	public Move randomMove(List<Move> line) {
		TreeNode node = this;
		if (line.size() == 0)
			node = this;
		else {
			for (Move move: line) {
				node = node.child(move);
				if (node == null) break;
			}
		}
		if (node == null || node.children.size() == 0) return null;
		int n = random.nextInt(node.children.size());
		return node.children.get(n).move;
	}
	
	public MoveTree() {
		super(null);
	}

	@Override
	public String toString() {
		return describe();
	}
}
