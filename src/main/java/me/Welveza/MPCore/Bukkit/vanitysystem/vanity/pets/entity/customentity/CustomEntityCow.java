/*
 * Spawns a cow subclass whose g forwards each call, with this object and its runtime class, to
 * EntityUtils.handleG. changeG gives access to the superclass g, which the override otherwise
 * hides from callers.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityCow;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Cow;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityCow extends EntityCow implements ICustomEntity {

    public CustomEntityCow(World world) {
        super(world);
    }

    /**
     * Expects loc's world to be a non-null CraftWorld. Location is set before addEntity, and
     * setRemoveWhenFarAway(false) stops the cow despawning when no player is close.
     */
    public static Cow spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityCow entity = new CustomEntityCow(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Cow) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // Goes through super so the parent's g runs rather than the override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Hands movement to handleG with this object and its runtime class.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }
}
