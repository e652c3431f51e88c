/*
 * Parses small Newick strings with makeTree and checks the set of leaf names stored on nodes at
 * each depth, with splitToSet letting each expected cluster be written as a string of one-letter
 * names. Children are reached by index, so these checks depend on the parsed tree keeping children
 * in the order they appear in the string.
 */
package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.struct.PhyloTreeNode;

import org.junit.Before;
import org.junit.Test;

/**
 * This test class ensures that cluster are computed properly across
 * construction and parsing of {@link edu.iastate.tripletsat.struct.PhyloTree}
 * 
 */
public class PhyloTreeClusterTest extends AuroraTest {
		
    //=========================================================================
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception { }

    //=========================================================================    
    // Cluster Test Cases
    //=========================================================================
    
    @Test
    public void testSimple() {

    	// flat
    	PhyloTreeNode<String> root = makeTree("(a,b,c)").getRoot();
    	// With no nesting, the root's cluster is simply every leaf.
    	assertEquals(splitToSet("abc"), root.getCluster());
    	
    	//--------------------
    	
    	// unbalanced left
    	root = makeTree("((a,b),c)").getRoot();
    	// The root still covers all leaves however deeply they are nested.
    	assertEquals(splitToSet("abc"), root.getCluster());
    	
    	// An internal node's cluster is the union of its children's clusters: {a} and {b} give
    	// {a,b}.
    	assertEquals(splitToSet("ab"), root.getChild(0).getCluster());
    	// A leaf's cluster holds only its own name.
    	assertEquals(splitToSet( "a"), root.getChild(0).getChild(0).getCluster());
    	assertEquals(splitToSet( "b"), root.getChild(0).getChild(1).getCluster());
    	
    	assertEquals(splitToSet( "c"), root.getChild(1).getCluster());

    	//--------------------
    	
    	// unbalanced right
    	root = makeTree("(a,(b,c))").getRoot();
    	assertEquals(splitToSet("abc"), root.getCluster());
    	
    	assertEquals(splitToSet( "a"), root.getChild(0).getCluster());
    	assertEquals(splitToSet("bc"), root.getChild(1).getCluster());
    }           
    
    @Test
    public void testNested() { 
    	
    	// The root has three children here: a, (b,c) and (d,(e,f)).
    	PhyloTreeNode<String> root = makeTree("(a,(b,c),(d,(e,f)))").getRoot();
    	
    	assertEquals(splitToSet("abcdef"), root.getCluster());
    	
    	assertEquals(splitToSet("a"  ), root.getChild(0).getCluster());
    	assertEquals(splitToSet("bc" ), root.getChild(1).getCluster());
    	// The third child's cluster {d,e,f} combines a leaf {d} with the nested {e,f}, so clusters
    	// must gather names from every level below.
    	assertEquals(splitToSet("def"), root.getChild(2).getCluster());
    	
    	// Descending two levels reaches the leaf d at index 0 of the third child.
    	assertEquals(splitToSet("d"  ), root.getChild(2).getChild(0).getCluster());
    	assertEquals(splitToSet("ef" ), root.getChild(2).getChild(1).getCluster());    	
    }
}
