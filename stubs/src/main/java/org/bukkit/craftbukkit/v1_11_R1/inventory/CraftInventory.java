// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventory): a plain inventory
// of a fixed number of slots with a title (getName() returns it, as the menus compare it) and an optional
// holder. setItem stores a copy; getItem returns the stored stack itself (null for an empty slot), so changes
// to it show in the inventory, as with the real server's item mirrors. describe() renders the slots for the
// runner's output.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftInventory implements Inventory {

	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public CraftInventory(InventoryHolder holder, int size, String title) {
		if (size < 0) {
			throw new IllegalArgumentException("Inventory size cannot be negative: " + size);
		}
		this.holder = holder;
		this.title = title == null ? "container.chest" : title;
		this.items = new ItemStack[size];
	}

	@Override
	public int getSize() {
		return this.items.length;
	}

	/** The title, as shown above the inventory. */
	@Override
	public String getName() {
		return this.title;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public InventoryHolder getHolder() {
		return this.holder;
	}

	@Override
	public ItemStack getItem(int index) {
		return this.items[index];
	}

	/** Stores a copy of the item; null, AIR or an empty stack clears the slot. */
	@Override
	public void setItem(int index, ItemStack item) {
		this.items[index] = isEmpty(item) ? null : item.clone();
	}

	/** The stored stacks of every slot (nulls for empty slots). */
	public ItemStack[] getContents() {
		return this.items.clone();
	}

	public void setContents(ItemStack[] contents) {
		if (contents.length > this.items.length) {
			throw new IllegalArgumentException("Invalid inventory size; expected " + this.items.length + " or less");
		}
		for (int i = 0; i < this.items.length; i++) {
			setItem(i, i < contents.length ? contents[i] : null);
		}
	}

	/** The first empty slot, or -1. */
	public int firstEmpty() {
		for (int i = 0; i < this.items.length; i++) {
			if (this.items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public boolean contains(Material material) {
		for (ItemStack item : this.items) {
			if (item != null && item.getType() == material) {
				return true;
			}
		}
		return false;
	}

	public void clear(int index) {
		this.items[index] = null;
	}

	public void clear() {
		for (int i = 0; i < this.items.length; i++) {
			this.items[i] = null;
		}
	}

	/** One line per non-empty slot, e.g. {@code   slot 12: NETHER_STAR x1 "name" | lore1 | lore2}. */
	public List<String> describe() {
		return describeSlots(this);
	}

	/** The slot lines of any inventory, as in {@link #describe()}. */
	public static List<String> describeSlots(Inventory inventory) {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (!isEmpty(item)) {
				lines.add("  slot " + i + ": " + describe(item));
			}
		}
		return lines;
	}

	/**
	 * An item as {@code TYPE[:data] xAMOUNT ["display name"] [| lore line]... [[dyed #RRGGBB]]}, e.g.
	 * {@code NETHER_STAR x1 "Lobby Selector" | Click to open}; dyed leather armour ends with its colour.
	 */
	public static String describe(ItemStack item) {
		if (isEmpty(item)) {
			return "AIR";
		}
		StringBuilder text = new StringBuilder(item.getType().name());
		if (item.getDurability() != 0) {
			text.append(':').append(item.getDurability());
		}
		text.append(" x").append(item.getAmount());
		if (item.hasItemMeta()) {
			ItemMeta meta = item.getItemMeta();
			if (meta.hasDisplayName()) {
				text.append(" \"").append(meta.getDisplayName()).append('"');
			}
			if (meta.hasLore()) {
				for (String line : meta.getLore()) {
					text.append(" | ").append(line);
				}
			}
			if (meta instanceof CraftMetaLeatherArmor && ((CraftMetaLeatherArmor) meta).hasColor()) {
				text.append(String.format(" [dyed #%06X]", ((CraftMetaLeatherArmor) meta).getColor().asRGB()));
			}
		}
		return text.toString();
	}

	static boolean isEmpty(ItemStack item) {
		return item == null || item.getType() == null || item.getType() == Material.AIR || item.getAmount() <= 0;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + this.title + ", " + this.items.length + " slots}";
	}
}
