package edu.iastate.tripletsat.test;

import edu.iastate.tripletsat.TripletSat;
import edu.iastate.tripletsat.util.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * This test class runs {@link TripletSat#main} as a command line does, on
 * NEXUS files written to a temporary folder, and checks what it prints.
 * 
 */
public class TripletSatTest extends AuroraTest {
	
	private static final String USAGE = "Usage: java TripletSat [-debug] supertree.nex sourcetrees.nex\n";
	
	private File m_Folder;
	private String m_SupertreePath;
	private String m_SourcetreePath;
		
    //=========================================================================
    // Construction
    //=========================================================================

    @Before
    public void setUp() throws Exception {
    	
    	m_Folder = File.createTempFile("tripletsat", "");
    	m_Folder.delete();
    	m_Folder.mkdir();
    	
    	m_SupertreePath = writeNexus("supertree.nex", "TREE st1 = ((a,b),(c,d));\nTREE st2 = (a,(b,(c,d)));\n");
    	m_SourcetreePath = writeNexus("sourcetrees.nex", "TREE s1 = ((a,b),c);\nTREE s2 = (b,(c,d),x);\n");
    }

    @After
    public void tearDown() throws Exception {
    	
    	for (File file : m_Folder.listFiles()) {
    		file.delete();
    	}
    	m_Folder.delete();
    }

    /**
     * Writes a NEXUS file with one TREES block holding the given TREE lines.
     * 
     * @return Path of the new file.
     */
    private String writeNexus(String name, String trees) throws IOException {
    	
    	File file = new File(m_Folder, name);
    	FileWriter writer = new FileWriter(file);
    	writer.write("#NEXUS\nBEGIN TREES;\n" + trees + "END;\n");
    	writer.close();
    	return file.getPath();
    }
    
    /**
     * Runs TripletSat.main with the given arguments and returns what it
     * printed to standard output.
     */
    private String run(String... args) {
    	
    	PrintStream out = System.out;
    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	System.setOut(new PrintStream(bytes, true));
    	try {
    		TripletSat.main(args);
    	} finally {
    		System.setOut(out);
    		Debug.IsDebugMode = false;
    	}
    	return bytes.toString().replace(System.lineSeparator(), "\n");
    }

    //=========================================================================    
    // Test Cases
    //=========================================================================
    
    /**
     * The source triplets are ab|c from s1, and cd|b and cd|x from s2, so n is
     * 3. st1 satisfies ab|c and cd|b (2/3); st2 groups b with c apart from a,
     * so it satisfies cd|b alone (1/3). The taxon x is not in the supertrees.
     */
    private static final String EXPECTED =
    	"Supertree: st1\n\tSatisfied Triplets: 2/3 = 66.67%\n\n" +
    	"Supertree: st2\n\tSatisfied Triplets: 1/3 = 33.33%\n\n";
    
    @Test
    public void testCompare() {

    	assertEquals(EXPECTED, run(m_SupertreePath, m_SourcetreePath));
    }
    
    @Test
    public void testDebug() {

    	// Each tree read is listed with its label, and each file ends with an empty DEBUG line.
    	assertEquals("DEBUG: st1: ((a,b),(c,d))\nDEBUG: st2: (a,(b,(c,d)))\nDEBUG: \n" +
    			     "DEBUG: s1: ((a,b),c)\nDEBUG: s2: (b,(c,d),x)\nDEBUG: \n" + EXPECTED,
    			     run("-DEBUG", m_SupertreePath, m_SourcetreePath));
    }
    
    @Test
    public void testArgumentMistakes() throws IOException {

    	String missing = new File(m_Folder, "missing.nex").getPath();
    	assertEquals("Error: File " + missing + " does not exist!\n\n" + USAGE,
    			     run(m_SupertreePath, missing));
    	
    	// A wrong number of files, and an unknown option.
    	assertEquals(USAGE, run(m_SupertreePath));
    	assertEquals(USAGE, run("-x", m_SupertreePath, m_SourcetreePath));
    	
    	// A malformed tree ends the run with an error rather than a crash.
    	String malformed = writeNexus("malformed.nex", "TREE b = ((a,b),c;\n");
    	assertEquals("Error: File " + malformed + " holds no trees that can be read!\n",
    			     run(m_SupertreePath, malformed));
    }
}
