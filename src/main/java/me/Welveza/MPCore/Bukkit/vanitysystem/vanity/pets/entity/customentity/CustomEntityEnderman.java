/*
 * Spawns an enderman subclass that forwards g calls, with this object and its runtime class, to
 * EntityUtils.handleG. It overrides M with an empty body, so the superclass M never runs for this
 * entity. changeG still reaches the superclass g.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityEnderman;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Enderman;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityEnderman extends EntityEnderman implements ICustomEntity {

    public CustomEntityEnderman(World world) {
        super(world);
    }

    /**
     * loc must carry a non-null CraftWorld. Position is set before addEntity, and
     * setRemoveWhenFarAway(false) keeps the enderman loaded with no player nearby.
     */
    public static Enderman spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityEnderman entity = new CustomEntityEnderman(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Enderman) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g reaches the parent's g, bypassing the override below.
        super.g(sideMot, forMot);
    }

    @Override
    public void M() {
        // Intentionally empty: disables the enderman's default behaviour
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Movement goes entirely through handleG.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
