// Stand-in for the Bukkit API (org.bukkit.inventory.HorseInventory): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * A horse's inventory: slot 0 saddle, slot 1 armour.
 */
public interface HorseInventory extends AbstractHorseInventory {
}
