// Stand-in for the Bukkit API (org.bukkit.World): only the members MPCore calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * A loaded world. The implementation lives in CraftBukkit.
 */
public interface World {

	String getName();

	Environment getEnvironment();

	Location getSpawnLocation();

	Block getBlockAt(Location location);

	/**
	 * The first air block above the highest non-air block in the column of the location.
	 */
	Block getHighestBlockAt(Location location);

	/**
	 * The entities of this world that are instances of the class.
	 */
	<T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

	Entity spawnEntity(Location location, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

	void playEffect(Location location, Effect effect, int data);

	void playSound(Location location, Sound sound, float volume, float pitch);

	/**
	 * The kind of world, with the dimension id the client uses.
	 */
	enum Environment {
		NORMAL(0),
		NETHER(-1),
		THE_END(1);

		private final int id;

		Environment(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}
