/*
 * Numbers nodes from 0 in the order visit is called, stores each number as the node's post-order,
 * and keeps the nodes in a list in that order. The level and sibling moves do nothing.
 */
package edu.iastate.tripletsat.treevisitor;

import edu.iastate.tripletsat.struct.PhyloTreeNode;

import java.util.ArrayList;
import java.util.List;

public class TreeOrderAssigner<T> implements PhyloTreeVisitor<T>
{
	private int m_CurrentOrder;
	private List<PhyloTreeNode<T>> m_Nodes;


	public TreeOrderAssigner()
	{
		m_CurrentOrder = 0;

		m_Nodes = new ArrayList<PhyloTreeNode<T>>();
	}

	public List<PhyloTreeNode<T>> getOrder()
	{
		// Returns the field itself, so any later visits still append to it.
		return m_Nodes;
	}

	public void visit(PhyloTreeNode<T> node)
	{
        m_Nodes.add(node);

        node.setPostOrder(m_CurrentOrder);

        m_CurrentOrder++;
	}

	public void moveDown()
	{
	}

	public void moveUp()
	{
	}

	public void nextSibling()
	{
	}
}
