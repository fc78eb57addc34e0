/*
 * Creates sheep pets for a Bukkit location and routes their g calls to EntityUtils.handleG along
 * with the runtime class. spawn returns the Bukkit Sheep for the entity it has just added. changeG
 * gives interface users a way to run the inherited g, because the override below never calls it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntitySheep;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Sheep;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntitySheep extends EntitySheep implements ICustomEntity
{    
    public CustomEntitySheep(World world)
    {
        super(world);
    }
    
    public static Sheep spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntitySheep ent = new CustomEntitySheep(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        // By this point the entity is placed and marked not to be removed when players are far
        // away. addEntity then registers it in the server world with reason CUSTOM.
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Sheep) ent.getBukkitEntity();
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
