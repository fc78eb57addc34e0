// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's HumanEntity, this declares no getName or getEnderChest.
 */
public interface HumanEntity extends LivingEntity, AnimalTamer, InventoryHolder {

	@Override
	PlayerInventory getInventory();

	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	void setGameMode(GameMode mode);
}
