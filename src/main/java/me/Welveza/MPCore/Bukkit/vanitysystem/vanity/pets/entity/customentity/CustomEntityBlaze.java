/*
 * Spawns a blaze subclass and reroutes its g calls. When the blaze carries a rider and is falling
 * through the air, g damps the fall. It then passes the values, this object and its runtime class
 * to EntityUtils.handleG, while changeG gives callers a path to the superclass g.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Blaze;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityBlaze extends EntityBlaze implements ICustomEntity {

    public CustomEntityBlaze(World world) {
        super(world);
    }

    /**
     * loc's world must be a non-null CraftWorld. The position is applied before addEntity, and
     * setRemoveWhenFarAway(false) keeps the blaze from despawning when players leave.
     */
    public static Blaze spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityBlaze entity = new CustomEntityBlaze(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Blaze) entity.getBukkitEntity();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // Uses super so the parent's g runs instead of the override below.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Example: a ridden blaze in the air with motY -0.2 leaves with about -0.17; on the
        // ground, unridden or rising, motY is untouched.
        if(this.isVehicle() && !this.onGround && this.motY < 0.0D) {
            this.motY *= 0.85F;
        }

        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }



}
