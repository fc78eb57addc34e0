/*
 * Captures an armor stand's name, flags, six equipment slots and six body-part poses in a form
 * Java serialization can write, and writes them back onto a stand later. loadFromArmorStand reads
 * every property through the setters, and loadToArmorStand pushes each one back through the
 * getters, so both directions pass through the same encoding. Items become Base64 strings on set
 * and are decoded on get. Poses are wrapped in SerializableEulerAngle on set and unwrapped on get.
 * The defaults describe a visible stand whose name shows, with no base plate, arms or gravity,
 * empty slots and every pose at zero.
 */
package me.Welveza.MPCore.Bukkit.armorstands;

import java.io.IOException;
import java.io.Serializable;

import me.Welveza.MPCore.Bukkit.util.ItemStackToBase64;
import me.Welveza.MPCore.Bukkit.util.SerializableEulerAngle;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Instances are written whole with ObjectOutputStream by SavedArmorStands, and the resulting bytes
 * also serve as the lookup key there, so any difference in any field value means a different
 * match.
 */
public class SavedArmorStand implements Serializable{

	/**
	 * Stored rows hold serialized instances, so changing this value makes ObjectInputStream reject
	 * them on read, and adding or removing fields changes the bytes that the byte-equality lookups
	 * compare against.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, but loadFromArmorStand copies whatever the stand reports, which can be null
	 * when it has no custom name; loadToArmorStand passes that value back unchanged.
	 */
	private String customname = "";
	private boolean customnamevisible = true, visible = true, invulnerable = false, baseplate = false, gravity = false, arms = false, small = false, marker = false;
	private SerializableEulerAngle bodypose = new SerializableEulerAngle(0, 0, 0), headpose = new SerializableEulerAngle(0, 0, 0), leftarmpose = new SerializableEulerAngle(0, 0, 0);
	private SerializableEulerAngle leftlegpose = new SerializableEulerAngle(0, 0, 0), rightarmpose = new SerializableEulerAngle(0, 0, 0), rightlegpose = new SerializableEulerAngle(0, 0, 0);
	/**
	 * Slots are kept as Base64 strings rather than ItemStack objects, so default serialization of
	 * this class writes only strings; each slot starts as a single air item.
	 */
	private String boots = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1)), chestplate = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1)), helmet = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1));
	private String leggings = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1)), mainhand = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1));
	private String offhand = ItemStackToBase64.itemStackToBase64(new ItemStack(Material.AIR, 1));

	public String getCustomName() {
		return customname;
	}
	public void setCustomName(String name) {
		this.customname = name;
	}
	
	public boolean getCustomNameVisible() {
		return customnamevisible;
	}
	public void setCustomNameVisible(boolean customnamevisible) {
		this.customnamevisible = customnamevisible;
	}
	
	public boolean getVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean getInvulnerable() {
		return invulnerable;
	}
	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}
	
	public boolean getBasePlate() {
		return baseplate;
	}
	public void setBasePlate(boolean baseplate) {
		this.baseplate = baseplate;
	}
	
	public boolean getGravity() {
		return gravity;
	}
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}
	
	public boolean getArms() {
		return arms;
	}
	public void setArms(boolean arms) {
		this.arms = arms;
	}
	
	public boolean getSmall() {
		return small;
	}
	public void setSmall(boolean small) {
		this.small = small;
	}
	
	public boolean getMarker() {
		return marker;
	}
	public void setMarker(boolean marker) {
		this.marker = marker;
	}
	
	
	public EulerAngle getBodyPose() {
		return bodypose.getEulerAngle();
	}
	public void setBodyPose(EulerAngle b) {
		bodypose = new SerializableEulerAngle(b);
	}
	
	public EulerAngle getHeadPose() {
		return headpose.getEulerAngle();
	}
	public void setHeadPose(EulerAngle b) {
		headpose = new SerializableEulerAngle(b);
	}
	
	public EulerAngle getLeftArmPose() {
		return leftarmpose.getEulerAngle();
	}
	public void setLeftArmPose(EulerAngle b) {
		leftarmpose = new SerializableEulerAngle(b);
	}
	
	public EulerAngle getLeftLegPose() {
		return leftlegpose.getEulerAngle();
	}
	public void setLeftLegPose(EulerAngle b) {
		leftlegpose = new SerializableEulerAngle(b);
	}
	
	public EulerAngle getRightArmPose() {
		return rightarmpose.getEulerAngle();
	}
	public void setRightArmPose(EulerAngle b) {
		rightarmpose = new SerializableEulerAngle(b);
	}
	
	public EulerAngle getRightLegPose() {
		return rightlegpose.getEulerAngle();
	}
	public void setRightLegPose(EulerAngle b) {
		rightlegpose = new SerializableEulerAngle(b);
	}
	
	
	public ItemStack getBoots() {
		try {
			// Decodes a fresh ItemStack on every call, so editing the returned stack leaves the
			// stored slot unchanged; call the matching setter to store a change.
			return ItemStackToBase64.itemStackFromBase64(boots);
		} catch (IOException e) {
			e.printStackTrace();
			// Every item getter follows this pattern: on a decode failure the trace is printed and
			// null comes back, and loadToArmorStand passes that null straight on to the stand.
			return null;
		}
	}
	public void setBoots(ItemStack i) {
		// Encoding happens at once, so the stored value is a snapshot of the stack as it was when
		// set.
		boots = ItemStackToBase64.itemStackToBase64(i);
	}
	
	public ItemStack getChestplate() {
		try {
			return ItemStackToBase64.itemStackFromBase64(chestplate);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	public void setChestplate(ItemStack i) {
		chestplate = ItemStackToBase64.itemStackToBase64(i);
	}
	
	public ItemStack getHelmet() {
		try {
			return ItemStackToBase64.itemStackFromBase64(helmet);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	public void setHelmet(ItemStack i) {
		helmet = ItemStackToBase64.itemStackToBase64(i);
	}
	
	public ItemStack getLeggings() {
		try {
			return ItemStackToBase64.itemStackFromBase64(leggings);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	public void setLeggings(ItemStack i) {
		leggings = ItemStackToBase64.itemStackToBase64(i);
	}
	
	public ItemStack getMainHand() {
		try {
			return ItemStackToBase64.itemStackFromBase64(mainhand);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	public void setMainHand(ItemStack i) {
		mainhand = ItemStackToBase64.itemStackToBase64(i);
	}
	
	public ItemStack getOffHand() {
		try {
			return ItemStackToBase64.itemStackFromBase64(offhand);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	public void setOffHand(ItemStack i) {
		offhand = ItemStackToBase64.itemStackToBase64(i);
	}
	
	
	/**
	 * Copies all 21 stored properties from a live stand, overwriting the defaults; the main and
	 * off hand are read through getEquipment(), the other four slots directly.
	 */
	public void loadFromArmorStand(ArmorStand as) {
		
		setCustomName(as.getCustomName());
		setCustomNameVisible(as.isCustomNameVisible());
		setArms(as.hasArms());
		setBasePlate(as.hasBasePlate());
		setGravity(as.hasGravity());
		setInvulnerable(as.isInvulnerable());
		setMarker(as.isMarker());
		setSmall(as.isSmall());
		setVisible(as.isVisible());
		setHelmet(as.getHelmet());
		setChestplate(as.getChestplate());
		setLeggings(as.getLeggings());
		setBoots(as.getBoots());
		setMainHand(as.getEquipment().getItemInMainHand());
		setOffHand(as.getEquipment().getItemInOffHand());
		setHeadPose(as.getHeadPose());
		setBodyPose(as.getBodyPose());
		setLeftArmPose(as.getLeftArmPose());
		setLeftLegPose(as.getLeftLegPose());
		setRightArmPose(as.getRightArmPose());
		setRightLegPose(as.getRightLegPose());
		
	}
	
	/**
	 * Applies the same 21 properties in the same order that loadFromArmorStand reads them, so a
	 * stand copied out and back in ends with matching values, except for any slot whose Base64
	 * failed to decode, which arrives as null.
	 */
	public void loadToArmorStand(ArmorStand as) {
		
		as.setCustomName(getCustomName());
		as.setCustomNameVisible(getCustomNameVisible());
		as.setArms(getArms());
		as.setBasePlate(getBasePlate());
		as.setGravity(getGravity());
		as.setInvulnerable(getInvulnerable());
		as.setMarker(getMarker());
		as.setSmall(getSmall());
		as.setVisible(getVisible());
		as.setHelmet(getHelmet());
		as.setChestplate(getChestplate());
		as.setLeggings(getLeggings());
		as.setBoots(getBoots());
		as.getEquipment().setItemInMainHand(getMainHand());
		as.getEquipment().setItemInOffHand(getOffHand());
		as.setHeadPose(getHeadPose());
		as.setBodyPose(getBodyPose());
		as.setLeftArmPose(getLeftArmPose());
		as.setLeftLegPose(getLeftLegPose());
		as.setRightArmPose(getRightArmPose());
		as.setRightLegPose(getRightLegPose());
		
	}
	
}
