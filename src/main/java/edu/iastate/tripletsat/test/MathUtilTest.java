/*
 * Checks MathUtil.factorial and MathUtil.choose against fixed expected values, including negative,
 * zero and boundary arguments, using the JUnit assertions inherited through AuroraTest.
 */
package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.util.MathUtil;

import org.junit.Before;
import org.junit.Test;

/**
 * Unit tests for {@link edu.iastate.tripletsat.util.MathUtil}.
 * 
 */
public class MathUtilTest extends AuroraTest {

	//========================================================================= 
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception { }

    //========================================================================= 
    // Test Cases
    //=========================================================================

    @Test
    public void testFactorial() {

    	// A negative argument is expected to give 0, as is an argument of 0.
    	assertEquals(0L, MathUtil.factorial(-1L));
    	assertEquals(0L, MathUtil.factorial( 0L));
    	assertEquals(1L, MathUtil.factorial( 1L));
    	assertEquals(2L, MathUtil.factorial( 2L));
    	assertEquals(6L, MathUtil.factorial( 3L));
    	
    	// 10! = 10*9*...*1 = 3628800, a larger case beyond the small hand-checked ones.
    	assertEquals(3628800L, MathUtil.factorial(10L));
    }

    @Test
    public void testChoose() {    	
    	
    	// Any negative n or k is expected to give 0.
    	assertEquals(0L, MathUtil.choose(-1L, -1L));
    	assertEquals(0L, MathUtil.choose(-1L,  0L));
    	assertEquals(0L, MathUtil.choose( 0L, -1L));

    	// Choosing 0 items gives 1 for any non-negative n, while choosing more items than n gives
    	// 0.
    	assertEquals(1L, MathUtil.choose( 0L,  0L));
    	assertEquals(1L, MathUtil.choose( 1L,  0L));    	
    	assertEquals(0L, MathUtil.choose( 0L,  1L));
    	assertEquals(1L, MathUtil.choose( 1L,  1L));

    	assertEquals(1L, MathUtil.choose( 2L,  0L));    	
    	assertEquals(2L, MathUtil.choose( 2L,  1L));
    	assertEquals(1L, MathUtil.choose( 2L,  2L));
    	assertEquals(0L, MathUtil.choose( 2L,  3L));

    	assertEquals(0L, MathUtil.choose( 3L, 10L));
    	assertEquals(1L, MathUtil.choose(10L, 10L));
    	// 10 choose 4 = (10*9*8*7) / 4! = 5040 / 24 = 210.
    	assertEquals(210L, MathUtil.choose(10L, 4L));
    }    
}
