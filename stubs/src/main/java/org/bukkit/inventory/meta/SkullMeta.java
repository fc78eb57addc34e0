// Stand-in for the Bukkit API (org.bukkit.inventory.meta.SkullMeta): only the members MPCore calls.
package org.bukkit.inventory.meta;

/**
 * Meta of a SKULL_ITEM: the owner whose skin the head shows.
 */
public interface SkullMeta extends ItemMeta {

	/**
	 * @return true if the owner was set
	 */
	boolean setOwner(String owner);
}
