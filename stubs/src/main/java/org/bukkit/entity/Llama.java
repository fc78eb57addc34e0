// Stand-in for the Bukkit API (org.bukkit.entity.Llama): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.LlamaInventory;

public interface Llama extends ChestedHorse {

	@Override
	LlamaInventory getInventory();
}
