/*
 * Counts the triplets a rooted tree resolves by walking down from the root. At each internal node,
 * every pair of taxa inside one child, combined with any taxon in a sibling subtree, forms a
 * triplet counted at the node that joins all three.
 */
package edu.iastate.tripletsat;

import edu.iastate.tripletsat.struct.PhyloTree;
import edu.iastate.tripletsat.struct.PhyloTreeNode;
import edu.iastate.tripletsat.util.MathUtil;
import edu.iastate.tripletsat.util.SetUtil;

import java.util.Set;

public class TripletCounter<T>
{
	private PhyloTree<T> m_Tree;
	/**
	 * Running total; count() resets it, so repeated calls give the same result.
	 */
	private long m_Sum;
	
	public TripletCounter(PhyloTree<T> tree)
	{
		m_Tree = tree;
	}
	
	public long count()
	{
		m_Sum = 0;

		add(m_Tree.getRoot());
		
		return m_Sum;
	}
	
	private void add(PhyloTreeNode<T> node)
	{
		if (node.isLeaf()) return;
		
		Set<T> parentSet = node.getCluster();
		
		for (int i=0; i<node.getNumberOfChildren(); i++)
		{
			PhyloTreeNode<T> child = node.getChild(i);
			Set<T> childSet = child.getCluster();
			Set<T> siblingSet = SetUtil.minus(parentSet, childSet);
			
			// Example: a child holding 3 taxa under a node whose cluster holds 5 adds choose(3, 2)
			// * 2.
			m_Sum += MathUtil.choose(childSet.size(), 2) * siblingSet.size();
		}
		
		for (int i=0; i<node.getNumberOfChildren(); i++)
		{
			add(node.getChild(i));
		}
	}
}
