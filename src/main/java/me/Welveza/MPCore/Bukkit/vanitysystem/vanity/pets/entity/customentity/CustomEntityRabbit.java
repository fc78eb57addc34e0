/*
 * Creates rabbit pets that are placed, kept from being removed at distance and registered in one
 * spawn call. Each g call is sent to EntityUtils.handleG. The inherited g stays reachable only
 * through changeG, which the ICustomEntity interface exposes.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityRabbit;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Rabbit;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityRabbit extends EntityRabbit implements ICustomEntity
{    
    public CustomEntityRabbit(World world)
    {
        super(world);
    }
    
    public static Rabbit spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityRabbit ent = new CustomEntityRabbit(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Rabbit) ent.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) 
    {
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) 
    {
        // this.getClass() is passed instead of a fixed class, so a subclass of this rabbit would
        // reach handleG under its own runtime class.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }
}
