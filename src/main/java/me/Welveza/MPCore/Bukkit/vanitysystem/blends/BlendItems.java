/*
 * Builds a pool of blend items in its constructor, grouped by rarity, from pet, miniature,
 * wardrobe and head types, and draws random items from that pool. Each item carries an unlock name
 * of the form "category.type" and a callback that renders its name for a given player.
 * getRandomBlendItem first picks a rarity through a chain of chance checks, then picks a uniform
 * item within that rarity. The pool is a static map shared by all instances, so a BlendItems must
 * be constructed before drawing.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.util.Randoms;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Class to store all items by rarity
 *
 */
public class BlendItems {

	private static Random random = new Random();
	/**
	 * Holds one list per rarity; the constructor gives every rarity a list, so get never returns
	 * null for a BlendRarity key.
	 */
	private static HashMap<BlendRarity, ArrayList<BlendItem>> itemsByRarity = new HashMap<BlendRarity, ArrayList<BlendItem>>();

	public BlendItems() {

		// Initialize HashMap and ArrayLists so they aren't null when storing.
		for (BlendRarity rarity : BlendRarity.values()) {
			// Existing lists are kept, so a later construction appends to what earlier ones
			// stored.
			if (!itemsByRarity.containsKey(rarity))
				itemsByRarity.put(rarity, new ArrayList<BlendItem>());
		}

		// PETS
		for (PetType petType : PetType.values()) {
			// Pets join the pool only if they have a rarity and need a blend unlock; their icon is
			// a skull item with durability 3 and the pet's head texture.
			if (petType.getBlendRarity() != null && petType.needBlendUnlock()) {
				itemsByRarity.get(petType.getBlendRarity()).add(
					new BlendItem(
						petType.getBlendRarity(),
						"pets." + petType.name().toLowerCase(),
						new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setSkullTexture(petType.getHeadURL()),
						new BlendItem.DisplayNameCallback() {
 							public String prepareDisplayName(Player p) {
 								// The name is the pet's display name passed through C.TAC with
 								// colour codes stripped, then a space and a translation looked up
 								// for the given player.
 								return ChatColor.stripColor(C.TAC(petType.getCustomPet().getDisplayName())) + " " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.pet");
 							}
 						}
					)
				);
			}
		}
		
		//MINIATURES		
		for (MiniatureType type : MiniatureType.values()) {
			if (type.getBlendRarity() != null && type.needBlendUnlock()) {
				itemsByRarity.get(type.getBlendRarity()).add(
					new BlendItem(
						type.getBlendRarity(),
						"miniatures." + type.name().toLowerCase(),
						new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setSkullTexture(type.getHeadURL()),
						new BlendItem.DisplayNameCallback() {
 							public String prepareDisplayName(Player p) {
 								return ChatColor.stripColor(C.TAC(type.getCustomMiniature().getDisplayName())) + " " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.miniature");
 							}
 						}
					)
				);
			}
		}

		//WARDROBE
		for (Wardrobe.WardrobeArmorType armorType : Wardrobe.WardrobeArmorType.values()) {
			// The outer loop runs over armour pieces and the inner one over wardrobe types, so
			// each qualifying wardrobe type adds four items, one per piece, with unlock names such
			// as "wardrobe.helmet.<type>".
			for (WardrobeType type : WardrobeType.values()) {
				if (type.getBlendRarity() != null && type.needBlendUnlock()) {
					Material material = null;
					Color color = null;
					String armorPart = "";
					switch (armorType) {
					case HELMET:
						material = Material.LEATHER_HELMET;
						color = type.getHelmetColor();
						armorPart = "Helmet";
						break;
					case CHESTPLATE:
						material = Material.LEATHER_CHESTPLATE;
						color = type.getChestplateColor();
						armorPart = "Chestplate";
						break;
					case LEGGINGS:
						material = Material.LEATHER_LEGGINGS;
						color = type.getLeggingsColor();
						armorPart = "Leggings";
						break;
					case BOOTS:
						material = Material.LEATHER_BOOTS;
						color = type.getBootsColor();
						armorPart = "Boots";
						break;
					}
					// armorPart is reassigned in the switch, so it is not effectively final and
					// the anonymous callback could not capture it; the callback captures this
					// final copy instead.
					final String armorPartName = armorPart;
					itemsByRarity.get(type.getBlendRarity()).add(
						new BlendItem(	
							type.getBlendRarity(),
							"wardrobe." + armorType.name().toLowerCase() + "." + type.name().toLowerCase(),
							new ItemCreator(material).setColor(color),
							new BlendItem.DisplayNameCallback() {
 								public String prepareDisplayName(Player p) {
 									// Unlike the other categories, wardrobe names get no
 									// translated suffix; they are the type's prefix and the
 									// English piece name.
 									return ChatColor.stripColor(C.TAC(type.getDisplayNamePrefix() + " " + armorPartName));
 								}
 							}
						)
					);
				}
			}
		}

		// HEADS
		for (final String headName : HeadManager.getHeadTypes().keySet()) {
			final HeadType type = HeadManager.getHeadTypes().get(headName);
			// Heads need only a rarity, with no unlock check, and their unlock name uses the map
			// key rather than an enum name.
			if (type.getBlendRarity() != null) {
				itemsByRarity.get(type.getBlendRarity()).add(
					new BlendItem(
						type.getBlendRarity(),
						"heads." + headName,
						new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setSkullTexture(type.getSkinURL()),
						new BlendItem.DisplayNameCallback() {
 							public String prepareDisplayName(Player p) {
 								return ChatColor.stripColor(C.TAC(type.getName())) + " " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head");
 							}
 						}
					)
				);
			}
		}
	}

	public BlendItem getRandomBlendItem() {

		BlendRarity rarity = BlendRarity.COMMON;

		// Calculate rarity.
		if (Randoms.isChance(40))
			rarity = BlendRarity.COMMON;
		else if (Randoms.isChance(45))
			rarity = BlendRarity.UNCOMMON;
		else if (Randoms.isChance(35))
			rarity = BlendRarity.RARE;
		else if (Randoms.isChance(20))
			rarity = BlendRarity.EPIC;
		else if (Randoms.isChance(10))
			rarity = BlendRarity.MYTHICAL;
		else if (Randoms.isChance(5))
			rarity = BlendRarity.LEGENDARY;
		else
			rarity = BlendRarity.COMMON;

		// Find a random item with the calculated rarity
		ArrayList<BlendItem> items = itemsByRarity.get(rarity);
		// Picks a uniform item within the tier; if no item has that rarity, the list is empty and
		// nextInt(0) throws IllegalArgumentException.
		return items.get(random.nextInt(items.size()));
	}
}
