package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.TripletCounter;
import edu.iastate.tripletsat.struct.PhyloTree;

import org.junit.Before;
import org.junit.Test;

/**
 * This test class ensures that the {@link TripletCounter} is able to correctly 
 * count the number of triplets in various input trees.
 * 
 */
public class TripletCounterTest extends AuroraTest {
		
    //=========================================================================
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception { }

    //=========================================================================    
    // Test Cases
    //=========================================================================
    
    /**
     * Creates a {@link TripletCounter} initialized with the given tree.
     * 
     * @param newick Newick formatted string representing a tree.
     * 
     * @return TripletCounter for the given tree.
     */
    private TripletCounter<String> makeCounter(String newick) {
    	
    	// Any parse failure ends the test inside makeTree, so tree is not null here.
    	PhyloTree<String> tree = makeTree(newick);
		return new TripletCounter<String>(tree);
    }
    
    /**
     * Runs three simple trees to test that the triplet count is correct.
     */
    @Test
    public void testCounter() {

    	// Two leaves cannot form a three-leaf triplet.
    	assertEquals(0L, makeCounter("(a,b)").count());    	 

    	// The only triplet is b and c grouped apart from a.
    	assertEquals(1L, makeCounter("(a,(b,c))").count());
    	// Of the 20 three-leaf sets, the 6 that take a, one of b or c, and one of d, e or f sit in
    	// three different root children and are unresolved. That leaves 20 - 6 = 14.
    	assertEquals(14L, makeCounter("(a,(b,c),(d,(e,f)))").count());    	
    }
}
