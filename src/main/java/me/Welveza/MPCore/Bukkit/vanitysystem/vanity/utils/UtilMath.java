package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils;

import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Random numbers and knockback for the vanity effects. Callers run on the async Updater thread as
 * well as the main thread, so the random source is ThreadLocalRandom.
 */
public class UtilMath {

	/**
	 * A random float from min (inclusive) to max (exclusive), e.g. randomRange(-0.05F, 0.05F) for
	 * a small particle offset. Int arguments land here, as float is the narrower overload.
	 */
	public static float randomRange(float min, float max) {
		return min + ThreadLocalRandom.current().nextFloat() * (max - min);
	}

	/**
	 * A random double from min (inclusive) to max (exclusive).
	 */
	public static double randomRange(double min, double max) {
		return min + ThreadLocalRandom.current().nextDouble() * (max - min);
	}

	/**
	 * A random int from start to end, both inclusive, that is none of the excluded values. For
	 * example (-2, 2, 0) gives -2, -1, 1 or 2. Excluded values outside the range or given twice
	 * are ignored. Throws IllegalArgumentException when every value is excluded.
	 */
	public static int getRandomWithExclusion(int start, int end, int... exclude) {
		int[] excluded = IntStream.of(exclude).filter(value -> value >= start && value <= end).distinct().sorted().toArray();
		int count = end - start + 1 - excluded.length;
		if (count <= 0) {
			throw new IllegalArgumentException("No value left between " + start + " and " + end + "!");
		}

		// Pick among the allowed values only, then step over every excluded value at or below the
		// pick; the exclusions are sorted, so one pass is enough.
		int value = start + ThreadLocalRandom.current().nextInt(count);
		for (int ex : excluded) {
			if (value < ex) break;
			value++;
		}
		return value;
	}

	/**
	 * Knocks the entity away from the given location: power is the horizontal speed and y the
	 * upward speed. An entity standing exactly on from is only pushed up.
	 */
	public static void bumpEntity(Entity entity, Location from, double power, double y) {
		Vector vector = entity.getLocation().toVector().subtract(from.toVector());
		vector.setY(0);

		if (vector.lengthSquared() > 0.0001D) {
			vector.normalize().multiply(power);
		} else {
			vector = new Vector(0, 0, 0);
		}

		vector.setY(y);
		entity.setVelocity(vector);
	}

}
