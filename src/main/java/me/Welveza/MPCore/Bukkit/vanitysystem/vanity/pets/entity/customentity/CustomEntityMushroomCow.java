/*
 * Spawns a mooshroom subclass (EntityMushroomCow) and diverts its g calls, with this object and
 * its runtime class, to EntityUtils.handleG. changeG gives callers the superclass g, which the
 * override otherwise hides.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityMushroomCow;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.MushroomCow;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityMushroomCow extends EntityMushroomCow implements ICustomEntity {

    public CustomEntityMushroomCow(World world) {
        super(world);
    }

    /**
     * Expects loc's world to be a non-null CraftWorld. Location is set before addEntity so the
     * entity enters at loc, and setRemoveWhenFarAway(false) stops it despawning when no player is
     * near.
     */
    public static MushroomCow spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityMushroomCow entity = new CustomEntityMushroomCow(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (MushroomCow) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // The super call reaches the parent's g, not the override below.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Movement is left entirely to handleG.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
