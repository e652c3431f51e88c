package edu.iastate.tripletsat.test;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This test suite contains all the unit tests for this package.
 * 
 */
public class AllTests {

    /**
     * Builds one JUnit 3 suite from the classes listed below. A new test class runs here only if
     * it is added to this list.
     */
    public static Test suite() {

        TestSuite suite = new TestSuite("Test for edu.iastate.tripletsat.test");
        
		// add all test cases here
        suite.addTestSuite(MathUtilTest.class);                
        suite.addTestSuite(PhyloTreeParseTest.class);                
        suite.addTestSuite(PhyloTreeClusterTest.class);                
        suite.addTestSuite(TripletCounterTest.class);                
        suite.addTestSuite(TripletSatCounterTest.class);                
        suite.addTestSuite(TripletSatTest.class);
                
        return suite;
    }
}
