/*
 * Lists every miniature on offer: each constant fixes its blend rarity, coin price, minimum rank,
 * the CustomMiniature naming its Miniature subclass, armor colour and display name, and the head
 * texture URL that Miniature.setPet puts on the stand's helmet. Each subclass constructor passes
 * its own constant to Miniature, which reads the CustomMiniature and head URL back out of it, so a
 * constant and its subclass must point at each other.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures;

import me.Welveza.MPCore.Bukkit.vanitysystem.blends.BlendRarity;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.AstronautMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.BabyGrootMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.CaptainAmericaMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.HorrorClownMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.HulkMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.IronManMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.MadScientistMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.MinionMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.WitchMiniature;
import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.Color;

public enum MiniatureType {

	/**
	 * Argument order is rarity, unlock flag, coin price, rank, CustomMiniature, head texture URL.
	 * The display name carries & colour codes and is inserted after the player's name in the
	 * stand's custom name. Two constants build their colour with Color.fromRGB instead of a named
	 * colour.
	 */
	WITCH(BlendRarity.LEGENDARY, true, 11000, PermAPI.Rank.Inquisitor, new CustomMiniature(WitchMiniature.class, Color.PURPLE, "&5&lWitch"), "http://textures.minecraft.net/texture/2e139130d7efd41fbad53735f64f8aff265bd7c54977189c02babbec4b0d07b"),
	MINION(BlendRarity.EPIC, true, 8500, PermAPI.Rank.Default, new CustomMiniature(MinionMiniature.class, Color.YELLOW, "&6&lMinion"), "http://textures.minecraft.net/texture/24285d5e846044d6afce211710417a89f527e165f43c45424e77f7d9e8d7156"),
	ASTRONAUT(BlendRarity.MYTHICAL, true, 7000, PermAPI.Rank.Enchanter, new CustomMiniature(AstronautMiniature.class, Color.WHITE, "&e&lAstronaut"), "http://textures.minecraft.net/texture/5cf1a7e88edfe3db19c7e64de03d6b2522fa5f2b974d1b372a6e9faac563f7e5"),
	BABY_GROOT(BlendRarity.RARE, true, 5500, PermAPI.Rank.Enchanter, new CustomMiniature(BabyGrootMiniature.class, Color.OLIVE, "&2&lBaby Groot"), "http://textures.minecraft.net/texture/4c411af953d14c547a6de27f33d3764733b90681490bc2e44341392483f93bf"),
	IRON_MAN(BlendRarity.MYTHICAL, true, 9000, PermAPI.Rank.Default, new CustomMiniature(IronManMiniature.class, Color.RED, "&4&lIron Man"), "http://textures.minecraft.net/texture/2d43a4585a06ce8bb8e9f9d3da2fa25da64ad319768e1bcc83dca8dd74e4e7"),
	CAPTAIN_AMERICA(BlendRarity.EPIC, true, 6000, PermAPI.Rank.Default, new CustomMiniature(CaptainAmericaMiniature.class, Color.fromRGB(35, 139, 250), "&b&lCaptain America"), "http://textures.minecraft.net/texture/99475279ca1ea7d3b7e8f3e53b505547e2d7f82073a1282a7e3f2807eeaa"),
	HORROR_CLOWN(BlendRarity.EPIC, true, 8000, PermAPI.Rank.Wizard, new CustomMiniature(HorrorClownMiniature.class, Color.WHITE, "&f&lHorror Clown"), "http://textures.minecraft.net/texture/c8de52962460c93becdf318eea3c0cba4bcd50af66244d3bf4ee33b1464f4"),
	HULK(BlendRarity.MYTHICAL, true, 10500, PermAPI.Rank.Default, new CustomMiniature(HulkMiniature.class, Color.fromRGB(166, 196, 116), "&2&lHulk"), "http://textures.minecraft.net/texture/4433e1a6d3f041bc2d16968201e51a55567235a2fb1b14bc3ca354ac79f4a6a"),
	MAD_SCIENTIST(BlendRarity.LEGENDARY, true, 12000, PermAPI.Rank.Warlock, new CustomMiniature(MadScientistMiniature.class, Color.WHITE, "&5&lMad Scientist"), "http://textures.minecraft.net/texture/204f33f6888591e2d8dece19a1541b85aa2b448fced7a0d9614b242d08fcc");

	/**
	 * These fields are package-private and not final, so classes in this package can read them
	 * directly as well as through the getters.
	 */
	BlendRarity rarity;
	int coins;
	boolean blends_unlock;
	PermAPI.Rank rank;
	CustomMiniature customMiniature;
	String headurl;

	/**
	 * coins arrives boxed as Integer and is unboxed with intValue, so a null price would throw
	 * NullPointerException while the enum initialises; each constant passes an int literal that
	 * autoboxes.
	 */
	private MiniatureType(BlendRarity rarity, boolean blends_unlock, Integer coins, PermAPI.Rank rank, CustomMiniature customMiniature, String headurl) {
		this.rarity = rarity;
		this.blends_unlock = true;
		this.coins = coins.intValue();
		this.rank = rank;
		this.customMiniature = customMiniature;
		this.headurl = headurl;
	}

	public final BlendRarity getBlendRarity() {
		return rarity;
	}

	public final boolean needBlendUnlock() {
		return blends_unlock;
	}

	/**
	 * The price exactly as given to the constant, for example 11000 for WITCH.
	 */
	public final int getCoinsPrice() {
		return coins;
	}

	public final PermAPI.Rank getMinimumRank() {
		return rank;
	}

	/**
	 * One shared instance per constant, so every Miniature of this type reads its colour and name
	 * from the same object.
	 */
	public final CustomMiniature getCustomMiniature() {
		return customMiniature;
	}

	public final String getHeadURL() {
		return headurl;
	}
}
