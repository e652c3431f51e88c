package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.struct.PhyloTree;
import edu.iastate.tripletsat.struct.PhyloTreeNode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

/**
 * This is the base class for all test classes that contains utility methods
 * for generating data to test with and other helper functions.
 * 
 */
public class AuroraTest extends TestCase {
	     
	//=========================================================================    
	// Utils/Helper Functions
	//=========================================================================	
	
    /**
     * Creates a tree (named t1) from the given newick string. If the conversion
     * fails, the test will fail.
     * 
     * @param newick Newick formatted string.
     * 
     * @return PhyloTree<String> created from newick string.
     */
    protected PhyloTree<String> makeTree(String newick) {
    	
    	PhyloTree<String> tree = null;
    	
        try {
        	// Every tree made here gets the same name, "t1".
        	tree = PhyloTree.parseNewickTree("t1", newick);

        } catch (ParseException ex) {
            // fail throws, so this method never returns a null tree.
            fail(ex.toString());
        }            
        
        return tree;
    }

    /**
     * Creates a list of trees based on the given group of newick strings.
     * 
     * @param newickStrs Array of newick strings.
     * 
     * @return List of trees created from the given newick strings.
     */
    protected List<PhyloTree<String>> makeTreeList(String[] newickStrs) {
    	
    	List<PhyloTree<String>> trees = new ArrayList<PhyloTree<String>>();
    	
    	for (String newick : newickStrs) {
    		
    		trees.add(makeTree(newick));
    	}
    	
    	return trees;
    }

    /**
     * Converts a string to a set by splitting each character into its own item.
     * The resulting set is then returned.
     * 
     * @param names String describing the elements in the set.
     * Only single character elements are supported. To create set {a, b, c}
     * pass in "abc".
     * 
     * @return A set of individual characters from the given string.
     */
    protected Set<String> splitToSet(String names) {
    	
    	Set<String> set = new HashSet<String>();
    	
    	for (char ch : names.toCharArray()) {
    		// Duplicate characters collapse, so "aab" gives {a, b}. An empty string gives an empty
    		// set.
    		set.add(String.valueOf(ch));
    	}
    	
    	return set;
    }
    
    //=========================================================================    
    // Assertions
    //=========================================================================	    
        
    /**
     * Asserts that the two given trees are equal by comparing their tree 
     * structures and properties. If any of the nodes have different values or
     * if the structure of the trees are different, the test will fail.
     * 
     * @param expected Expected tree.
     * @param actual Tree to check.
     */
    protected void assertEquals(PhyloTree<String> expected, 
    		                    PhyloTree<String> actual) {
	
    	// The comparison starts at the roots. Child order is ignored at every level.
    	assertEquals(expected.getRoot(), actual.getRoot());
    }    
    
    /**
     * Recursively asserts that the properties and structure of two trees is
     * equal. If they do not match, then the test will fail.
     * 
     * @param expected Expected node to check. 
     * @param actual Actual node with which to compare to expected.
     */
    private void assertEquals(PhyloTreeNode<String> expected, 
    		                  PhyloTreeNode<String> actual) {
    	
    	// start by making sure that the clusters of both nodes match
    	Set<String> expectedCluster = expected.getCluster();
    	Set<String> actualCluster = actual.getCluster();
    	
    	// Both nodes must already have clusters. A null expected cluster throws
    	// NullPointerException here instead of failing the assertion.
    	if (!expectedCluster.equals(actualCluster)) {
    		
    		fail("Expected Cluster: " + expectedCluster
    			 + " but was: " + actualCluster);
    	}
    	
    	// assert same number of children on each tree
    	if (expected.getNumberOfChildren() != actual.getNumberOfChildren()) {
    		
    		fail("Expected Number of Children: " + expected.getNumberOfChildren()
   			     + " but was: " + actual.getNumberOfChildren() );
    	}
    	
    	// check the descendants of this node
    	for (int i=0; i < expected.getNumberOfChildren(); i++) {
    		
    		PhyloTreeNode<String> childExpected = expected.getChild(i);
    		PhyloTreeNode<String> childActual = null;
    		
    		// We can not assume equal orderings of the children. There could be
    		// two names that are in the wrong order in this tree and the other
    		// will still match. In order to do this, we need to find the child
    		// of the actual node with the same cluster of the current expected
    		// node.
    		boolean matchFound = false;
    		// Children are paired by equal clusters, not by position. If several actual children
    		// share the cluster, the first one found is used.
    		for (int j=0; j < actual.getNumberOfChildren(); j++) {

    			// If the loop ends without a match, childActual holds the last child tried. It is
    			// used only when matchFound is true.
    			childActual = actual.getChild(j);
    			
    			if (childExpected.getCluster().equals(childActual.getCluster())) {
    				
    				matchFound = true;
    				break;
    			}
    		}
    		
    		if (matchFound) {
    			
    			// The recursion goes down only into subtrees whose clusters already match at this
    			// level.
    			assertEquals(childExpected, childActual);
    			
    		} else {

    			// could not find child with identical cluster
    			fail("Expected Child not found: " + childExpected.getCluster());
    		}
    	}
    }    
}
