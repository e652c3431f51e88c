package edu.iastate.tripletsat.struct;

import edu.iastate.tripletsat.treevisitor.ClusterCollector;
import edu.iastate.tripletsat.treevisitor.TreeOrderAssigner;

import java.text.ParseException;
import java.util.List;

/**
 * A named rooted tree of PhyloTreeNode objects. A tree read by parseNewickTree has a cluster on
 * every node.
 */
public class PhyloTree<T>
{
	//=========================================================================
	// Member Variables
	//=========================================================================

	/**
	 * Name of this tree, such as its label in a NEXUS TREES block.
	 */
	protected String m_Name;

	/**
	 * Root node of this tree.
	 */
	protected PhyloTreeNode<T> m_Root;

	/**
	 * Nodes in post order, each numbered with its index. This is null until
	 * cacheAndGetPostOrder is first called.
	 */
	protected List<PhyloTreeNode<T>> m_PostOrder = null;


	//=========================================================================
	// Construction and Access
	//=========================================================================

	protected PhyloTree(String name, PhyloTreeNode<T> root)
	{
		m_Name = name;
		m_Root = root;
	}

	/**
	 * Creates a tree from a Newick string such as ((a,b),c). Children keep the
	 * string's left to right order, and only leaves get a name. Branch lengths
	 * and internal node labels are skipped, and a closing semicolon is allowed.
	 *
	 * @param name Name of the new tree.
	 * @param newick Newick formatted string.
	 * @return The tree, with the cluster of every node set.
	 * @throws ParseException If the string is not a well formed tree.
	 */
	public static PhyloTree<String> parseNewickTree(String name, String newick) throws ParseException
	{
		PhyloTreeNode<String> root = new PhyloTreeNode<String>();
		int pos = parseSubtree(root, newick, 0);

		if (pos < newick.length() && newick.charAt(pos) == ';')
			pos++;
		if (pos != newick.length())
			throw new ParseException("Unexpected text at " + pos + " in " + newick, pos);

		root.traversePostOrder(new ClusterCollector<String>());

		return new PhyloTree<String>(name, root);
	}

	/**
	 * Reads the subtree that starts at pos into node.
	 *
	 * @return The position just after the subtree.
	 */
	private static int parseSubtree(PhyloTreeNode<String> node, String newick, int pos) throws ParseException
	{
		if (pos < newick.length() && newick.charAt(pos) == '(')
		{
			do
			{
				pos = parseSubtree(node.addChild(), newick, pos + 1);
			}
			while (pos < newick.length() && newick.charAt(pos) == ',');

			if (pos >= newick.length() || newick.charAt(pos) != ')')
				throw new ParseException("Expected ')' at " + pos + " in " + newick, pos);

			// An internal node's label is skipped, as only leaves have a name.
			pos = skipLabel(newick, pos + 1);
		}
		else
		{
			int end = skipLabel(newick, pos);
			if (end == pos)
				throw new ParseException("Expected a leaf name at " + pos + " in " + newick, pos);

			node.setName(newick.substring(pos, end));
			pos = end;
		}

		// The branch length is skipped.
		if (pos < newick.length() && newick.charAt(pos) == ':')
			pos = skipLabel(newick, pos + 1);

		return pos;
	}

	/**
	 * Returns the position of the first character from pos on that ends a
	 * label: one of ( ) , : ; or the end of the string.
	 */
	private static int skipLabel(String newick, int pos)
	{
		while (pos < newick.length() && "(),:;".indexOf(newick.charAt(pos)) < 0)
			pos++;

		return pos;
	}

	public String getName()
	{
		return m_Name;
	}

	public PhyloTreeNode<T> getRoot()
	{
		return m_Root;
	}

	/**
	 * Numbers the nodes in post order with TreeOrderAssigner on the first call
	 * and keeps the list, so each node's getPostOrder() is its index in it.
	 *
	 * @return The nodes of this tree in post order.
	 */
	public List<PhyloTreeNode<T>> cacheAndGetPostOrder()
	{
		if (m_PostOrder == null)
		{
			TreeOrderAssigner<T> assigner = new TreeOrderAssigner<T>();
			m_Root.traversePostOrder(assigner);
			m_PostOrder = assigner.getOrder();
		}

		return m_PostOrder;
	}
}
