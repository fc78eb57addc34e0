// Stand-in for the Bukkit API (org.bukkit.inventory.LlamaInventory): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * A llama's inventory: slot 1 is the decor (carpet).
 */
public interface LlamaInventory extends AbstractHorseInventory {
}
