/*
 * Makes entities in a shared static list inert by cancelling the Bukkit events they cause or
 * suffer: damage, targeting, burning, block forming and changing, projectile launches and hits,
 * explosion priming, shearing, inventory opening, breaking hanging entities and riding. Other code
 * registers entities through getProtectedEntities(), and the handlers check membership in that
 * same list. Built-in exceptions let an Enchanter-or-higher player ride their own pet, spare
 * players fall and wall-collision damage while their pet carries a passenger, and force custom
 * spawns through.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners;

import java.util.ArrayList;
import java.util.List;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySnowman;
import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.PlayerInventory;

public class CancelListener implements Listener {

    // IMPORTANT!!
    // ONLY ADD ENTITIES HERE WHICH THE DEVELOPER WANTS TO MAKE INVULNERABLE FOR ALL TYPES OF DAMAGE
    private static List<Entity> protectedEntities = new ArrayList<>();

    /**
     * Horse-like types (mule, llama, horse, skeleton and zombie horse) are exempt and keep their
     * vanilla interaction. For other protected entities the click is cancelled, and when the
     * entity is the clicker's own pet and the clicker is Enchanter or higher the player is mounted
     * directly with addPassenger.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent e) {
        Player player = e.getPlayer();
        if(protectedEntities.contains(e.getRightClicked())) {
            if(!e.getRightClicked().getType().equals(EntityType.MULE) && !e.getRightClicked().getType().equals(EntityType.LLAMA)
                    && !e.getRightClicked().getType().equals(EntityType.HORSE) && !e.getRightClicked().getType().equals(EntityType.SKELETON_HORSE)
                    && !e.getRightClicked().getType().equals(EntityType.ZOMBIE_HORSE)) {
                e.setCancelled(true);
                if (VanityPlayer.instanceOf(player).getPet() != null) {
                    if (VanityPlayer.instanceOf(player).getPet().getEntity().equals(e.getRightClicked())) {
                        if (PermAPI.isRankOrHigher(player, PermAPI.Rank.Enchanter)) {
                            Entity pet = e.getRightClicked();
                            pet.addPassenger(player);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels entry into any protected vehicle, then lifts the cancel only for the rider's own pet
     * at rank Enchanter or higher; HIGHEST priority makes this decision come after lower-priority
     * handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onVehicleEnter(VehicleEnterEvent e) {
        if(e.getEntered() instanceof Player) {
            Player player = (Player)e.getEntered();
            if(protectedEntities.contains(e.getVehicle())) {
                e.setCancelled(true);
                if (VanityPlayer.instanceOf(player).getPet() != null) {
                    if (VanityPlayer.instanceOf(player).getPet().getEntity().equals(e.getVehicle())) {
                        if (PermAPI.isRankOrHigher(player, PermAPI.Rank.Enchanter))
                            e.setCancelled(false);
                    }
                }
            }
        }
    }

    /**
     * getEntity is the entity doing the targeting, so protected mobs do not get to pick a target.
     */
    @EventHandler
    public void onEntityTarget(EntityTargetLivingEntityEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onEntitySheared(PlayerShearEntityEvent e) {
        if(e.getEntity() instanceof Sheep && protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onEntityCombust(EntityCombustEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * The second check covers players: FALL and FLY_INTO_WALL damage is cancelled while the
     * player's pet has any passenger, whether or not that passenger is the player.
     */
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);

        if(e.getEntity() instanceof Player) {
            if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL) || e.getCause().equals(EntityDamageEvent.DamageCause.FLY_INTO_WALL)) {
                Player player = (Player) e.getEntity();
                if (VanityPlayer.instanceOf(player).getPet() != null) {
                    if (VanityPlayer.instanceOf(player).getPet().getEntity().getPassengers().size() > 0)
                        e.setCancelled(true);
                }
            }
        }
    }

    /**
     * Covers blocks formed by entities, such as the snow trail a snow golem leaves.
     */
    @EventHandler
    public void onBlockForm(EntityBlockFormEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * getItem is the dropped item entity, so protected items are not taken in by a hopper or
     * similar inventory.
     */
    @EventHandler
    public void onPickupItem(InventoryPickupItemEvent e) {
        if(protectedEntities.contains(e.getItem()))
            e.setCancelled(true);
    }

    /**
     * Cancels damage a protected entity deals directly; damage from its projectiles is handled in
     * onProjectileHit.
     */
    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        if(protectedEntities.contains(e.getDamager()))
            e.setCancelled(true);
    }

    /**
     * A protected projectile is stopped unless it is a CustomEntitySnowman. Fireballs and wither
     * skulls are also stopped when a protected living entity shot them; other projectiles from
     * protected shooters still launch, but their damage is cancelled in onProjectileHit.
     */
    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent e) {
        if(protectedEntities.contains(e.getEntity()) && !(e.getEntity() instanceof CustomEntitySnowman))
            e.setCancelled(true);

        if(e.getEntity() instanceof Fireball) {
            Fireball fireball = (Fireball) e.getEntity();
            if(fireball.getShooter() instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity)fireball.getShooter();
                if(protectedEntities.contains(livingEntity)) {
                    e.setCancelled(true);
                    return;
                }
            }
        }

        if(e.getEntity() instanceof WitherSkull) {
            WitherSkull witherSkull = (WitherSkull) e.getEntity();
            if(witherSkull.getShooter() instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity)witherSkull.getShooter();
                if(protectedEntities.contains(livingEntity)) {
                    e.setCancelled(true);
                    return;
                }
            }
        }
    }

    @EventHandler
    public void onEntityTargetLivingEntity(EntityTargetLivingEntityEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * Covers the general target event, where getEntity is again the entity choosing a target.
     */
    @EventHandler
    public void entityTarget(EntityTargetEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * Stops protected creepers and similar entities from starting an explosion.
     */
    @EventHandler
    public void onExplosionPrime(ExplosionPrimeEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * Stops protected entities from altering blocks, as an enderman picking one up would.
     */
    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent e) {
        if(protectedEntities.contains(e.getEntity()))
            e.setCancelled(true);
    }

    /**
     * Blocks opening the inventory of a protected holder unless that inventory is a
     * PlayerInventory.
     */
    @EventHandler
    public void onInventoryOpenEvent(InventoryOpenEvent e) {
        if(protectedEntities.contains(e.getInventory().getHolder())) {
            if(!(e.getInventory() instanceof PlayerInventory))
                e.setCancelled(true);
        }
    }

    /**
     * Uses the projectile's shooter, so projectiles fired by protected entities deal no damage
     * even when their launch was allowed.
     */
    @EventHandler
    public void onProjectileHit(EntityDamageByEntityEvent e) {
        if(e.getDamager() instanceof Projectile) {
            Projectile projectile = (Projectile)e.getDamager();
            if(protectedEntities.contains(projectile.getShooter())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * getRemover is the entity breaking the item frame, painting or other hanging entity.
     */
    @EventHandler
    public void onItemFrameBreak(HangingBreakByEntityEvent e) {
        if(protectedEntities.contains(e.getRemover())) {
            e.setCancelled(true);
        }
    }

    /**
     * Un-cancels every CUSTOM-reason spawn at HIGHEST priority, overriding lower-priority
     * listeners that cancelled it.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntitySpawn(CreatureSpawnEvent e) {
        if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM)
            e.setCancelled(false);
    }

    /**
     * Returns the live list; adding or removing here changes what every handler protects.
     */
    public static List<Entity> getProtectedEntities() {
        return protectedEntities;
    }

    /**
     * Any armor-slot click in any inventory is cancelled, and updateInventory resends the player's
     * inventory so the client shows the slot unchanged.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemClick(InventoryClickEvent e) {
        if(e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
            if(e.getWhoClicked() instanceof Player) {
                Player player = (Player) e.getWhoClicked();
                player.updateInventory();
            }
            e.setCancelled(true);
        }
    }
}
