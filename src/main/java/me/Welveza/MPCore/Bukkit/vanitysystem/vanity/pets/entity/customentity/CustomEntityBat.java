/*
 * Spawns a bat subclass into a world and reroutes its movement. Each g call first damps downward
 * speed while the bat carries a rider and airborne, then recomputes passengerInput through
 * handleFly, then hands the values, this object and its runtime class to EntityUtils.handleG.
 * changeG exposes the superclass g, which the override hides. M reads passengerInput, so its
 * choice depends on the value the most recent g call left behind.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.EntityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.ICustomEntity;

import net.minecraft.server.v1_11_R1.EntityBat;
import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Bat;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomEntityBat extends EntityBat implements ICustomEntity {

    /**
     * Starts false, so until g first runs, M always defers to the superclass.
     */
    private boolean passengerInput = false;

    public CustomEntityBat(World world) {
        super(world);
    }

    /**
     * Precondition: loc must carry a world that is a CraftWorld; a null world makes getHandle
     * throw a NullPointerException. The position is set before addEntity so the bat enters the
     * world already placed, and setRemoveWhenFarAway(false) stops it despawning when players are
     * far away.
     */
    public static Bat spawn(Location loc) {
        World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();

        CustomEntityBat entity = new CustomEntityBat(mcWorld);
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        ((CraftLivingEntity) entity.getBukkitEntity()).setRemoveWhenFarAway(false);
        mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        return (Bat) entity.getBukkitEntity();
    }

    @Override
    public void M() {
        // The rider is steering, so skip the bat's own behaviour
        if(passengerInput)
            return;
        super.M();
    }

    @Override
    public void changeG(float sideMot, float forMot) {
        // super.g reaches the parent's g directly, bypassing the override below.
        super.g(sideMot, forMot);
    }

    @Override
    public void g(float sideMot, float forMot) {
        // Only when ridden, in the air and falling: for example motY -0.4 leaves as about -0.34,
        // so a loaded bat sinks more slowly.
        if(this.isVehicle() && !this.onGround && this.motY < 0.0D) {
            this.motY *= 0.85F;
        }


        // Refreshed before handleG so the next M call sees the rider state from this call.
        handleFly();
        EntityUtils.handleG(this, this.getClass(), sideMot, forMot);
    }

    public void handleFly() {
        // If bx() is empty, or the first passenger isn't an EntityHuman, passengerInput is false.
        passengerInput = false;
        if(!this.bx().isEmpty()) {
            if(passengers == null) {
                return;
            }
            if(passengers.size() <= 0) {
                return;
            }
            if(passengers.get(0) == null) {
                return;
            }
            if(!(passengers.get(0) instanceof EntityHuman)) {
                return;
            }
            // The cast holds because the instanceof check above guarantees an EntityHuman, which
            // extends EntityLiving. Example: be 1 and bf 0 give strafe 0.5, so passengerInput
            // becomes true; both zero leave it false.
            float strafe = ((EntityLiving)passengers.get(0)).be * 0.5F;
            float forward = ((EntityLiving)passengers.get(0)).bf;

            if(strafe != 0 || forward != 0) {
                passengerInput = true;
            } else {
                passengerInput = false;
            }
        }
    }

}
