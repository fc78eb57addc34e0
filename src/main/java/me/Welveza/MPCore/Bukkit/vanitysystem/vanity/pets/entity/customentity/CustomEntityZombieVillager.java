/*
 * Spawns a zombie villager pet at a Bukkit location and routes its movement through
 * EntityUtils.handleG. spawn converts the world to its server handle, positions the instance
 * before adding it with the CUSTOM reason, stops distance despawning and returns the Bukkit
 * ZombieVillager. The g override delegates each call to the helper, while changeG keeps the
 * inherited g reachable.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityZombieVillager;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityZombieVillager extends EntityZombieVillager implements ICustomEntity {

	public CustomEntityZombieVillager(World world) {
		super(world);
	}

	public static ZombieVillager spawn(Location loc) {
		World nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
		EntityZombieVillager instance = new CustomEntityZombieVillager(nmsWorld);
		// Placing the entity before addEntity means it is added at the given location, not at the
		// origin.
		instance.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());

		((CraftLivingEntity) instance.getBukkitEntity()).setRemoveWhenFarAway(false);
		nmsWorld.addEntity(instance, CreatureSpawnEvent.SpawnReason.CUSTOM);
		
		return (ZombieVillager) instance.getBukkitEntity();
	}

	@Override
	public void changeG(float sideMot, float forMot)  {
		// Runs the inherited g, not the override, so the helper is not involved.
		super.g(sideMot, forMot);
	}

	@Override
	public void g(float sideMot, float forMot) {
        EntityUtils.handleG(this, getClass(), sideMot, forMot);
	}
}
