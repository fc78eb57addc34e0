/*
 * Creates villager pets through one spawn call that builds, places, marks and registers the entity
 * and then returns the Bukkit Villager. g calls are handed to EntityUtils.handleG, and changeG
 * exposes the inherited g. The villager also overrides the two-argument a so that it returns true
 * for any player and hand, without running the inherited version.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityVillager;
import net.minecraft.server.v1_11_R1.EnumHand;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityVillager extends EntityVillager implements ICustomEntity
{    
    public CustomEntityVillager(World world)
    {
        super(world);
    }
    
    public static Villager spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityVillager ent = new CustomEntityVillager(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Villager) ent.getBukkitEntity();
    }
    
    /**
     * This returns true for every EntityHuman and EnumHand, including null, and never calls
     * super.a. So none of the inherited behaviour of this method runs for these pets.
     */
    public boolean a(EntityHuman entityhuman, EnumHand enumhand) 
    {
        return true;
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
