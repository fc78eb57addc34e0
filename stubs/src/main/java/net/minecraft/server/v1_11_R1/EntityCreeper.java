// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityCreeper): only the members MPCore calls, plus
// the fuse. b(NBTTagCompound) writes the entity to NBT and a(NBTTagCompound) reads it back; NMS.setEntityNBT
// finds a(NBTTagCompound) through getMethods(), so both are public. An ignited creeper primes after 30
// ticks (ExplosionPrimeEvent; cancelled, the fuse starts over) and then explodes (EntityExplodeEvent; unless
// cancelled it dies).
package net.minecraft.server.v1_11_R1;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class EntityCreeper extends EntityMonster {

	private static final int MAX_FUSE = 30;

	private boolean ignited;
	private boolean powered;
	private int fuseTicks;

	public EntityCreeper(World world) {
		super(world);
	}

	public void b(NBTTagCompound tag) {
		tag.setBoolean("ignited", this.ignited);
		tag.setBoolean("powered", this.powered);
	}

	public void a(NBTTagCompound tag) {
		this.ignited = tag.getBoolean("ignited");
		if (tag.hasKey("powered")) {
			this.powered = tag.getBoolean("powered");
		}
		if (!this.ignited) {
			this.fuseTicks = 0;
		}
	}

	public boolean isIgnited() {
		return this.ignited;
	}

	public boolean isPowered() {
		return this.powered;
	}

	public void setPowered(boolean powered) {
		this.powered = powered;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.dead || !this.ignited) {
			return;
		}
		if (++this.fuseTicks < MAX_FUSE) {
			return;
		}
		ExplosionPrimeEvent prime = new ExplosionPrimeEvent(getBukkitEntity());
		Bukkit.getPluginManager().callEvent(prime);
		if (prime.isCancelled()) {
			this.fuseTicks = 0;
			return;
		}
		EntityExplodeEvent explode = new EntityExplodeEvent(getBukkitEntity());
		Bukkit.getPluginManager().callEvent(explode);
		this.ignited = false;
		this.fuseTicks = 0;
		if (!explode.isCancelled()) {
			die();
		}
	}
}
