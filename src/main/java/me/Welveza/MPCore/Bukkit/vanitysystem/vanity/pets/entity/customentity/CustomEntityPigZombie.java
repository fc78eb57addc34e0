/*
 * Creates zombie pigman pets that stay loaded when far from players and hand their g calls to
 * EntityUtils.handleG. The static spawn runs the steps in a fixed order: resolve the server world,
 * construct, place, mark, add, then return the Bukkit PigZombie. changeG forwards to the inherited
 * g, which is otherwise no longer reached because the override replaces it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityPigZombie;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityPigZombie extends EntityPigZombie implements ICustomEntity
{    
    public CustomEntityPigZombie(World world)
    {
        super(world);
    }
    
    public static PigZombie spawn(Location loc)
    {
        // loc.getWorld() must be a CraftWorld to reach the server-side handle that the entity is
        // built in. Any other world type makes this cast throw ClassCastException, and a null
        // world throws NullPointerException.
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityPigZombie ent = new CustomEntityPigZombie(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (PigZombie) ent.getBukkitEntity();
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
