// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity): a living entity.
// Health, equipment and potion effects live in its EntityLiving handle; projectiles it launches are real
// entities of its world.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.Collection;

import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntityPotion;
import net.minecraft.server.v1_11_R1.EntityProjectile;
import net.minecraft.server.v1_11_R1.EntitySnowball;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftEntityEquipment;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

	private CraftEntityEquipment equipment;
	private boolean removeWhenFarAway = true;
	private boolean canPickupItems;

	public CraftLivingEntity(CraftServer server, EntityLiving entity) {
		super(server, entity);
	}

	@Override
	public EntityLiving getHandle() {
		return (EntityLiving) this.entity;
	}

	// ---- health

	@Override
	public double getHealth() {
		return getHandle().getHealth();
	}

	/** Sets the health (0 to the maximum); a mob at 0 dies. */
	@Override
	public void setHealth(double health) {
		if (health < 0.0D || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
		}
		getHandle().setHealth((float) health);
		// CraftBukkit only runs a player's death at 0; here a non-human wrapper is removed at once
		// and a human is left as it is.
		if (health == 0.0D && !(this instanceof CraftHumanEntity)) {
			remove();
		}
	}

	@Override
	public double getMaxHealth() {
		return getHandle().getMaxHealth();
	}

	@Override
	public void setMaxHealth(double health) {
		if (health <= 0.0D) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		getHandle().setMaxHealth((float) health);
	}

	@Override
	public void resetMaxHealth() {
		setMaxHealth(20.0D);
	}

	// ---- equipment and effects

	@Override
	public EntityEquipment getEquipment() {
		if (this.equipment == null) {
			this.equipment = new CraftEntityEquipment(this);
		}
		return this.equipment;
	}

	/** Adds the effect, replacing one of the same type. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// Always replaces and returns true, whereas CraftBukkit's one-argument form keeps an
		// existing effect of the type and returns false.
		getHandle().addEffect(effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		for (PotionEffect effect : getHandle().getEffects()) {
			if (effect.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public void removePotionEffect(PotionEffectType type) {
		getHandle().removeEffect(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return getHandle().getEffects();
	}

	// ---- flags

	public boolean getCanPickupItems() {
		return this.entity instanceof EntityInsentient ? ((EntityInsentient) this.entity).canPickUpLoot() : this.canPickupItems;
	}

	@Override
	public void setCanPickupItems(boolean pickup) {
		if (this.entity instanceof EntityInsentient) {
			((EntityInsentient) this.entity).setCanPickUpLoot(pickup);
		} else {
			this.canPickupItems = pickup;
		}
	}

	public boolean getRemoveWhenFarAway() {
		return this.entity instanceof EntityInsentient ? !((EntityInsentient) this.entity).isPersistent() : this.removeWhenFarAway;
	}

	@Override
	public void setRemoveWhenFarAway(boolean remove) {
		if (this.entity instanceof EntityInsentient) {
			((EntityInsentient) this.entity).setPersistent(!remove);
		} else {
			this.removeWhenFarAway = remove;
		}
	}

	/** The height of the eyes above the feet. */
	public double getEyeHeight() {
		// Fixed here, whereas CraftBukkit asks the handle for its head height, which differs by
		// kind of entity.
		return 1.62D;
	}

	public Location getEyeLocation() {
		return getLocation().add(0.0D, getEyeHeight(), 0.0D);
	}

	// ---- projectiles

	/**
	 * Throws a snowball (speed 1.5) or splash potion (speed 0.5, 20 degrees up) from the eyes along the
	 * facing. The launch fires ProjectileLaunchEvent; a cancelled projectile is returned but never flies.
	 */
	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		Location eyes = getEyeLocation();
		Vector direction;
		float speed;
		if (ThrownPotion.class.isAssignableFrom(projectile)) {
			eyes.setPitch(eyes.getPitch() - 20.0F);
			direction = eyes.getDirection();
			speed = 0.5F;
		} else {
			direction = eyes.getDirection();
			speed = 1.5F;
		}
		// No random spread here, whereas CraftBukkit aims with an inaccuracy of 1.0.
		return launch(projectile, direction.multiply(speed));
	}

	/** As launchProjectile(Class), with the velocity given. */
	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
		return launch(projectile, velocity.clone());
	}

	private <T extends Projectile> T launch(Class<? extends T> projectile, Vector velocity) {
		EntityProjectile launched;
		if (Snowball.class.isAssignableFrom(projectile)) {
			launched = new EntitySnowball(getHandle().world, getHandle());
		} else if (ThrownPotion.class.isAssignableFrom(projectile)) {
			launched = new EntityPotion(getHandle().world, getHandle(), CraftItemStack.asNMSCopy(new ItemStack(Material.SPLASH_POTION, 1)));
		} else {
			// Only snowballs and splash potions here; CraftBukkit also launches arrows, eggs,
			// ender pearls, fireballs and more.
			throw new IllegalArgumentException("Cannot launch a " + projectile.getName());
		}
		Location eyes = getEyeLocation();
		launched.setLocation(eyes.getX(), eyes.getY() - 0.1D, eyes.getZ(), eyes.getYaw(), eyes.getPitch());
		launched.motX = velocity.getX();
		launched.motY = velocity.getY();
		launched.motZ = velocity.getZ();
		getHandle().world.addEntity(launched);
		return projectile.cast(launched.getBukkitEntity());
	}
}
