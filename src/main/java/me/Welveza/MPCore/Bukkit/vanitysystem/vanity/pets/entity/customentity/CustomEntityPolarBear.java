/*
 * Creates polar bear pets and routes their g calls through EntityUtils.handleG. spawn builds the
 * entity in the server world behind the Bukkit location, places it, keeps it from being removed at
 * distance, adds it with reason CUSTOM and hands back the Bukkit PolarBear. changeG is the only
 * method here that still calls the inherited g.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityPolarBear;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.PolarBear;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityPolarBear extends EntityPolarBear  implements ICustomEntity
{    
    public CustomEntityPolarBear(World world)
    {
        super(world);
    }
    
    public static PolarBear spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityPolarBear ent = new CustomEntityPolarBear(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        // getBukkitEntity gives the Bukkit wrapper for this same entity. It is narrowed to
        // PolarBear so callers can use that API without a cast of their own.
        return (PolarBear) ent.getBukkitEntity();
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
