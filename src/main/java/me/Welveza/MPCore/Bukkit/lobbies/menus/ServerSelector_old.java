/*
 * Shows a 45-slot game menu in which each item stands for one server, with a translated
 * description and that server's player count in its lore. run() starts a repeating task that
 * rebuilds the menu through Inv for every player who has it open, so the counts stay current. The
 * click listener finds the menu and its items by the same title and display-name fields. Clicking
 * a server item asks the BungeeCord proxy to move the player there, while the spawn item teleports
 * locally instead.
 */
package me.Welveza.MPCore.Bukkit.lobbies.menus;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ServerSelector_old implements Listener {

	/**
	 * Inv, the refresh task and the click handler all compare against the colour-translated form
	 * of this title, so changing it here keeps all three in step.
	 */
	private static String menuTitle = "&5&lGame Menu";
	/**
	 * Each name is both the item's display name in Inv and, together with the material, what
	 * ItemUtils.isCorrectItem matches in the click handler.
	 */
	private static String survivalName = "&6&lSurvival";
	private static String factionsName = "&6&lFactions";
	private static String creativeName = "&6&lCreative";
	private static String spawnName = "&6&lSpawn";
	private static String kingdomName = "&6&lKingdom";
	private static String skyblockName = "&6&lSkyblock";
	public static void run(){
		// Reopens the menu for everyone viewing it so the player counts refresh
		new BukkitRunnable() {
			public void run() {
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (player.getOpenInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',menuTitle))) {
						Inv(player);
					}
				}
			}
		}.runTaskTimer(MPCore.getInstance(), 0L, 100L);	
	}
	
	public static void Inv(Player p) {
		// 45 slots is five rows of nine, so slot 9 starts the second row and slot 31 is the middle
		// of the fourth.
		Inventory menu = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', menuTitle));
		// The name passed to getCountString must equal the one sent with Connect in the click
		// handler (here Kingdom-1), or the count shown belongs to a different server.
		menu.setItem(9,new ItemCreator(Material.BLAZE_ROD, 1).setDisplayName(kingdomName).addLores("","&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.kingdom"),"","&7" + LanguageAPI.getTranslation(p, "global", "players") + " &e&l" + BungeeChannel.getCountString("Kingdom-1")).Create());
		
		
		menu.setItem(13, new ItemCreator(Material.GRASS, 1).setDisplayName(skyblockName).addLores("","&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.skyblock"),"","&7" +LanguageAPI.getTranslation(p, "global", "players") +" &e&l" + BungeeChannel.getCountString("Skyblock-1")).Create());
		
		
		
		
		menu.setItem(17, new ItemCreator(Material.IRON_SPADE, 1).setDisplayName(survivalName).addLores("","&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.survival"),"","&7" +LanguageAPI.getTranslation(p, "global", "players") +" &e&l" + BungeeChannel.getCountString("Survival")).Create());
		
		menu.setItem(20, new ItemCreator(Material.GOLD_BLOCK, 1).setDisplayName(creativeName).addLores("","&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.creative"),"","&7" +LanguageAPI.getTranslation(p, "global", "players") +" &e&l" + BungeeChannel.getCountString("Creative")).Create());
		
		
		menu.setItem(24, new ItemCreator(Material.TNT, 1).setDisplayName(factionsName).addLores("","&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.factions"),"","&7" +LanguageAPI.getTranslation(p, "global", "players") +" &e&l" + BungeeChannel.getCountString("Factions")).Create());
		
		
		
		// The spawn item carries no lore or player count because it does not leave this server.
		menu.setItem(31, CreateItem.Create(Material.NETHER_STAR, 1, 0, spawnName));
		// Opening a new inventory replaces the one the player is viewing, which is how the refresh
		// task redraws the menu.
		p.openInventory(menu);
		
	}
	
	@EventHandler
	public void onRightClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory() == null) {
			return;
		}
		if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',menuTitle))) {
			// The click is cancelled before any item check, so no click in the menu can move or
			// take items, matched or not.
			e.setCancelled(true);
			ItemStack current = e.getCurrentItem();
			if (current == null) {
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.BLAZE_ROD, kingdomName)) {
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				// The BungeeCord plugin channel reads the sub-channel name first and then the
				// target server, each as a UTF string.
				out.writeUTF("Connect");
				out.writeUTF("Kingdom-1");
				p.sendPluginMessage(MPCore.getInstance(), "BungeeCord",out.toByteArray());
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.GRASS, skyblockName)) {
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				out.writeUTF("Connect");
				out.writeUTF("Skyblock-1");
				p.sendPluginMessage(MPCore.getInstance(), "BungeeCord",out.toByteArray());
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.IRON_SPADE, survivalName)) {
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				out.writeUTF("Connect");
				out.writeUTF("Survival");
				p.sendPluginMessage(MPCore.getInstance(), "BungeeCord",out.toByteArray());
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.GOLD_BLOCK, creativeName)) {
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				out.writeUTF("Connect");
				out.writeUTF("Creative");
				p.sendPluginMessage(MPCore.getInstance(), "BungeeCord",out.toByteArray());
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.TNT, factionsName)) {
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				out.writeUTF("Connect");
				out.writeUTF("Factions");
				p.sendPluginMessage(MPCore.getInstance(), "BungeeCord",out.toByteArray());
				return;
			}
			if (ItemUtils.isCorrectItem(current, Material.NETHER_STAR, spawnName)) {
				if (MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.SpawnLocation")) {
					// Stored as x;y;z;yaw;pitch;world
					String[] args = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.SpawnLocation").split(";");
					p.teleport(new Location(Bukkit.getWorld(args[5]), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4])));
					return;
				}
				// Without a configured location, the player goes to the spawn of the world they
				// are standing in.
				p.teleport(p.getWorld().getSpawnLocation());
				return;
			}
		}
	}
}
