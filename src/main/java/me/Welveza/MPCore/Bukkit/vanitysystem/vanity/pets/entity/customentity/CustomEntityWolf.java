/*
 * Spawns a wolf pet at a Bukkit location and sends its movement through EntityUtils.handleG. spawn
 * positions the entity on the server world handle, keeps it from despawning at a distance, adds it
 * with the CUSTOM reason and returns the Bukkit Wolf. The g override also clears sitting before
 * each movement call. changeG exposes the inherited g.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityWolf;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityWolf extends EntityWolf implements ICustomEntity {

	public CustomEntityWolf(World world) {
		super(world);
	}

	public static Wolf spawn(Location loc) {
		World nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
		EntityWolf instance = new CustomEntityWolf(nmsWorld);
		instance.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());

		((CraftLivingEntity) instance.getBukkitEntity()).setRemoveWhenFarAway(false);
		nmsWorld.addEntity(instance, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Wolf) instance.getBukkitEntity();
	}

	@Override
	public void changeG(float sideMot, float forMot)  {
		// Bypasses the override, so the sitting reset and handleG are skipped.
		super.g(sideMot, forMot);
	}

	@Override
	public void g(float sideMot, float forMot) {
        // Cleared on every movement call, so a sitting flag set elsewhere does not carry into
        // movement.
        this.setSitting(false);
        EntityUtils.handleG(this, getClass(), sideMot, forMot);
	}
}
