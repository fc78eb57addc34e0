/*
 * Spawns a wither pet at a Bukkit location and adjusts its movement on each call. spawn builds the
 * instance on the world's server handle, places it, stops it from despawning when far away, adds
 * it with the CUSTOM spawn reason and returns the Bukkit wrapper. The g override slows falls while
 * something rides it and then passes the call to EntityUtils.handleG. changeG reaches the
 * inherited g directly.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntityWither;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Wither;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityWither extends EntityWither implements ICustomEntity {

	public CustomEntityWither(World world) {
		super(world);
	}

	public static Wither spawn(Location loc) {
		World nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
		EntityWither instance = new CustomEntityWither(nmsWorld);
		// The position is set before addEntity, so the entity enters the world at the requested
		// spot.
		instance.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		
		((CraftLivingEntity) instance.getBukkitEntity()).setRemoveWhenFarAway(false);
		nmsWorld.addEntity(instance, CreatureSpawnEvent.SpawnReason.CUSTOM);
		
		return (Wither) instance.getBukkitEntity();
	}
	
	protected void M()
	{ }
	
	/**
	 * Always returns null, whatever the inherited targeting would have chosen.
	 */
	@Override
	public EntityLiving getGoalTarget()
	{
		return null;
	}
	
	/**
	 * Always returns 0.
	 */
	public int dh()
    {
		return 0;
    }

	@Override
	public void changeG(float sideMot, float forMot)  {
		// Runs the inherited g and bypasses the override below, so a caller gets the base movement
		// rather than the handleG path.
		super.g(sideMot, forMot);
	}
	
	@Override
	public void g(float sideMot, float forMot) {
        // Damps downward speed only while ridden, airborne and falling. For example, a motY of
        // -1.0 becomes -0.85 after one call and about -0.72 after the next.
        if(this.isVehicle() && !this.onGround && this.motY < 0d)
			this.motY *= 0.85f;
        
        EntityUtils.handleG(this, getClass(), sideMot, forMot);
	}
}
