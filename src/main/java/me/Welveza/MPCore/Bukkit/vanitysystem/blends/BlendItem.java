/*
 * Describes one item a blend can yield: its rarity, the unlock name that identifies it, an
 * ItemCreator for its icon, and a callback for the per-player display name. BlendItems builds
 * these and groups them by rarity.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;

import org.bukkit.entity.Player;

public class BlendItem {

	private BlendRarity blendRarity = null;
	private String unlockName = null;
	private ItemCreator item = null;
	private DisplayNameCallback displayNameCallback = null;

	public BlendItem(BlendRarity rarity, String unlock_name, ItemCreator item, DisplayNameCallback displayNameCallback) {
		this.blendRarity = rarity;
		this.unlockName = unlock_name;
		this.item = item;
		this.displayNameCallback = displayNameCallback;
	}

	public BlendRarity getBlendRarity() {
		return blendRarity;
	}

	public String getUnlockName() {
		return unlockName;
	}

	public ItemCreator getItem() {
		return item;
	}
	
	public String getDisplayName(Player p) {
		return displayNameCallback.prepareDisplayName(p);
	}
	
	/**
	 * Separate from BlendFound.DisplayNameCallback despite the same signature, so an
	 * implementation of one cannot be passed where the other is expected.
	 */
	public static interface DisplayNameCallback {
		public String prepareDisplayName(Player p);
	}
	
}
