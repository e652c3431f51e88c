/*
 * Counts the triplets of a source tree that a supertree also resolves, using only taxa present in
 * both trees. count() runs four passes in a fixed order. It builds post-order node lists and
 * arrays, then fills each node's number of shared taxa bottom-up. Next it fills a table of overlap
 * counts for each node pair, from children to parents, and finally sums the triplets from that
 * table. Every pass indexes nodes by post-order number, so children sit at lower indices than
 * their parents and are computed first.
 */
package edu.iastate.tripletsat;

import edu.iastate.tripletsat.struct.PhyloTree;
import edu.iastate.tripletsat.struct.PhyloTreeNode;
import edu.iastate.tripletsat.util.MathUtil;
import edu.iastate.tripletsat.util.SetUtil;

import java.util.List;
import java.util.Set;

public class TripletSatCounter<T>
{
	private PhyloTree<T> m_Supertree;
	private PhyloTree<T> m_Sourcetree;
	
	private List<PhyloTreeNode<T>> m_SuperPostOrder;
	private List<PhyloTreeNode<T>> m_SourcePostOrder;
	
	/**
	 * Number of shared taxa in each node's cluster, indexed by post-order number.
	 */
	private long[] m_CommonClusterSizeAtSuperNode;
	private long[] m_CommonClusterSizeAtSourceNode;

	/**
	 * Indexed [super node][source node] by post-order number; filled by countIntersects and read
	 * by countTriplets.
	 */
	private IntersectCount[][] m_Intersects;
	
	public TripletSatCounter(PhyloTree<T> supertree, PhyloTree<T> sourcetree)
	{
		m_Supertree = supertree;
		m_Sourcetree = sourcetree;
	}
	
	public long count()
	{
		// Arrays are reallocated here, so each call to count() starts from zeros.
		initialize();

		// Shared taxa come from the two root clusters; a taxon found in only one tree never enters
		// any count.
		Set<T> commonTaxa = SetUtil.intersect(m_Supertree.getRoot().getCluster(), m_Sourcetree.getRoot().getCluster());
		
		countCommonClusterSize(m_CommonClusterSizeAtSuperNode, m_SuperPostOrder, commonTaxa);
		countCommonClusterSize(m_CommonClusterSizeAtSourceNode, m_SourcePostOrder, commonTaxa);
		
		countIntersects(m_Intersects, commonTaxa.size(), m_SuperPostOrder, m_SourcePostOrder, m_CommonClusterSizeAtSuperNode, m_CommonClusterSizeAtSourceNode);
		
		return countTriplets(m_SuperPostOrder, m_SourcePostOrder, m_Intersects);
	}
	
	private void initialize()
	{
		m_SuperPostOrder = m_Supertree.cacheAndGetPostOrder();
		m_SourcePostOrder = m_Sourcetree.cacheAndGetPostOrder();
		m_CommonClusterSizeAtSuperNode = new long[m_SuperPostOrder.size()];
		m_CommonClusterSizeAtSourceNode = new long[m_SourcePostOrder.size()];
		m_Intersects = new IntersectCount[m_SuperPostOrder.size()][m_SourcePostOrder.size()];
	}
	
	private static <T> void countCommonClusterSize(long[] commonClusterSizeAtNode, List<PhyloTreeNode<T>> postOrder, Set<T> commonTaxa)
	{
		for (int i=0; i<postOrder.size(); i++)
		{
			PhyloTreeNode<T> node = postOrder.get(i);
			if (!node.isLeaf())
			{
				for (int c=0; c<node.getNumberOfChildren(); c++)
				{
					PhyloTreeNode<T> child = node.getChild(c);
					// Post order puts each child before its parent, so the child's value is
					// already final; this relies on getPostOrder() matching the position in the
					// list.
					commonClusterSizeAtNode[i] += commonClusterSizeAtNode[child.getPostOrder()];
				}
			}
			else
			{
				// A leaf counts 1 only when its taxon is shared, so the sums at internal nodes are
				// shared cluster sizes.
				if (commonTaxa.contains(node.getName()))
					commonClusterSizeAtNode[i] = 1;
			}
		}
	}

