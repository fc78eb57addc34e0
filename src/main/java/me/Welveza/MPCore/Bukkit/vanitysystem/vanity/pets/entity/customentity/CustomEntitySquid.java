/*
 * Creates squid pets that follow the same spawn and g routing as the other custom entities. Both n
 * and g also set inWater to true every time they run. So the inherited n, and whatever
 * EntityUtils.handleG does, always see the flag as true, whatever the squid's surroundings.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntitySquid;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Squid;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntitySquid extends EntitySquid implements ICustomEntity
{    
    public CustomEntitySquid(World world)
    {
        super(world);
    }
    
    public static Squid spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntitySquid ent = new CustomEntitySquid(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Squid) ent.getBukkitEntity();
    }

    @Override
    public void n() 
    {
        // The flag is set before super.n() runs, so the inherited n reads true for this tick.
        this.inWater = true;
        super.n();
    }
    
    @Override
    public void changeG(float sideMot, float forMot) 
    {
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) 
    {
        // The flag is set again before handleG, so the flag is true on this path too even if
        // inherited code cleared it in between.
        this.inWater = true;
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }
}
