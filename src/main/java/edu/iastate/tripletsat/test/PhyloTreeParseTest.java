package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.struct.PhyloTree;
import edu.iastate.tripletsat.treevisitor.NewickTreeStringConstructor;

import java.text.ParseException;

import org.junit.Before;
import org.junit.Test;

/**
 * This test class ensures that {@link PhyloTree#parseNewickTree} builds the
 * tree a Newick string describes and rejects malformed strings.
 * 
 */
public class PhyloTreeParseTest extends AuroraTest {
		
    //=========================================================================
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception { }

    //=========================================================================    
    // Test Cases
    //=========================================================================
    
    /**
     * Writes the given tree back as a Newick string.
     */
    private String toNewick(PhyloTree<String> tree) {
    	
    	NewickTreeStringConstructor<String> constructor = new NewickTreeStringConstructor<String>();
    	tree.getRoot().traversePostOrder(constructor);
    	return constructor.getNewickTreeString();
    }
    
    @Test
    public void testChildOrder() {

    	// The same tree with its children listed in another order.
    	assertEquals(makeTree("((a,b),(c,(d,e)))"), makeTree("(((e,d),c),(b,a))"));
    }
    
    @Test
    public void testLengthsAndLabels() {

    	// Branch lengths, the internal label 90 and the closing semicolon are skipped, and the
    	// tree is written back in the string's order with no internal names.
    	PhyloTree<String> tree = makeTree("((a:0.1,b:0.2)90:0.3,(c,d));");
    	
    	assertEquals(makeTree("((a,b),(c,d))"), tree);
    	assertEquals("((a,b),(c,d))", toNewick(tree));
    }
    
    @Test
    public void testMalformed() {
    	
    	// Each string with the offset where it goes wrong: a missing ')', an extra ')', and a
    	// leaf with no name.
    	String[] newickStrs = { "((a,b),c", "(a,b))", "(a,,b)" };
    	int[] offsets = { 8, 5, 3 };
    	
    	for (int i=0; i < newickStrs.length; i++) {
    		
    		try {
    			PhyloTree.parseNewickTree("t1", newickStrs[i]);
    			fail("Expected ParseException for " + newickStrs[i]);
    			
    		} catch (ParseException ex) {
    			assertEquals(offsets[i], ex.getErrorOffset());
    		}
    	}
    }
}
