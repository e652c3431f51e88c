/*
 * Long-integer helpers for factorial, binomial coefficient and array sum.
 */
package edu.iastate.tripletsat.util;

public class MathUtil
{
	public static long factorial(long n)
	{
		if (n <= 0)
			return 0;

		long fact = n;

		n--;

		while (n > 1)
		{
			fact *= n;
			
			n--;
		}

		return fact;
	}

	public static long choose(long all, long choose)
	{
	    if (all < 0 || choose < 0 || choose > all)
	    	return 0;
	    if (all == 0 || choose == 0)
	        return 1;

	    long C = 1;

	    // Multiplies the top choose factors, then divides by choose down to 2. For example,
	    // choose(5,2) gives 4*5=20, then 20/2=10.
	    for (long i = all - choose + 1; i <= all; i++)
	        C *= i;

	    while (choose > 1)
	    	C /= choose--;


	    return C;
	}

	public static long sum(long[] array)
	{
		long sum = 0;

		for(long v : array)
			sum += v;

	    return sum;
	}
}
