/*
 * A spawnable pig pet whose g calls go to EntityUtils.handleG together with the pig's runtime
 * class. spawn does creation, placement and registration in one call and returns the Bukkit Pig.
 * changeG lets code that holds the ICustomEntity interface reach the inherited g, which the
 * override skips.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityPig;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityPig extends EntityPig implements ICustomEntity
{    
    public CustomEntityPig(World world)
    {
        super(world);
    }
    
    public static Pig spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityPig ent = new CustomEntityPig(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        // The entity is registered with reason CUSTOM, and that is the reason spawn-event
        // listeners see. The boolean that addEntity returns is not checked, so the wrapper is
        // returned either way.
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Pig) ent.getBukkitEntity();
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
