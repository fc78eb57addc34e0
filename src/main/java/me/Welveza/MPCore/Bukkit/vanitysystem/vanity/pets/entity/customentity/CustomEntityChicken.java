/*
 * Spawns a chicken subclass and routes its g calls to EntityUtils.handleG, passing this object and
 * its runtime class along with the two values. changeG is the path to the superclass g, since the
 * override below replaces it for every other caller.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityChicken;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Chicken;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityChicken extends EntityChicken implements ICustomEntity {

    public CustomEntityChicken(World world) {
        super(world);
    }

    /**
     * loc must hold a non-null CraftWorld. The chicken is positioned before addEntity places it in
     * the world, and setRemoveWhenFarAway(false) prevents despawning when players are distant.
     */
    public static Chicken spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityChicken entityChicken = new CustomEntityChicken(mcWorld);
        entityChicken.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entityChicken.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entityChicken, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Chicken) entityChicken.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g runs the parent movement code, bypassing this class's override.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // All movement handling is left to handleG; nothing is adjusted first.
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
