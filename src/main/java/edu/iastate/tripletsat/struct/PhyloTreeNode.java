package edu.iastate.tripletsat.struct;

import edu.iastate.tripletsat.treevisitor.PhyloTreeVisitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A tree node whose children list order sets the left-to-right order used by getChild and
 * traversePostOrder. Only the root has a null parent.
 */
public class PhyloTreeNode<T>
{
	//=========================================================================
	// Member Variables
	//=========================================================================

	/**
	 * Name of this leaf. Only leaf nodes should have a name.
	 */
	protected T m_Name;

	/**
	 * Parent node in the tree this node is contained in. This is set to null
	 * if this node is the root of the tree.
	 */
	protected PhyloTreeNode<T> m_Parent = null;

	/**
	 * List of child nodes. If this list is empty, then this node is a leaf.
	 */
	protected List<PhyloTreeNode<T>> m_Children = new ArrayList<PhyloTreeNode<T>>();
	
	/**
	 * Set containing the names of all leaf nodes of the parent tree that are
	 * descendants of this node.
	 */
	protected Set<T> m_Cluster = null;
	
	/**
	 * The post order numbering of this node.
	 */
	protected int m_PostOrder;
	

	//=========================================================================
	// Construction and Access
	//=========================================================================

	/**
	 * Adds a child with no name to this node and returns an interface to it.
	 *
	 * @return A PhyloTreeNode representing the new tree section.
	 */
	public PhyloTreeNode<T> addChild() {

		// The new child has no name, no children and a null cluster until setCluster is called.
		PhyloTreeNode<T> child = new PhyloTreeNode<T>();

		m_Children.add(child);
		// Setting the back link makes isRoot return false for the child and getParent return this
		// node.
		child.m_Parent = this;

		return child;
	}

	/**
	 * Returns the name of this leaf. If this node is not a leaf, then the
	 * value returned will be null.
	 *
	 * @return Name of this leaf node or null if this is an internal node.
	 */
	public T getName() {
		return m_Name;
	}

	/**
	 * Sets the name of this leaf node. A null value should only be set for
	 * internal nodes.
	 *
	 * @param name Name of this leaf or null if this is an internal node.
	 */
	public void setName(T name) {
		m_Name = name;
	}

	/**
	 * Returns the parent node of this node or null if this is the root node.
	 *
	 * @return Parent node of this node or null if this is the root node.
	 */
	public PhyloTreeNode<T> getParent() {
		return m_Parent;
	}

	/**
	 * Returns the number of children this node has. If this node is a leaf,
	 * this number will be 0.
	 *
	 * @return The number of children this node has.
	 */
	public int getNumberOfChildren() {
		return m_Children.size();
	}

	/**
	 * Returns the child node at the given index in the internal list of
	 * children of this node.
	 *
	 * @param index Index into children of this node.
	 * @return Child node at index.
	 * @see List#get(int)
	 */
	public PhyloTreeNode<T> getChild(int index) {
		return m_Children.get(index);
	}

	/**
	 * Checks if this node is a leaf in the tree. A leaf node is defined as any
	 * node with no children.
	 *
	 * @return True if this node has no children, false otherwise.
	 */
	public boolean isLeaf() {

		if (m_Children.size() == 0) {
			return true;
		}

		return false;
	}
	
	/**
	 * Checks if this node is the root node. A root node is defined as having
	 * no parent.
	 * 
	 * @return True if this node is the root, false otherwise.
	 */
	public boolean isRoot() {

		if (m_Parent == null) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the stored set itself, not a copy, so callers can change this node's cluster through
	 * it. It is null until setCluster has been called.
	 */
	public Set<T> getCluster() {
		return m_Cluster;
	}

	public void setCluster(Set<T> cluster) {
		// Copies the argument, so later changes to the caller's set do not reach this node. A null
		// argument makes the HashSet constructor throw NullPointerException.
		m_Cluster = new HashSet<T>(cluster);
	}	

	public int getPostOrder() {
		return m_PostOrder;
	}

	public void setPostOrder(int postOrder) {
		m_PostOrder = postOrder;
	}

	//=========================================================================
	// Tree Traversal
	//=========================================================================

	/**
	 * Traverses the subtree rooted at this node in post order, calling the
	 * given visitor at each node.
	 *
	 * @param visitor PhyloTreeVisitor interface to call at each node.
	 */
	public void traversePostOrder(PhyloTreeVisitor<T> visitor) {

		// A leaf is visited without moveDown or moveUp, so the visitor's depth changes only around
		// internal nodes.
		if (m_Children.size() == 0) {
			visitor.visit(this);
			return;
		}

		visitor.moveDown();

		// The loop stops one short of the last child so nextSibling is called only between
		// siblings. With three children the calls are: child 0, nextSibling, child 1, nextSibling,
		// child 2.
		for (int i=0; i < m_Children.size() - 1; i++) {
			m_Children.get(i).traversePostOrder(visitor);
			visitor.nextSibling();
		}

		m_Children.get(m_Children.size() - 1).traversePostOrder(visitor);

		// moveUp comes before visit so the visitor is back at this node's level when the node
		// itself is seen, after all of its descendants.
		visitor.moveUp();
		visitor.visit(this);
	}
}
