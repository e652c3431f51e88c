package edu.iastate.tripletsat.util;

import java.util.HashSet;
import java.util.Set;

public class SetUtil
{
	/**
	 * Returns a new set of the elements of a that are not in b. Neither argument is changed.
	 */
	public static <T> Set<T> minus(Set<T> a, Set<T> b)
	{
		Set<T> result = new HashSet<T>(a);
		result.removeAll(b);
		return result;
	}

	/**
	 * Returns a new set of the elements in both a and b. Neither argument is changed.
	 */
	public static <T> Set<T> intersect(Set<T> a, Set<T> b)
	{
		Set<T> result = new HashSet<T>(a);
		result.retainAll(b);
		return result;
	}
}
