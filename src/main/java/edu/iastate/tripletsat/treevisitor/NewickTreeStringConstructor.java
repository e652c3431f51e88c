/*
 * Builds a Newick-style string as the walk proceeds: moveDown writes "(", nextSibling writes ",",
 * moveUp writes ")", and visit writes the node's name.
 */
package edu.iastate.tripletsat.treevisitor;

import edu.iastate.tripletsat.struct.PhyloTreeNode;

public class NewickTreeStringConstructor<T> implements PhyloTreeVisitor<T>
{
	private StringBuffer m_TreeString;


	public NewickTreeStringConstructor()
	{
		m_TreeString = new StringBuffer();
	}

	public String getNewickTreeString()
	{
		return m_TreeString.toString();
	}

	public void visit(PhyloTreeNode<T> node)
	{
	    T name = node.getName();
	    
	    // Nodes with a null name add nothing, so they appear only as their parentheses.
	    if (name != null)
		    m_TreeString.append(name);
	}

	public void moveDown()
	{
		m_TreeString.append('(');
	}

	public void moveUp()
	{
		m_TreeString.append(')');
	}

	public void nextSibling()
	{
		m_TreeString.append(',');
	}
}
