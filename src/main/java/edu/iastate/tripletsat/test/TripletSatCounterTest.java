package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.TripletCounter;
import edu.iastate.tripletsat.TripletSatCounter;
import edu.iastate.tripletsat.struct.PhyloTree;

import org.junit.Before;
import org.junit.Test;

/**
 * This test class is for ensuring that the {@link TripletSatCounter} produces
 * the correct satisfied triplet count.
 * 
 */
public class TripletSatCounterTest extends AuroraTest {
		
    //=========================================================================
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception { }

    //=========================================================================    
    // Test Cases
    //=========================================================================
    
    /**
     * Creates a {@link TripletSatCounter} initialized with the given trees.
     * 
     * @param superTreeNewick Newick formatted string representing the tree to
     * use as the super tree.
     * @param sourceTreeNewick Newick formatted string representing the source
     * tree that will be compared to the super tree.
     * 
     * @return TripletSatCounter for the given super and source trees.
     */
    private TripletSatCounter<String> 
    	makeCounter(String superTreeNewick, String sourceTreeNewick) {
    	
    	// Both trees are named "t1" by makeTree.
    	PhyloTree<String> superTree  = makeTree(superTreeNewick);
    	PhyloTree<String> sourceTree = makeTree(sourceTreeNewick);
    	
		return new TripletSatCounter<String>(superTree, sourceTree);
    }

    /**
     * Tests a super tree (a,(b,c)) against a series of source trees and
     * verifies that the resulting counts are correct.
     */
    @Test
    public void test1() {

    	String superTree = "(a,(b,c))";
    	
    	// No leaf names are shared, so no source triplet can hold in the super tree.
    	assertEquals(0L, makeCounter(superTree, "(x,(y,z))").count() );
    	// The only source triplet involves x, which is absent from the super tree.
    	assertEquals(0L, makeCounter(superTree, "(x,(b,c))").count() );    	 
    	assertEquals(1L, makeCounter(superTree, superTree).count() );
    }    

    /**
     * Tests a super tree ((a,b),(c,d)) against a series of source trees and
     * verifies that the resulting counts are correct.
     */
    @Test
    public void test2() { 
    	
    	String superTree = "((a,b),(c,d))";
    	
    	assertEquals(0L, makeCounter(superTree, "(x,(y,z))").count() );
    	assertEquals(0L, makeCounter(superTree, "(x,(c,d))").count() );
    	// The source triplet groups b with c, but the super tree groups a with b.
    	assertEquals(0L, makeCounter(superTree, "(a,(b,c))").count() );
    	// The source groups c and d apart from a, and the super tree agrees.
    	assertEquals(1L, makeCounter(superTree, "(a,(c,d))").count() );
    	// All 4 three-leaf subsets of four leaves are resolved, so a self comparison gives 4.
    	assertEquals(4L, makeCounter(superTree, superTree).count() );
    }    

    /**
     * Tests a super tree (a,(b,(c,d))) against itself and verifies that the
     * resulting count is correct.
     */
    @Test
    public void test3() {

    	String superTree = "(a,(b,(c,d)))";
    	
    	// All 4 three-leaf subsets are resolved by the nested shape.
    	assertEquals(4L, makeCounter(superTree, superTree).count() );    	 
    }        

    /**
     * Tests a super tree (a,(b,c),(d,(e,f))) against a series of source trees 
     * and verifies that the resulting counts are correct.
     */
    @Test
    public void test4() {

    	String superTree = "(a,(b,c),(d,(e,f)))";
    	
    	assertEquals(0L, makeCounter(superTree, "(x,(y,z))").count() );
    	// The source groups a with c apart from b, while the super tree groups b with c.
    	assertEquals(0L, makeCounter(superTree, "(b,(a,c))").count() );    	

    	// an unresolved tree has no triplets to satisfy
    	assertEquals(0L, makeCounter(superTree, "(d,e,f)").count() );
    	
    	// all 4 triplets in this tree are satisfied
    	assertEquals(4L, makeCounter(superTree, "((b,c),(e,f))").count() );    	 

    	// 2 of 4 triplets in this tree are satisfied
    	assertEquals(2L, makeCounter(superTree, "((a,c),(d,e))").count() );
    	
    	// only 1 triplet in this tree is satisfied
    	assertEquals(1L, makeCounter(superTree, "(d,(e,f,x,a))").count() );

    	assertEquals(14L, makeCounter(superTree, superTree).count() );    	 
    }
    
    /**
     * Tests a super tree ((a,b),(((c,d),(e,f)),(g,h))) against itself to ensure
     * that the satisfied triplet is equal to the standard triplet count.
     */
    @Test
    public void test5() {

    	String superTree = "((a,b),(((c,d),(e,f)),(g,h)))";
        TripletCounter<String> counter = new TripletCounter<String>(makeTree(superTree));
    	
    	// Comparing a tree with itself should satisfy every one of its triplets, so the result
    	// must equal the plain triplet count.
    	assertEquals(counter.count(), makeCounter(superTree,superTree).count() );
    }    

    /**
     * Tests a super tree ((((a,b),x),(((c,d),(e,f)),(g,h))),y,z) against itself 
     * to ensure that the satisfied triplet is equal to the standard triplet 
     * count.
     */
    @Test
    public void test6() {

    	// The root has three children, so triples taking one leaf from each stay unresolved and
    	// count in neither total.
    	String superTree = "((((a,b),x),(((c,d),(e,f)),(g,h))),y,z)";
        TripletCounter<String> counter = new TripletCounter<String>(makeTree(superTree));
    	
    	assertEquals(counter.count(), makeCounter(superTree,superTree).count() );
    }    
}
