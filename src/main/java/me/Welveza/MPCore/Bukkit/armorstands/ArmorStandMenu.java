package me.Welveza.MPCore.Bukkit.armorstands;

import java.util.HashMap;
import java.util.UUID;

import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandChangePoseEvent;
import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandClickEvent;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Staff editor for the poses of a placed armor stand, opened by sneaking and right clicking the
 * stand. Every change is applied to the live stand at once and fires
 * MPArmorStandChangePoseEvent; only the save button stores it, through SavedArmorStands, so a
 * reload without saving brings the old poses back. Like MainCommand, this staff tool talks in
 * plain English rather than translations.
 */
public class ArmorStandMenu implements Listener {

	/**
	 * A plain literal. The click handler compares the whole inventory title to it exactly.
	 */
	private static String title = "&6&lArmorStand";

	/**
	 * One row per body part, in this order. Column 1 holds the part (click resets it to 0, 0, 0)
	 * and columns 3, 4 and 5 its X, Y and Z angle.
	 */
	private static final int PART_COLUMN = 1, X_COLUMN = 3, Y_COLUMN = 4, Z_COLUMN = 5;
	private static final int SAVE_SLOT = 9 * 0 + 7, CLOSE_SLOT = 9 * 5 + 7;

	/**
	 * Degrees per click, and per shift click for fine changes. Left clicks add, right clicks
	 * subtract.
	 */
	private static final int STEP = 15, FINE_STEP = 1;

	/**
	 * The stand each player's open editor works on, by player uuid. Set on every Inv, dropped on
	 * quit.
	 */
	private static HashMap<UUID, ArmorStandData> editing = new HashMap<>();

	private enum BodyPart {
		HEAD(Material.SKULL_ITEM, "Head"),
		BODY(Material.IRON_CHESTPLATE, "Body"),
		LEFT_ARM(Material.STICK, "Left arm"),
		RIGHT_ARM(Material.STICK, "Right arm"),
		LEFT_LEG(Material.IRON_LEGGINGS, "Left leg"),
		RIGHT_LEG(Material.IRON_LEGGINGS, "Right leg");

		private final Material material;
		private final String name;

		BodyPart(Material material, String name) {
			this.material = material;
			this.name = name;
		}

		EulerAngle getPose(ArmorStand as) {
			switch (this) {
			case HEAD: return as.getHeadPose();
			case BODY: return as.getBodyPose();
			case LEFT_ARM: return as.getLeftArmPose();
			case RIGHT_ARM: return as.getRightArmPose();
			case LEFT_LEG: return as.getLeftLegPose();
			default: return as.getRightLegPose();
			}
		}

		void setPose(ArmorStand as, EulerAngle pose) {
			switch (this) {
			case HEAD: as.setHeadPose(pose); break;
			case BODY: as.setBodyPose(pose); break;
			case LEFT_ARM: as.setLeftArmPose(pose); break;
			case RIGHT_ARM: as.setRightArmPose(pose); break;
			case LEFT_LEG: as.setLeftLegPose(pose); break;
			default: as.setRightLegPose(pose); break;
			}
		}
	}

	public static void Inv(Player p, ArmorStandData data) {
		Inventory inv = Bukkit.createInventory(null, 54, C.TAC(title));
		ArmorStand as = data.getArmorStand();

		for (BodyPart part : BodyPart.values()) {
			setPartItems(inv, part, as);
		}

		inv.setItem(SAVE_SLOT, new ItemCreator(Material.EMERALD).setDisplayName("&aSave").addLores("").addLores("&7Stores the current poses, so they stay after a reload.").Create());
		inv.setItem(CLOSE_SLOT, new ItemCreator(Material.BOOK).setDisplayName("&cClose").addLores("").addLores("&7Poses that were not saved come back after a reload.").Create());

		p.openInventory(inv);
		// Put after opening: opening closes any editor the player had open before.
		editing.put(p.getUniqueId(), data);
	}

	/**
	 * Draws the row of one body part with the stand's current angles in degrees.
	 */
	private static void setPartItems(Inventory inv, BodyPart part, ArmorStand as) {
		EulerAngle pose = part.getPose(as);
		int row = 9 * part.ordinal();

		inv.setItem(row + PART_COLUMN, new ItemCreator(part.material).setDisplayName("&6" + part.name).addLores("").addLores("&7Click to reset to &e0°, 0°, 0°").Create());
		inv.setItem(row + X_COLUMN, axisItem(part, "&cX", (short) 14, pose.getX()));
		inv.setItem(row + Y_COLUMN, axisItem(part, "&aY", (short) 5, pose.getY()));
		inv.setItem(row + Z_COLUMN, axisItem(part, "&9Z", (short) 11, pose.getZ()));
	}

