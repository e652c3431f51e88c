/*
 * Prints messages prefixed with "DEBUG: " only while the static IsDebugMode flag is true.
 */
package edu.iastate.tripletsat.util;

public class Debug
{
	public static boolean IsDebugMode = false;
	
	public static void debugln(Object str)
	{
		if (IsDebugMode)
			System.out.println("DEBUG: " + str);
	}
}
