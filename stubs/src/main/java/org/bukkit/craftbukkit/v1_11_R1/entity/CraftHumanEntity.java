// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftHumanEntity): a human (the players of
// the stand-in server). Holds the player's inventory (which is also its equipment), the open inventory view
// (the own crafting view when nothing else is open) and the game mode of the handle's PlayerInteractManager.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.EnumGamemode;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryCrafting;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryView;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

	private final CraftInventoryPlayer inventory;
	private final CraftInventoryView craftingView;
	private volatile CraftInventoryView openView;
	private volatile GameMode gameMode = GameMode.SURVIVAL;

	public CraftHumanEntity(CraftServer server, EntityHuman entity) {
		super(server, entity);
		this.inventory = new CraftInventoryPlayer(this);
		this.craftingView = new CraftInventoryView(this, new CraftInventoryCrafting(this), this.inventory);
		this.openView = this.craftingView;
	}

	@Override
	public EntityHuman getHandle() {
		return (EntityHuman) this.entity;
	}

	/** The name of the handle's profile (the disguised name while a disguise is on). */
	public String getName() {
		return getHandle().getProfile().getName();
	}

	@Override
	public CraftInventoryPlayer getInventory() {
		return this.inventory;
	}

	/** The player's inventory: armour, hands. */
	@Override
	public CraftInventoryPlayer getEquipment() {
		return this.inventory;
	}

	@Override
	public CraftInventoryView getOpenInventory() {
		return this.openView;
	}

	/**
	 * Opens the inventory above the player's own, after an InventoryOpenEvent that is not cancelled (null is
	 * returned otherwise). Opening the player's own inventory shows the crafting view.
	 */
	@Override
	public CraftInventoryView openInventory(Inventory inventory) {
		if (inventory == null) {
			throw new IllegalArgumentException("Inventory cannot be null");
		}
		if (inventory == this.inventory) {
			closeInventory();
			return this.openView;
		}
		InventoryOpenEvent event = new InventoryOpenEvent(inventory);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return null;
		}
		this.openView = new CraftInventoryView(this, inventory, this.inventory);
		onOpened(this.openView);
		return this.openView;
	}

	/** Closes the open inventory, back to the player's own view. */
	@Override
	public void closeInventory() {
		if (this.openView == this.craftingView) {
			return;
		}
		this.openView = this.craftingView;
		onClosed();
	}

	/** Whether an inventory other than the player's own is open. */
	public boolean hasInventoryOpen() {
		return this.openView != this.craftingView;
	}

	/** Called after an inventory was opened (to show it). */
	protected void onOpened(CraftInventoryView view) {
	}

	/** Called after the open inventory was closed. */
	protected void onClosed() {
	}

	/** The stack in the selected hotbar slot, an AIR stack when it is empty. */
	@Override
	public ItemStack getItemInHand() {
		return this.inventory.getItemInMainHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		this.inventory.setItemInMainHand(item);
	}

	public GameMode getGameMode() {
		return this.gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		if (mode == null) {
			throw new IllegalArgumentException("Mode cannot be null");
		}
		this.gameMode = mode;
		if (getHandle() instanceof EntityPlayer) {
			((EntityPlayer) getHandle()).playerInteractManager.setGameMode(EnumGamemode.valueOf(mode.name()));
		}
	}
}
