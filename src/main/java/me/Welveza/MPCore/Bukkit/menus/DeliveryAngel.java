/*
 * Builds a 36-slot menu whose border is made of glass panes in two colours (durability 14 and 1),
 * and makes that border blink while it is open. Inv opens a fresh copy of the template from
 * inventory(). Run starts a repeating task that, for each player viewing the menu, flips the
 * colour of every pane in the live view. Clicking on an item while the menu is open cancels the
 * click and closes the menu.
 */
package me.Welveza.MPCore.Bukkit.menus;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.CreateItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DeliveryAngel implements Listener{

	
	/**
	 * Used when building the menu, by the blink task to find viewers, and by the click handler to
	 * claim clicks.
	 */
	public static String invname = "&3Delivery Angel";
	
	public static void Run(){
		new BukkitRunnable() {
			public void run() {
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (player.getOpenInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',invname))) {
						
						// A fresh template is built on each tick only to learn which slots hold
						// items and to supply their meta; the colours come from the live items.
						Inventory inv = inventory(player);
						
						// Toggles the glass pane colours to make the border blink
						for(int i = 0; i <= inv.getSize() - 1; i++){
							// Durability is kept, so 14 becomes 0 and any other value becomes 14.
							// Slot 0 goes 14, 0, 14, and slot 1 goes 1, 14, 0, so neighbouring
							// panes stay opposite. Slots the template leaves empty are skipped.
							if (inv.getItem(i) == null) continue;
							// This reads the live item from the player's view, not the template,
							// so the durability set on the previous tick is what gets flipped.
							ItemStack toset = player.getOpenInventory().getItem(i);
							// Copying the meta resets the name and lore to the template's " " on
							// every tick.
							toset.setItemMeta(inv.getItem(i).getItemMeta());
							if(toset.getType().equals(Material.STAINED_GLASS_PANE)){
								if(toset.getDurability() == 14){
									toset.setDurability((short) 0);
								}else{toset.setDurability((short) 14);}
							}
							player.getOpenInventory().setItem(i, toset);
						}
						
						// Sends the changed slots to the client so the new colours are shown.
						player.updateInventory();
						
					}
				}
			}
		}.runTaskTimer(MPCore.getInstance(), 0L, 10L);	
	}
	
	public static void Inv(Player p){	
		p.openInventory(inventory(p));	
	}
	
	public static Inventory inventory(Player p){
		// 36 slots, four rows, so that slots 27 to 29 fit.
		Inventory menu = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', invname));
		// Slots 11 to 18 and 30 to 35 get no item and stay empty.
		menu.setItem(0, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(1, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(2, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(3, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(4, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(5, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(6, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(7, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(8, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(9, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		
		
		menu.setItem(10, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		
		menu.setItem(19, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(20, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(21, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(22, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(23, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(24, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(25, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(26, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(27, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		menu.setItem(28, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 14, " "));
		menu.setItem(29, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		
		
			
		return menu;
	}
	
	@EventHandler
	public void onRightClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory() == null) {
			return;
		}
		if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',invname))) {
			// Cancelled first, so the panes cannot be taken out of the menu.
			e.setCancelled(true);
			ItemStack current = e.getCurrentItem();
			if (current == null) {
				return;
			}
			// Any click on a non-empty slot closes the menu, because the handler only checks the
			// title and not which item was clicked.
			p.closeInventory();
		}
	}

}
