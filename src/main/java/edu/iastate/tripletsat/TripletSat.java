/*
 * Command-line entry point that scores each supertree against a set of source trees. It reads both
 * NEXUS files and counts all triplets in the source trees with TripletCounter. For each supertree
 * it then sums TripletSatCounter results over every source tree and prints the satisfied count
 * with its percentage of the source total. A missing file, bad arguments or an unreadable tree
 * file ends the run after a message.
 */
package edu.iastate.tripletsat;

import edu.iastate.tripletsat.struct.PhyloTree;
import edu.iastate.tripletsat.util.Debug;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.biojavax.bio.phylo.io.nexus.NexusBlock;
import org.biojavax.bio.phylo.io.nexus.NexusFile;
import org.biojavax.bio.phylo.io.nexus.NexusFileBuilder;
import org.biojavax.bio.phylo.io.nexus.NexusFileFormat;
import org.biojavax.bio.phylo.io.nexus.TreesBlock;

public class TripletSat
{	
	public static void main(String[] args)
	{
		List<String> optList = new ArrayList<>();
		List<String> fileList = new ArrayList<>();
		for (int i=0; i<args.length; i++)
		{
			// An argument is an option only when it starts with a dash, and options are
			// lowercased, so -DEBUG also matches.
			if (args[i].indexOf("-") == 0)
				optList.add(args[i].toLowerCase());
			else
				fileList.add(args[i]);
		}
		// Removing -debug leaves only unrecognised options for the check below.
		if (optList.remove("-debug"))
		{
			Debug.IsDebugMode = true;
		}
		
		// Any other option, or a file count other than exactly two, prints usage; the first file
		// holds the supertrees and the second the source trees.
		if (!optList.isEmpty() || fileList.size() != 2)
		{
			printUsage();
			return;
		}
		
		String supertreeFilePath = fileList.get(0);
		File supertreeFile = new File(supertreeFilePath);
		if (!supertreeFile.exists())
		{
			printError("File " + supertreeFilePath + " does not exist!\n");
			printUsage();
			return;
		}
		
		String sourcetreeFilePath = fileList.get(1);
		File sourcetreeFile = new File(sourcetreeFilePath);
		if (!sourcetreeFile.exists())
		{
			printError("File " + sourcetreeFilePath + " does not exist!\n");
			printUsage();
			return;
		}
		
		List<PhyloTree<String>> superTrees = readNewickTrees(supertreeFile);
		List<PhyloTree<String>> sourceTrees = readNewickTrees(sourcetreeFile);
		// readNewickTrees has already printed the reason when it returns null.
		if (superTrees == null || sourceTrees == null)
		{
			return;
		}
		
		// The denominator is the same for every supertree, so it is computed once.
		long totalSourceTriplets = calculateTotalSourceTriplets(sourceTrees);
		
		DecimalFormat format = new DecimalFormat("0.00");
		for (PhyloTree<String> supertree : superTrees)
		{
			long tripletSat = calculateTripletSat(supertree, sourceTrees);
			// If the source trees hold no triplets, this double division yields NaN or infinity
			// instead of throwing.
			double percentage = 100.0 * tripletSat / totalSourceTriplets;
			
			System.out.println("Supertree: " + supertree.getName());
			System.out.println("\tSatisfied Triplets: " + tripletSat + "/" + totalSourceTriplets + " = " + format.format(percentage) + "%");
			System.out.println("");
		}
	}
	
	private static long calculateTotalSourceTriplets(List<PhyloTree<String>> sourceTrees)
	{
		long sum = 0; 
		for (PhyloTree<String> tree : sourceTrees)
		{
			 sum += new TripletCounter<String>(tree).count();
		}
		return sum;
	}
	
	private static long calculateTripletSat(PhyloTree<String> supertree, List<PhyloTree<String>> sourceTrees)
	{
		long sum = 0;
		for (PhyloTree<String> sourcetree : sourceTrees)
		{
			// Each source tree is scored separately against the same supertree, and the results
			// are added.
			sum += new TripletSatCounter<String>(supertree, sourcetree).count();
		}
		return sum;
	}

	private static void printError(String error)
	{
		System.out.println("Error: " + error);
	}

	private static void printUsage()
	{
		System.out.println("Usage: java TripletSat [-debug] supertree.nex sourcetrees.nex");
	}
	
	/**
	 * Prints an error and returns null when parsing fails or the file holds no TREES block.
	 */
	private static List<PhyloTree<String>> readNewickTrees(File file)
	{
		NexusFileBuilder builder = new NexusFileBuilder();
		try
		{
			// Parse errors of both the java.text and the BioJava kind, and I/O errors, are caught
			// below and fall through to the error message.
			NexusFileFormat.parseFile(builder, file);
			NexusFile nexusFile = builder.getNexusFile();
			
			// Only the first TREES block is used
			Iterator i = nexusFile.blockIterator();
			while (i.hasNext())
			{
				NexusBlock block = (NexusBlock) i.next();
				if (block instanceof TreesBlock)
				{
					// Returning here skips the final error; a ParseException thrown while parsing
					// the Newick strings is caught by the same handlers.
					return parseNewickTrees((TreesBlock) block);
				}
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		catch (org.biojava.bio.seq.io.ParseException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached when the file has no TREES block or when any handler above ran.
		printError("File " + file.getPath() + " holds no trees that can be read!");
		return null;
	}

	private static List<PhyloTree<String>> parseNewickTrees(TreesBlock treesBlock) throws ParseException
	{
		List<PhyloTree<String>> inputTrees = new ArrayList<>();
		
		// Each entry maps a tree label to its Newick string; the label becomes the tree name
		// printed by main, and trees are added in the map's iteration order.
		for (Object o : treesBlock.getTrees().entrySet())
		{
			Map.Entry entry = (Map.Entry) o;
			String label = (String) entry.getKey();
			TreesBlock.NewickTreeString treeStr = (TreesBlock.NewickTreeString) entry.getValue();
			inputTrees.add(PhyloTree.parseNewickTree(label, treeStr.getTreeString()));
			
			Debug.debugln(label + ": " + treeStr.getTreeString());
		}
		Debug.debugln("");
		return inputTrees;
	}
}
