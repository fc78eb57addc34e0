package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils;

import me.Welveza.MPCore.Bukkit.teleport.Teleporter;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;
import me.Welveza.MPCore.Global.api.Blends;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.Translatable;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The collectibles button that every vanity menu shows, and the teleport to the blends it leads
 * to.
 */
public class VanityUtils {

	private static Translatable collectiblesTitle = new Translatable("MPC", "vanity", "menu.title.collectibles");

	/**
	 * The button's display name before colour translation. The menus match the button as a
	 * PISTON_BASE with this name, so getCollectiblesItem must use exactly this.
	 */
	public static String getCollectiblesTitle(Player p) {
		return "&6" + collectiblesTitle.getTranslation(p);
	}

	/**
	 * The lore shows the player's blends, read from the database each time the button is built.
	 */
	public static ItemStack getCollectiblesItem(Player p) {
		return new ItemCreator(Material.PISTON_BASE).setDisplayName(getCollectiblesTitle(p)).addLores("").addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.collectibles.desc")).addLores("").addLores("&2" + LanguageAPI.getTranslation(p, "global", "blends") + ": &e" + Blends.get(p.getUniqueId())).Create();
	}

	/**
	 * Teleports the player to the configured blends teleport location at once. Without working
	 * blends or without that location (or its world), the player gets the not-enabled error the
	 * menus use instead.
	 */
	public static void teleportToBlends(Player p) {
		Location location = VanitySettings.getBlendTeleportLocation();

		if (!VanitySettings.isBlendsEnabled() || location == null || location.getWorld() == null) {
			p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "vanity", "error.not_enabled").replace("{item}", collectiblesTitle.getTranslation(p))));
			return;
		}

		Teleporter.Teleport(p, location, collectiblesTitle.getTranslation(p));
	}

}
