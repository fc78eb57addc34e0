/*
 * Spawns a zombie pet at a Bukkit location and hands its movement to a shared helper. spawn places
 * the entity on the server world handle, disables despawning when far away, adds it with the
 * CUSTOM reason and returns the Bukkit Zombie view. The g override passes every call to
 * EntityUtils.handleG. changeG invokes the inherited g instead.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityZombie;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityZombie extends EntityZombie implements ICustomEntity {

	public CustomEntityZombie(World world) {
		super(world);
	}

	public static Zombie spawn(Location loc) {
		World nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
		EntityZombie instance = new CustomEntityZombie(nmsWorld);
		instance.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());

		((CraftLivingEntity) instance.getBukkitEntity()).setRemoveWhenFarAway(false);
		nmsWorld.addEntity(instance, CreatureSpawnEvent.SpawnReason.CUSTOM);
		
		return (Zombie) instance.getBukkitEntity();
	}

	@Override
	public void changeG(float sideMot, float forMot)  {
		// Calls the inherited g directly, so the handleG path below is skipped.
		super.g(sideMot, forMot);
	}

	@Override
	public void g(float sideMot, float forMot) {
        EntityUtils.handleG(this, getClass(), sideMot, forMot);
	}
}
