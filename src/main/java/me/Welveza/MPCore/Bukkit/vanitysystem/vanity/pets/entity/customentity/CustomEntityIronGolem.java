/*
 * Spawns an iron golem subclass whose g passes every call, with this object and its runtime class,
 * to EntityUtils.handleG. changeG is the way back to the superclass g, which the override
 * otherwise hides.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityIronGolem;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.IronGolem;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityIronGolem extends EntityIronGolem implements ICustomEntity {

    public CustomEntityIronGolem(World world) {
        super(world);
    }

    /**
     * loc's world must be a non-null CraftWorld. setLocation precedes addEntity so the golem
     * appears at loc, and setRemoveWhenFarAway(false) prevents despawning when players are
     * distant.
     */
    public static IronGolem spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityIronGolem entity = new CustomEntityIronGolem(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (IronGolem) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g runs the parent's g directly, skipping the override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // No damping or checks here; handleG handles the movement.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
