/*
 * Spawns a wither skeleton pet at a Bukkit location and routes its movement through a shared
 * helper. spawn turns the Bukkit world into its server handle, places the new instance, disables
 * distance despawning, adds it with the CUSTOM reason and returns the Bukkit view cast to
 * WitherSkeleton. The g override passes every call, along with this class, to EntityUtils.handleG.
 * changeG still reaches the inherited g.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntitySkeletonWither;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityWitherSkeleton extends EntitySkeletonWither implements ICustomEntity {

	public CustomEntityWitherSkeleton(World world) {
		super(world);
	}

	public static WitherSkeleton spawn(Location loc) {
		World nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
		EntitySkeletonWither instance = new CustomEntityWitherSkeleton(nmsWorld);
		instance.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		
		((CraftLivingEntity) instance.getBukkitEntity()).setRemoveWhenFarAway(false);
		// Adding with SpawnReason.CUSTOM marks the CreatureSpawnEvent listeners receive as a
		// plugin spawn.
		nmsWorld.addEntity(instance, CreatureSpawnEvent.SpawnReason.CUSTOM);
		
		return (WitherSkeleton) instance.getBukkitEntity();
	}
	
	@Override
	public void changeG(float sideMot, float forMot)  {
		// Calls the inherited g rather than the override, giving callers the base movement.
		super.g(sideMot, forMot);
	}
	
	
	@Override
	public void g(float sideMot, float forMot) {
        EntityUtils.handleG(this, getClass(), sideMot, forMot);
	}
}
