// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.line.ItemLine): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api.line;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import org.bukkit.inventory.ItemStack;

public class ItemLine extends HologramLine {

	private final ItemStack itemStack;

	public ItemLine(Hologram parent, ItemStack itemStack) {
		super(parent);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
