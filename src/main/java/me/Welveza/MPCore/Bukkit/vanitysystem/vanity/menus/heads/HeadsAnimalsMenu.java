/*
 * Builds and handles a paged chest menu of the animal-category heads, showing each head's lock
 * state and letting the player equip, buy or remove a head. Inv fills the menu for one page and
 * opens it. The click listener finds that menu by its title prefix and reads the page number back
 * out of the title. It also tells buttons apart by material plus display name, and heads by their
 * lore lines. The title text and the lore strings built in Inv must therefore stay identical to
 * the ones the listener rebuilds, or clicks stop being recognised.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadCategory;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.HeadCategoriesMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.VanityUtils;
import me.Welveza.MPCore.Global.api.Coins;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.Translatable;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HeadsAnimalsMenu implements Listener
{
	/**
	 * Together with animalsCategoryTitle, this makes up the title prefix used both to build the
	 * inventory and to recognise it in the listener.
	 */
	private static Translatable menuTitle = new Translatable("MPC", "vanity", "menu.title.heads");
	private static Translatable animalsCategoryTitle = new Translatable("MPC", "vanity", "menu.title.head_category.animals");

	/**
	 * Renders page `page` of the animal heads, counted from 1; a page above 0 gets " - page"
	 * appended to the title, which the listener later parses back.
	 */
	public static void Inv(Player p, int page)
	{
		Inventory inv = Bukkit.createInventory(null, 54, C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + animalsCategoryTitle.getTranslation(p) + (page > 0 ? " - " + page : "")));

		List<HeadType> headTypes = new ArrayList<>(HeadManager.getHeadTypes(HeadCategory.Animals).values());

		// These loop positions are skipped so each of the three 9-slot rows keeps its first and
		// last column empty, leaving 21 head slots per page.
		ArrayList<Integer> specialSlots = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));

		// Offset into headTypes for this page, 21 heads per page: page 2 starts at index 21.
		int index = (page - 1) * 21;

		VanityPlayer vp = VanityPlayer.instanceOf(p);
		int coins = Coins.get(p.getUniqueId());

		for(int i = 0; i < 27; i++)
		{
			// Skipped slots do not advance index, so only the 21 used slots consume head types.
			if(specialSlots.contains(i)) continue;
			if(index < headTypes.size())
			{
				try
				{
					HeadType headType = headTypes.get(index);

					//head item
					ItemCreator createHead = new ItemCreator(Material.SKULL_ITEM).setDurability((short)3).setSkullTexture(headType.getSkinURL()).setDisplayName("&6" + ChatColor.stripColor(C.TAC(headType.getName())));
					createHead.addLores("");
					createHead.addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": " + headType.getBlendRarity().getColor() + headType.getBlendRarity().getName().getTranslation(p));
					createHead.addLores("");

					// Each flag is set to 1 when that requirement still blocks the head; the lore
					// below shows a cross for a set flag and a tick otherwise.
					int blends_locked = 0, coins_locked = 0, rank_locked = 0;
					boolean locked = false;
					// Heads with no coin price never count as coin-locked, and their coin line is
					// left out of the lore.
					if(headType.getCoinsPrice() > 0 && !vp.hasUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headType.getName().toLowerCase().replace(" ", "_")))
					{
						locked = true;
						coins_locked = 1;
					}
					if(!vp.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "heads." + headType.getName().toLowerCase().replace(" ", "_")))
					{
						locked = true;
						blends_locked = 1;
					}
					// A Default minimum rank is treated as no rank requirement at all.
					if(!headType.getMinimumRank().equals(PermAPI.Rank.Default) && !PermAPI.isRankOrHigher(p, headType.getMinimumRank()))
					{
						locked = true;
						rank_locked = 1;
					}

					// The "new" marker is added before the lock section, so it appears right after
					// the rarity line.
					if(HeadManager.isNew(headType.getKey()))
					{
						createHead.addLores("");
						createHead.addLores("&e&l" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.new"));
						createHead.addLores("");
					}

					if(locked)
					{
						createHead.addLores("&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked") + ":");
						createHead.addLores((blends_locked == 0 ? "&a&l✓" : "&c&l⨉") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_blends"));
						if(headType.getCoinsPrice() > 0)
							createHead.addLores((coins_locked == 0 ? "&a&l✓" : "&c&l⨉") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_coins"));
						if(rank_locked != 0)
						{
							createHead.addLores("");
							createHead.addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", headType.getMinimumRank().getFullTag()));
						}

						// The purchase line is only added when the player already has enough
						// coins. The listener offers a purchase only when this exact lore line is
						// present.
						if(coins_locked != 0 && headType.getCoinsPrice() > 0)
						{
							createHead.addLores("");
							createHead.addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.price") + ": &e" + headType.getCoinsPrice() + " " + LanguageAPI.getTranslation(p, "global", "coins") + ".");
							if(coins >= headType.getCoinsPrice())
								createHead.addLores("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase"));
						}
					}else
					{
						// The listener looks for this exact lore line to decide that clicking
						// equips the head.
						createHead.addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn"));
					}

					// The offset of 9 moves loop positions 1–7, 10–16 and 19–25 into inventory
					// slots 10–16, 19–25 and 28–34.
					inv.setItem(i + 9, createHead.Create());
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			index++;
		}

		inv.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head"))));

		inv.setItem(49, VanityUtils.getCollectiblesItem(p));

		// After the loop, index is page*21. With 30 head types, page 1 ends at 21 < 30, so a next
		// arrow appears; page 2 ends at 42, so none does.
		if(index < headTypes.size())
			inv.setItem(50, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next.desc")));
		if(page > 0)
			inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous.desc")));

		p.openInventory(inv);
	}

	@EventHandler
	public void onRightClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();

		// Every click in any inventory reaches this handler, so only menus whose title starts with
		// this menu's prefix are handled.
		if(e.getInventory() == null) return;
		if(e.getInventory().getName().startsWith(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + animalsCategoryTitle.getTranslation(p))))
		{
			// All clicks in the menu are cancelled so the player cannot take or move the display
			// items.
			e.setCancelled(true);

			ItemStack click = e.getCurrentItem();
			if(click == null) return;

			Material myType = click.getType();
			String myName = click.hasItemMeta() && click.getItemMeta().hasDisplayName() ? click.getItemMeta().getDisplayName() : "";

			//barrier item to remove the current head
			if(ItemUtils.isCorrectItem(click, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head"))))
			{
				VanityPlayer.instanceOf(p).removeHead(true);
				return;
			}

			//collectibles button
			if(ItemUtils.isCorrectItem(click, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p)))
			{
				p.closeInventory();
				VanityUtils.teleportToBlends(p);
				return;
			}

			//next arrow
			if(ItemUtils.isCorrectItem(click, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next")))
			{
				// Strips the title prefix and " - " to leave only the page digits. A title with no
				// suffix yields an empty string, which is read as page 0.
				String invName = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + animalsCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");
				int currentPage = StringUtils.isEmpty(invName) ? 0 : Integer.parseInt(invName);

				Inv(p, currentPage + 1);
				return;
			}

			//previous arrow
			if(ItemUtils.isCorrectItem(click, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous")))
			{
				String invName = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + animalsCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");
				int currentPage = StringUtils.isEmpty(invName) ? 0 : Integer.parseInt(invName);

				// From page 1 or below, the previous arrow goes back to the head category menu
				// instead of to a lower page.
				if(currentPage - 1 > 0)
					Inv(p, currentPage - 1);
				else
					HeadCategoriesMenu.Inv(p);
				return;
			}

			//check if item is a head item
			if(myType.equals(Material.SKULL_ITEM) && myName.startsWith(C.TAC("&6")) && click.hasItemMeta() && click.getItemMeta().hasLore())
			{
				ItemMeta meta = click.getItemMeta();

				//get headtype
				HeadType headtype = findHeadType(myName);
				if(headtype == null)
					return;

				//equip head
				if(meta.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn"))))
				{
					VanityPlayer vp = VanityPlayer.instanceOf(p);
					vp.setCurrent(VanityPlayer.CurrentType.head, headtype.getKey());
					vp.restoreHead();
					return;
				}

				//purchase item
				if(meta.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase"))))
				{
					int coins = Coins.get(p.getUniqueId());
					// The coin balance is read again at click time, because it may have changed
					// since the page was rendered.
					if(coins >= headtype.getCoinsPrice())
					{
						Coins.remove(p.getUniqueId(), headtype.getCoinsPrice());
						VanityPlayer.instanceOf(p).setUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headtype.getKey());
					}else
					{
						p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.not_enough_coins")));
					}
				}

				//re-open inv
				String invName = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + animalsCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");
				int currentPage = StringUtils.isEmpty(invName) ? 0 : Integer.parseInt(invName);
				Inv(p, currentPage);
			}
		}
	}

	/**
	 * Searches the head types of all categories and returns the first one whose colour-stripped
	 * name equals the colour-stripped clicked name. It returns null when nothing matches.
	 */
	private static HeadType findHeadType(String name)
	{
		for(HeadType headtype : HeadManager.getHeadTypes().values())
		{
			if(ChatColor.stripColor(C.TAC(name)).equals(ChatColor.stripColor(C.TAC(headtype.getName()))))
				return headtype;
		}

		return null;
	}
}
