/*
 * Spawns a cave spider subclass whose g sends every call, with this object and its runtime class,
 * to EntityUtils.handleG. changeG is the only member here that reaches the superclass g, because
 * the override replaces it for all other callers.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityCaveSpider;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.CaveSpider;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityCaveSpider extends EntityCaveSpider implements ICustomEntity {

    public CustomEntityCaveSpider(World world) {
        super(world);
    }

    /**
     * Requires loc to have a non-null CraftWorld, or getHandle fails. setLocation comes before
     * addEntity so the spider appears at loc, and setRemoveWhenFarAway(false) keeps it alive with
     * no player nearby.
     */
    public static CaveSpider spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityCaveSpider entity = new CustomEntityCaveSpider(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (CaveSpider) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // The super call skips this class's g, avoiding a call back into handleG.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // No fall damping here, unlike the flying pets; movement is left entirely to handleG.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
