/*
 * Counts of shared taxa inside both clusters and outside both, for one node pair.
 */
package edu.iastate.tripletsat;

class IntersectCount
{
	public long AllIn;
	public long AllOut;
	
	public IntersectCount(long allIn, long allOut)
	{
		AllIn = allIn;
		AllOut = allOut;
	}
}
