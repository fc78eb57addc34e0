/*
 * Spawns a llama subclass and routes its g calls to EntityUtils.handleG, passing this object and
 * its runtime class. changeG exposes the superclass g, which the override below otherwise
 * replaces.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityLlama;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityLlama extends EntityLlama implements ICustomEntity {

    public CustomEntityLlama(World world) {
        super(world);
    }

    /**
     * Precondition: loc has a non-null CraftWorld. The llama is positioned before addEntity, and
     * setRemoveWhenFarAway(false) keeps it from despawning.
     */
    public static Llama spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityLlama entity = new CustomEntityLlama(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Llama) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // Reaches the parent's g through super rather than the override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Delegates movement to handleG with this object and its runtime class.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
