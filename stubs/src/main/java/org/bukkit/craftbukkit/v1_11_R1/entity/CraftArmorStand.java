// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftArmorStand): an armor stand. Its
// items are its equipment (CraftEntityEquipment); its poses (radians, per part) and flags are kept here, with the
// vanilla defaults: arms slightly spread, a base plate, visible, normal size.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityArmorStand;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

	/**
	 * The six poses are kept in these wrapper fields, unlike CraftBukkit, where they are read from
	 * and written to the EntityArmorStand. So a second CraftArmorStand made for the same entity
	 * starts again from these defaults.
	 */
	private volatile EulerAngle headPose = new EulerAngle(0.0D, 0.0D, 0.0D);
	private volatile EulerAngle bodyPose = new EulerAngle(0.0D, 0.0D, 0.0D);
	private volatile EulerAngle leftArmPose = new EulerAngle(Math.toRadians(-10.0D), 0.0D, Math.toRadians(-10.0D));
	private volatile EulerAngle rightArmPose = new EulerAngle(Math.toRadians(-15.0D), 0.0D, Math.toRadians(10.0D));
	private volatile EulerAngle leftLegPose = new EulerAngle(Math.toRadians(-1.0D), 0.0D, Math.toRadians(-1.0D));
	private volatile EulerAngle rightLegPose = new EulerAngle(Math.toRadians(1.0D), 0.0D, Math.toRadians(1.0D));
	/**
	 * The arms, base plate, small and marker flags are likewise kept only here, not on the handle
	 * as in CraftBukkit. Only visibility goes through the handle.
	 */
	private volatile boolean arms;
	private volatile boolean basePlate = true;
	private volatile boolean small;
	private volatile boolean marker;

	public CraftArmorStand(CraftServer server, EntityArmorStand entity) {
		super(server, entity);
	}

	@Override
	public EntityArmorStand getHandle() {
		return (EntityArmorStand) this.entity;
	}

	// ---- items

	public ItemStack getItemInHand() {
		return getEquipment().getItemInMainHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		getEquipment().setItemInMainHand(item);
	}

	@Override
	public ItemStack getHelmet() {
		return getEquipment().getHelmet();
	}

	@Override
	public void setHelmet(ItemStack item) {
		getEquipment().setHelmet(item);
	}

	@Override
	public ItemStack getChestplate() {
		return getEquipment().getChestplate();
	}

	@Override
	public void setChestplate(ItemStack item) {
		getEquipment().setChestplate(item);
	}

	@Override
	public ItemStack getLeggings() {
		return getEquipment().getLeggings();
	}

	@Override
	public void setLeggings(ItemStack item) {
		getEquipment().setLeggings(item);
	}

	@Override
	public ItemStack getBoots() {
		return getEquipment().getBoots();
	}

	@Override
	public void setBoots(ItemStack item) {
		getEquipment().setBoots(item);
	}

	// ---- poses

	@Override
	public EulerAngle getHeadPose() {
		return this.headPose;
	}

	@Override
	public void setHeadPose(EulerAngle pose) {
		this.headPose = pose;
	}

	@Override
	public EulerAngle getBodyPose() {
		return this.bodyPose;
	}

	@Override
	public void setBodyPose(EulerAngle pose) {
		this.bodyPose = pose;
	}

	@Override
	public EulerAngle getLeftArmPose() {
		return this.leftArmPose;
	}

	@Override
	public void setLeftArmPose(EulerAngle pose) {
		this.leftArmPose = pose;
	}

	@Override
	public EulerAngle getRightArmPose() {
		return this.rightArmPose;
	}

	@Override
	public void setRightArmPose(EulerAngle pose) {
		this.rightArmPose = pose;
	}

	@Override
	public EulerAngle getLeftLegPose() {
		return this.leftLegPose;
	}

	@Override
	public void setLeftLegPose(EulerAngle pose) {
		this.leftLegPose = pose;
	}

	@Override
	public EulerAngle getRightLegPose() {
		return this.rightLegPose;
	}

	@Override
	public void setRightLegPose(EulerAngle pose) {
		this.rightLegPose = pose;
	}

	// ---- flags

	@Override
	public boolean hasArms() {
		return this.arms;
	}

	@Override
	public void setArms(boolean arms) {
		this.arms = arms;
	}

	@Override
	public boolean hasBasePlate() {
		return this.basePlate;
	}

	@Override
	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}

	@Override
	public boolean isVisible() {
		return !getHandle().isInvisible();
	}

	@Override
	public void setVisible(boolean visible) {
		getHandle().setInvisible(!visible);
	}

	@Override
	public boolean isSmall() {
		return this.small;
	}

	@Override
	public void setSmall(boolean small) {
		this.small = small;
	}

	@Override
	public boolean isMarker() {
		return this.marker;
	}

	@Override
	public void setMarker(boolean marker) {
		this.marker = marker;
	}
}
