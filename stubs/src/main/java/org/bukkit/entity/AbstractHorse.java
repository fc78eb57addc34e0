// Stand-in for the Bukkit API (org.bukkit.entity.AbstractHorse): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.AbstractHorseInventory;
import org.bukkit.inventory.InventoryHolder;

public interface AbstractHorse extends Animals, Vehicle, Tameable, InventoryHolder {

	@Override
	AbstractHorseInventory getInventory();
}
