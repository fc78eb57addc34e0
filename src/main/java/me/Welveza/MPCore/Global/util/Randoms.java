/*
 * Static random helpers sharing one Random: a percentage chance test and an integer drawn from a
 * range whose upper end is excluded.
 */
package me.Welveza.MPCore.Global.util;

import java.util.Random;

public class Randoms {
	
	private static Random random = new Random();
	
	public static boolean isChance(float percent) { 
		if (percent < 0 || percent > 100)
			throw new IllegalArgumentException("Please enter an integer between 0 and 100!");
		if (random.nextFloat() <= percent / 100) return true;
		return false;
	}
	
	public static int getRandomCount(int min, int max) {
		if (min > max) throw new IllegalArgumentException("'min' needs to be lower then 'max'!");
		// max is excluded: min 3 and max 6 give 3, 4 or 5. When min equals max, nextInt(0) throws.
		return min + random.nextInt(max - min);
	}

}
