/*
 * Spawns a creeper subclass and diverts its g calls to EntityUtils.handleG, passing this object
 * and its runtime class. changeG is kept as the route to the superclass g, which the override
 * hides.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityCreeper;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Creeper;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityCreeper extends EntityCreeper implements ICustomEntity {

    public CustomEntityCreeper(World world) {
        super(world);
    }

    /**
     * The world of loc must be a non-null CraftWorld. The creeper is placed at loc before
     * addEntity, and setRemoveWhenFarAway(false) keeps it from despawning when players move away.
     */
    public static Creeper spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityCreeper entity = new CustomEntityCreeper(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Creeper) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g calls the parent's g directly, not the override below.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // No own logic; movement is left to handleG.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }
}
