// Stand-in for the Bukkit API (org.bukkit.entity.ArmorStand): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Declares only some of Bukkit's ArmorStand methods; others, such as getItemInHand, are absent
 * here.
 */
public interface ArmorStand extends LivingEntity {

	void setItemInHand(ItemStack item);

	ItemStack getHelmet();

	void setHelmet(ItemStack item);

	ItemStack getChestplate();

	void setChestplate(ItemStack item);

	ItemStack getLeggings();

	void setLeggings(ItemStack item);

	ItemStack getBoots();

	void setBoots(ItemStack item);

	EulerAngle getHeadPose();

	void setHeadPose(EulerAngle pose);

	EulerAngle getBodyPose();

	void setBodyPose(EulerAngle pose);

	EulerAngle getLeftArmPose();

	void setLeftArmPose(EulerAngle pose);

	EulerAngle getRightArmPose();

	void setRightArmPose(EulerAngle pose);

	EulerAngle getLeftLegPose();

	void setLeftLegPose(EulerAngle pose);

	EulerAngle getRightLegPose();

	void setRightLegPose(EulerAngle pose);

	boolean hasArms();

	void setArms(boolean arms);

	boolean hasBasePlate();

	void setBasePlate(boolean basePlate);

	boolean isVisible();

	void setVisible(boolean visible);

	boolean isSmall();

	void setSmall(boolean small);

	boolean isMarker();

	void setMarker(boolean marker);
}
