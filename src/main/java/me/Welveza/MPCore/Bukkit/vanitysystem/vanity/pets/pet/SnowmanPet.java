/*
 * Snow golem pet that lays a temporary snow trail and throws bursts of snowballs at a nearby
 * player. setPet registers the pet as an event listener, and removePet unregisters it and restores
 * every faked snow block. update runs the particles, volleys and trail, and it carries
 * lastLocation, moving and tick from one call to the next. onProjectileHit reacts only to
 * snowballs this pet launched, which are tracked in snowballs.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import java.util.ArrayList;
import java.util.List;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.BlockToRestore;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilLocation;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Snowman;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class SnowmanPet extends Pet implements Listener {

    public SnowmanPet(Player player) {
        super(player, PetType.SNOWMAN);
    }

    /**
     * Snowballs launched by this pet that have not hit anything yet; onProjectileHit ignores any
     * projectile not in this list.
     */
    private final List<Snowball> snowballs = new ArrayList<>();
    /**
     * Where the pet was when it last entered a new block; null until the first update.
     */
    private Location lastLocation = null;
    private boolean moving = false;
    /**
     * Fake snow blocks placed by the trail; removePet restores each one.
     */
    private final List<BlockToRestore> restoredBlocks = new ArrayList<>();

    @Override
    public void setPet() {
        super.setPet();
        MPCore.getPluginManager().registerEvents(this, MPCore.getInstance());
        Snowman snowman = (Snowman) entity;
        // setDerp(false) keeps the snowman's pumpkin head visible.
        snowman.setDerp(false);
    }

    @Override
    public void removePet() {
        super.removePet();
        HandlerList.unregisterAll(this);
        restoredBlocks.forEach(restore -> restore.restoreBlock());
    }

    /**
     * Counts update calls from 0 to 9; a volley is aimed only at 0, so once every 10 calls,
     * starting with the first.
     */
    private int tick = 0;

    @Override
    public void update() {
        Location entityLocation = entity.getLocation();
        ParticleEffect.SNOW_SHOVEL.display(1f, 1f, 1f, 0.1f, 10, entity.getLocation().add(0, 1, 0), 20);
        if (tick == 0) {
            // Takes the first player other than the owner from the helper's list for range 20; if
            // there is none, no volley is thrown.
            UtilLocation.getClosestPlayersFromLocation(entity.getLocation(), 20).stream().filter(nearby -> {
                if (nearby.equals(player)) return false;
                return true;
            }).findFirst().ifPresent(target -> {
                Bukkit.getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        // The direction is computed when the task runs, one tick later, and is
                        // scaled to length 1.5.
                        Vector vector = target.getLocation().toVector().subtract(entity.getLocation().toVector()).normalize().multiply(1.5);
                        entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_SNOWBALL_THROW, 0.5f, 0.0f);
                        for (int i = 0; i < 10; i++) {
                            // The jitter is added to the same vector each time, so the spread
                            // grows through the burst. The tenth snowball carries ten random
                            // offsets, which adds up to at most 1.5 per axis.
                            vector.add(new Vector(UtilMath.randomRange(-0.15, 0.15), UtilMath.randomRange(-0.15, 0.15), UtilMath.randomRange(-0.15, 0.15)));
                            Snowball snowball = entity.launchProjectile(Snowball.class, vector);
                            snowballs.add(snowball);
                        }
                    }
                }, 1L);
            });
        }
        if (moving) {
            Block block = entityLocation.getBlock();
            // Snow is laid only when the pet stands in air that is the highest block of its
            // column. moving comes from the previous call, so the snow goes at lastLocation, the
            // spot where the pet last changed block.
            if (block.getType().equals(Material.AIR) && block.equals(entityLocation.getWorld().getHighestBlockAt(entityLocation))) {
                BlockToRestore blockToRestore = new BlockToRestore(lastLocation);
                // Only blocks for which setFakeBlock returns true are kept for restoring.
                if (blockToRestore.setFakeBlock(Material.SNOW, (byte) 0, 2)) {
                    restoredBlocks.add(blockToRestore);
                }
            }
        }
        // If the block coordinates match lastLocation, the pet has not changed block. Otherwise
        // lastLocation moves to the current spot, and the next call may lay snow there.
        if (lastLocation != null && lastLocation.getBlockX() == entityLocation.getBlockX() && lastLocation.getBlockY() == entityLocation.getBlockY() && lastLocation.getBlockZ() == entityLocation.getBlockZ()) {
            moving = false;
        } else {
            moving = true;
            lastLocation = entity.getLocation();
        }
        tick++;
        if (tick >= 10) {
            tick = 0;
        }
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e) {
        // Membership is checked first so that other projectiles are ignored. Each tracked snowball
        // leaves the list on its hit, whether or not it struck an entity.
        if (!snowballs.contains(e.getEntity())) return;
        if (!(e.getEntity() instanceof Snowball)) return;
        snowballs.remove(e.getEntity());
        if (e.getHitEntity() == null) return;
        if (!(e.getHitEntity() instanceof Player)) return;
        if (e.getHitEntity().equals(player)) return;
        Entity entityToBump = e.getHitEntity();
        Player hitPlayer = (Player) e.getHitEntity();
        // If the struck player has a pet that carries passengers, the pet entity is bumped instead
        // of the player.
        if (VanityPlayer.instanceOf(hitPlayer).getPet() != null) if (VanityPlayer.instanceOf(hitPlayer).getPet().getEntity().getPassengers().size() > 0)
            entityToBump = VanityPlayer.instanceOf(hitPlayer).getPet().getEntity();
        UtilMath.bumpEntity(entityToBump, e.getEntity().getLocation(), 0.7, 0.2);
        ParticleEffect.CLOUD.display(0.1f, 0.1f, 0.1f, 0.1f, 5, e.getEntity().getLocation().add(0, 1, 0), 20);
        e.getEntity().getWorld().playSound(e.getHitEntity().getLocation(), Sound.BLOCK_SNOW_BREAK, 1.0f, 1.0f);
    }

}
