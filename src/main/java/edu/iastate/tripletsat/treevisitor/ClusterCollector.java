/*
 * Gathers leaf names into nested sets using a stack of sets. moveDown opens a fresh set, and visit
 * adds a leaf's name to the top set and gives that set to the node. moveUp merges the top set into
 * the one below it.
 */
package edu.iastate.tripletsat.treevisitor;

import edu.iastate.tripletsat.struct.PhyloTreeNode;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class ClusterCollector<T> implements PhyloTreeVisitor<T>
{
	private Stack<Set<T>> m_ClusterStack;


	public ClusterCollector()
	{
		m_ClusterStack = new Stack<Set<T>>();

		// The base set keeps the stack non-empty at the top level, so the peek in visit and the
		// pop-then-peek in moveUp have a set to work on.
		m_ClusterStack.push(new HashSet<T>());
	}

	public void visit(PhyloTreeNode<T> node)
	{
        Set<T> currentCluster = m_ClusterStack.peek();
        if(node.isLeaf())
        	currentCluster.add(node.getName());

        node.setCluster(currentCluster);
	}

	public void moveDown()
	{
		m_ClusterStack.push(new HashSet<T>());
	}

	public void moveUp()
	{
        Set<T> lastCluster = m_ClusterStack.pop();
        Set<T> currentCluster = m_ClusterStack.peek();

        currentCluster.addAll(lastCluster);
	}

	public void nextSibling()
	{
		// Merges the finished sibling's set into the parent, then opens an empty set for the next
		// sibling.
		moveUp();
		moveDown();
	}
}
