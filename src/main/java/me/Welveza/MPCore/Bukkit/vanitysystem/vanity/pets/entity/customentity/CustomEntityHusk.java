/*
 * Spawns a husk subclass (built on EntityZombieHusk) and sends its g calls, with this object and
 * its runtime class, to EntityUtils.handleG. changeG keeps a route to the superclass g, since the
 * override hides it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityZombieHusk;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Husk;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityHusk extends EntityZombieHusk implements ICustomEntity {

    public CustomEntityHusk(World world) {
        super(world);
    }

    /**
     * Requires a non-null CraftWorld in loc. The husk is placed before addEntity, and
     * setRemoveWhenFarAway(false) keeps it from despawning far from players.
     */
    public static Husk spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityHusk entity = new CustomEntityHusk(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Husk) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // Uses super so the parent's g runs instead of this class's override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Forwards to handleG with this object and its runtime class.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
