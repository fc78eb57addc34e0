/*
 * Creates witch pets with the shared spawn sequence and sends their g calls to
 * EntityUtils.handleG. It also adds setItemInHand, which converts a Bukkit ItemStack to the
 * server's item type and places it in the main-hand slot. changeG is the only method here that
 * runs the inherited g, because the override never calls it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityWitch;
import net.minecraft.server.v1_11_R1.EnumItemSlot;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.Witch;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CustomEntityWitch extends EntityWitch implements ICustomEntity
{    
    public CustomEntityWitch(World world)
    {
        super(world);
    }
    
    public static Witch spawn(Location loc)
    {
        World mcWorld = ((CraftWorld) loc.getWorld()).getHandle();
        
        CustomEntityWitch ent = new CustomEntityWitch(mcWorld);    
        ent.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        
        ((CraftLivingEntity) ent.getBukkitEntity()).setRemoveWhenFarAway(false);
        
        mcWorld.addEntity(ent, CreatureSpawnEvent.SpawnReason.CUSTOM);
        
        return (Witch) ent.getBukkitEntity();
    }
    
    public void setItemInHand(ItemStack is)
    {
        // CraftItemStack.asNMSCopy turns the Bukkit stack into a server item. setSlot then puts it
        // in MAINHAND and replaces anything that was already in that slot. Because the item passed
        // in is a converted copy, later edits to the Bukkit stack are not applied to what the
        // witch holds.
        this.setSlot(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(is));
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