	private static <T> void countIntersects(
		IntersectCount[][] intersects, 
		int commonTaxaSize, 
		List<PhyloTreeNode<T>> superPostOrderList, 
		List<PhyloTreeNode<T>> sourcePostOrderList,
		long[] commonClusterSizeAtSuperNode,
		long[] commonClusterSizeAtSourceNode)
	{
		for (int i=0; i<superPostOrderList.size(); i++)
		{
			PhyloTreeNode<T> superNode = superPostOrderList.get(i);
			for (int j=0; j<sourcePostOrderList.size(); j++)
			{
				PhyloTreeNode<T> sourceNode = sourcePostOrderList.get(j);
				
				long allIn = 0;
				// Two leaves overlap in one taxon exactly when their names match.
				if (superNode.isLeaf() && sourceNode.isLeaf())
				{
					if (superNode.getName().equals(sourceNode.getName()))
						allIn = 1; 
				}
				else if (sourceNode.isLeaf())
				{
					// The source node is a leaf but the super node is not: split the super node
					// into its children, whose rows have lower indices and are already complete.
					int sourcePostOrder = sourceNode.getPostOrder();
					for (int c=0; c<superNode.getNumberOfChildren(); c++)
					{
						int superPostOrder = superNode.getChild(c).getPostOrder();
						allIn += intersects[superPostOrder][sourcePostOrder].AllIn;
					}
				}
				else
				{
					// Otherwise split the source node into its children, whose columns come
					// earlier in this same row; a super leaf paired with an internal source node
					// also takes this branch.
					int superPostOrder = superNode.getPostOrder();
					for (int c=0; c<sourceNode.getNumberOfChildren(); c++)
					{
						int sourcePostOrder = sourceNode.getChild(c).getPostOrder();
						allIn += intersects[superPostOrder][sourcePostOrder].AllIn;
					}
				}
				
				// Common taxa outside both clusters: total minus the size of their union
				long allOut = commonTaxaSize - (commonClusterSizeAtSuperNode[i] + commonClusterSizeAtSourceNode[j] - allIn);
				// Example: with 10 shared taxa, clusters holding 4 and 3 of them and 2 in both
				// have a union of 5, so allOut = 5.
				intersects[i][j] = new IntersectCount(allIn, allOut);
			}
		}
	}

	private static <T> long countTriplets(List<PhyloTreeNode<T>> superPostOrder, List<PhyloTreeNode<T>> sourcePostOrder, IntersectCount[][] intersects)
	{
		// Per-super-node totals, added together at the end.
		long[] countAtSuper = new long[superPostOrder.size()];
		
		for (int i=0; i<superPostOrder.size(); i++)
		{
			PhyloTreeNode<T> superNode = superPostOrder.get(i);
			// A leaf cannot join a pair of taxa, so it adds nothing.
			if (superNode.isLeaf()) continue;
			
			for (int j=0; j<sourcePostOrder.size(); j++)
			{
				PhyloTreeNode<T> sourceNode = sourcePostOrder.get(j);
				if (sourceNode.isLeaf()) continue;
			
				IntersectCount intersect = intersects[i][j];
				// Pairs of shared taxa inside both clusters, times a shared taxon outside both:
				// each such choice forms a triplet grouped the same way in both trees, but the
				// pair may still lie within a single child.
				countAtSuper[i] += MathUtil.choose(intersect.AllIn, 2) * intersect.AllOut;

				// Remove pairs that stay within one child of the super node, because they join
				// lower in the supertree; the parent's AllOut is kept, since the third taxon must
				// lie outside the parent clusters.
				for (int c=0; c<superNode.getNumberOfChildren(); c++)
				{
					int superChildPostOrder = superNode.getChild(c).getPostOrder();
					IntersectCount childrenIntersect = intersects[superChildPostOrder][j];
					countAtSuper[i] -= MathUtil.choose(childrenIntersect.AllIn, 2) * intersect.AllOut;
				}
				
				// Likewise remove pairs that stay within one child of the source node.
				for (int c=0; c<sourceNode.getNumberOfChildren(); c++)
				{
					int sourceChildPostOrder = sourceNode.getChild(c).getPostOrder();
					IntersectCount childrenIntersect = intersects[i][sourceChildPostOrder];
					countAtSuper[i] -= MathUtil.choose(childrenIntersect.AllIn, 2) * intersect.AllOut;
				}
				
				// Pairs within one child of both nodes were subtracted twice, so they are added
				// back once; this leaves only pairs joined exactly at nodes i and j, so each
				// satisfied triplet is counted at one node pair.
				for (int ic=0; ic<superNode.getNumberOfChildren(); ic++)
				{
					int superChildPostOrder = superNode.getChild(ic).getPostOrder();
					for (int jc=0; jc<sourceNode.getNumberOfChildren(); jc++)
					{
						int sourceChildPostOrder = sourceNode.getChild(jc).getPostOrder();
						IntersectCount childrenIntersect = intersects[superChildPostOrder][sourceChildPostOrder];
						countAtSuper[i] += MathUtil.choose(childrenIntersect.AllIn, 2) * intersect.AllOut;
					} 
				}
			}
		}
		
		return MathUtil.sum(countAtSuper);
	}
}