	private static ItemStack axisItem(BodyPart part, String axis, short color, double angle) {
		return new ItemCreator(Material.WOOL).setDurability(color).setDisplayName("&6" + part.name + " " + axis)
				.addLores("").addLores("&7Angle: &e" + toDegrees(angle) + "°").addLores("")
				.addLores("&aLeft click: &7+" + STEP + "°").addLores("&cRight click: &7-" + STEP + "°").addLores("&7Shift click for steps of " + FINE_STEP + "°").Create();
	}

	/**
	 * Whole degrees from 0 to 359, e.g. -15° as 345.
	 */
	private static long toDegrees(double radians) {
		return ((Math.round(Math.toDegrees(radians)) % 360) + 360) % 360;
	}

	/**
	 * Adds degrees to an angle in radians and keeps the result from 0 up to a full turn.
	 */
	private static double turn(double radians, int degrees) {
		double full = 2 * Math.PI;
		double result = (radians + Math.toRadians(degrees)) % full;
		return result < 0 ? result + full : result;
	}

	/**
	 * Staff open the editor with a sneaking right click; every other click is left to the
	 * stand's own listeners.
	 */
	@EventHandler
	public void onArmorStandClick(MPArmorStandClickEvent e) {
		Player p = e.getPlayer();
		if (e.isRightClick() && p.isSneaking() && PermAPI.isRankStaff(PermAPI.getRank(p))) {
			Inv(p, e.getArmorStandData());
		}
	}

	@EventHandler
	public void onRightClick(InventoryClickEvent e) {
		if (e.getInventory() == null) return;
		if (!e.getInventory().getName().equals(C.TAC(title))) return;

		// Every click in this view is cancelled, so no button can be taken.
		e.setCancelled(true);

		Player p = (Player) e.getWhoClicked();
		int slot = e.getRawSlot();
		// Slots past the menu are the player's own inventory below it.
		if (slot < 0 || slot >= e.getInventory().getSize()) return;

		if (slot == CLOSE_SLOT) {
			p.closeInventory();
			return;
		}

		// After a reload or stop the old stand is gone, and the editor has nothing to edit.
		ArmorStandData data = editing.get(p.getUniqueId());
		if (data == null || !ArmorStands.isSpawned(data)) {
			p.closeInventory();
			p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + "This armorstand is no longer spawned."));
			return;
		}
		ArmorStand as = data.getArmorStand();

		if (slot == SAVE_SLOT) {
			save(p, data);
			return;
		}

		int row = slot / 9, column = slot % 9;
		if (row >= BodyPart.values().length) return;
		BodyPart part = BodyPart.values()[row];
		EulerAngle pose = part.getPose(as);

		int degrees = (e.isShiftClick() ? FINE_STEP : STEP) * (e.isRightClick() ? -1 : 1);
		if (column == PART_COLUMN) {
			pose = new EulerAngle(0, 0, 0);
		} else if (column == X_COLUMN) {
			pose = new EulerAngle(turn(pose.getX(), degrees), pose.getY(), pose.getZ());
		} else if (column == Y_COLUMN) {
			pose = new EulerAngle(pose.getX(), turn(pose.getY(), degrees), pose.getZ());
		} else if (column == Z_COLUMN) {
			pose = new EulerAngle(pose.getX(), pose.getY(), turn(pose.getZ(), degrees));
		} else {
			return;
		}

		part.setPose(as, pose);
		Bukkit.getPluginManager().callEvent(new MPArmorStandChangePoseEvent(as, data));

		setPartItems(e.getInventory(), part, as);
	}

	/**
	 * Saves the stand's current look (an identical saved look is reused) and points the stand's
	 * row at it.
	 */
	private static void save(Player p, ArmorStandData data) {
		ArmorStand as = data.getArmorStand();

		SavedArmorStands.saveArmorStand(as);

		// saveArmorStand does not return the uuid; the row is found again by the same snapshot.
		SavedArmorStand snapshot = new SavedArmorStand();
		snapshot.loadFromArmorStand(as);
		UUID uuid = SavedArmorStands.getUUIDFromSavedArmorStand(snapshot);

		if (uuid != null && ArmorStands.setSavedArmorStand(data, uuid)) {
			p.sendMessage(C.main(false, ChatTag.mp, ChatType.info.getColor() + "Saved armorstand."));
		} else {
			p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + "Could not save armorstand."));
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		editing.remove(e.getPlayer().getUniqueId());
	}

}
