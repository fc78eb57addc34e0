// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityLiving): only the members MPCore
// calls, plus the living tick the stand-in server runs. EntityUtils reaches most of them by name
// through reflection, so there is exactly one public method named "l" and one named
// "getAttributeInstance", and "bd" is declared here.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class EntityLiving extends Entity {

	/** Strafe input. */
	public float be;
	/** Forward input. */
	public float bf;
	/** Jumping flag. */
	private boolean bd;
	/** Jump movement factor: how much input moves the entity while in the air. */
	public float aR = 0.02F;
	/** Body yaw fields. */
	public float aM;
	public float aO;
	/** Limb swing fields. */
	public float aF;
	public float aG;
	public float aH;

	/** The AI move speed; 0 until set, and then the MOVEMENT_SPEED attribute is used. */
	private float speed;
	private float health = 20.0F;
	private float maxHealth = 20.0F;
	private final Map<IAttribute, AttributeInstance> attributes = new HashMap<IAttribute, AttributeInstance>();
	private final Map<EnumItemSlot, ItemStack> equipment = Collections.synchronizedMap(new EnumMap<EnumItemSlot, ItemStack>(EnumItemSlot.class));
	private final Map<PotionEffectType, PotionEffect> effects = Collections.synchronizedMap(new LinkedHashMap<PotionEffectType, PotionEffect>());

	public EntityLiving(World world) {
		super(world);
	}

	public synchronized AttributeInstance getAttributeInstance(IAttribute attribute) {
		AttributeInstance instance = this.attributes.get(attribute);
		if (instance == null) {
			instance = new AttributeInstance(attribute);
			this.attributes.put(attribute, instance);
		}
		return instance;
	}

	/** Sets the AI move speed. */
	public void l(float speed) {
		this.speed = speed;
	}

	/** The AI move speed, or the MOVEMENT_SPEED attribute when none was set. */
	public float getSpeed() {
		return this.speed > 0.0F ? this.speed : (float) getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue();
	}

	public void setJumping(boolean jumping) {
		this.bd = jumping;
	}

	public boolean isJumping() {
		return this.bd;
	}

	public float getHealth() {
		return this.health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(health, this.maxHealth));
	}

	public float getMaxHealth() {
		return this.maxHealth;
	}

	public void setMaxHealth(float maxHealth) {
		this.maxHealth = maxHealth;
		if (this.health > maxHealth) {
			this.health = maxHealth;
		}
	}

	public void setSlot(EnumItemSlot slot, ItemStack item) {
		if (item == null) {
			this.equipment.remove(slot);
		} else {
			this.equipment.put(slot, item);
		}
	}

	/** The item in the slot, or null. */
	public ItemStack getEquipment(EnumItemSlot slot) {
		return this.equipment.get(slot);
	}

	/** Adds the effect, replacing one of the same type. */
	public void addEffect(PotionEffect effect) {
		this.effects.put(effect.getType(), effect);
	}

	public void removeEffect(PotionEffectType type) {
		this.effects.remove(type);
	}

	public List<PotionEffect> getEffects() {
		synchronized (this.effects) {
			return new ArrayList<PotionEffect>(this.effects.values());
		}
	}

	@Override
	public void tick() {
		super.tick();
		tickEffects();
		n();
	}

	/** Counts the potion effects down and drops the ones that ran out (the world does it for players, who are not ticked). */
	public void tickEffects() {
		synchronized (this.effects) {
			for (PotionEffect effect : new ArrayList<PotionEffect>(this.effects.values())) {
				if (effect.getDuration() <= 1) {
					this.effects.remove(effect.getType());
				} else {
					this.effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient(), effect.hasParticles(), effect.getColor()));
				}
			}
		}
	}

	/** Living update: the AI (for mobs), then the movement step with this entity's input. */
	public void n() {
		doTick();
		g(this.be, this.bf);
	}

	/** The AI part of the living update; mobs run their navigation and M() here. */
	protected void doTick() {
	}

	/**
	 * Movement step for the given strafe and forward input: the input pushes the entity along its
	 * facing (at its speed on the ground, by aR in the air), then it moves by its motion, falls unless
	 * it has no gravity, and slows down by friction.
	 */
	public void g(float strafe, float forward) {
		float friction = this.onGround ? 0.54600006F : 0.91F;
		float factor = this.onGround ? getSpeed() * (0.16277136F / (friction * friction * friction)) : this.aR;
		float input = strafe * strafe + forward * forward;
		if (input >= 1.0E-4F) {
			input = (float) Math.sqrt(input);
			if (input < 1.0F) {
				input = 1.0F;
			}
			input = factor / input;
			strafe *= input;
			forward *= input;
			double sin = Math.sin(Math.toRadians(this.yaw));
			double cos = Math.cos(Math.toRadians(this.yaw));
			this.motX += strafe * cos - forward * sin;
			this.motZ += forward * cos + strafe * sin;
		}
		move(this.motX, this.motY, this.motZ);
		if (!this.onGround && !isNoGravity()) {
			this.motY -= 0.08D;
		}
		this.motY *= 0.98D;
		this.motX *= friction;
		this.motZ *= friction;
		if (Math.abs(this.motX) < 0.003D) {
			this.motX = 0.0D;
		}
		if (Math.abs(this.motZ) < 0.003D) {
			this.motZ = 0.0D;
		}
	}
}
