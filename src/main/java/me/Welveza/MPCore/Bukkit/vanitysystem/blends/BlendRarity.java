/*
 * Lists the blend rarity tiers from COMMON to LEGENDARY, each pairing a colour code string with a
 * Translatable name under the "MPC" and "blends" keys. BlendItems creates one item list per
 * constant.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Global.util.Translatable;

public enum BlendRarity {
	
	COMMON(		"&7", new Translatable("MPC", "blends", "rarity.common")),
	UNCOMMON(	"&a", new Translatable("MPC", "blends", "rarity.uncommon")),
	RARE(		"&9", new Translatable("MPC", "blends", "rarity.rare")),
	EPIC(		"&4", new Translatable("MPC", "blends", "rarity.epic")),
	MYTHICAL(	"&5", new Translatable("MPC", "blends", "rarity.mythical")),
	LEGENDARY(	"&6", new Translatable("MPC", "blends", "rarity.legendary"));
	
	String color;
	Translatable name;
	
	BlendRarity(String color, Translatable name) {
		this.color = color;
		this.name = name;
	}

	/**
	 * @return the color
	 */
	public final String getColor() {
		return color;
	}

	/**
	 * @return the name
	 */
	public final Translatable getName() {
		return name;
	}
	
}
