/*
 * Callbacks a tree walk makes: one per node, plus moves between levels and siblings.
 */
package edu.iastate.tripletsat.treevisitor;

import edu.iastate.tripletsat.struct.PhyloTreeNode;

public interface PhyloTreeVisitor<T>
{
	public void visit(PhyloTreeNode<T> node);

	public void moveUp();

	public void moveDown();

	public void nextSibling();
}
