/*
 * Holds the outcome of a blend: the player, the rarity and item won, and a callback that builds
 * the display name. getName asks the callback on each call, for whichever player is passed, so the
 * name can be rendered for a viewer other than the finder.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlendFound {
	
	private Player player = null;
	private DisplayNameCallback displayNameCallback = null;
	/**
	 * LEGENDARY is only an initial value; the constructor always overwrites it, even with null.
	 */
	private BlendRarity rarity = BlendRarity.LEGENDARY;
	private ItemStack item = null;
	
	public BlendFound(Player p, DisplayNameCallback displayNameCallback, BlendRarity rarity, ItemStack item) {
		this.player = p;
		this.displayNameCallback = displayNameCallback;
		this.rarity = rarity;
		this.item = item;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
	public String getName(Player p) {
		return displayNameCallback.prepareDisplayName(p);
	}

	public BlendRarity getRarity() {
		return rarity;
	}

	public ItemStack getItem() {
		return item;
	}
	
	public static interface DisplayNameCallback {
		public String prepareDisplayName(Player p);
	}
	
}
