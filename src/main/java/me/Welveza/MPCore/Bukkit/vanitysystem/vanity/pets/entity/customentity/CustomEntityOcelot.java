/*
 * Spawns ocelot pets at a Bukkit location and sends their g calls to EntityUtils.handleG. spawn
 * builds the entity in the location's server world, sets its position, stops it being removed when
 * players are far away, registers it and returns its Bukkit view. The g override never calls the
 * inherited g, so changeG is the only method here that still runs it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityOcelot;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityOcelot extends EntityOcelot implements ICustomEntity
{    
    public CustomEntityOcelot(World world)
    {
        super(world);
    }
    
    public static Ocelot spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityOcelot ent = new CustomEntityOcelot(mcWorld);    
        // The position and facing are set before addEntity, so the entity is already at loc, with
        // its yaw and pitch, when it joins the world.
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Ocelot) ent.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) 
    {
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) 
    {
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }
}
