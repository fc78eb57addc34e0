/*
 * Spawns a magma cube subclass whose g forwards each call, with this object and its runtime class,
 * to EntityUtils.handleG. changeG remains the route to the superclass g, since the override hides
 * it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityMagmaCube;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityMagmaCube extends EntityMagmaCube implements ICustomEntity {

    public CustomEntityMagmaCube(World world) {
        super(world);
    }

    /**
     * loc must hold a non-null CraftWorld. The cube is placed before addEntity, and
     * setRemoveWhenFarAway(false) keeps it loaded when players are far away.
     */
    public static MagmaCube spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityMagmaCube entity = new CustomEntityMagmaCube(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (MagmaCube) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g calls the parent's g directly, bypassing this class's override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Nothing is adjusted before handleG takes over movement.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
