/*
 * A creeper pet that charges, ignites and explodes through a random cycle checked on each update.
 * It registers itself as an event listener while active and unregisters on removal. A real
 * explosion by its entity is cancelled and replaced by a knockback of nearby players and a new pet
 * instance. The charged and ignited fields hold the cycle's state between update calls.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.NMS;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilLocation;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;
import me.Welveza.MPCore.Global.util.Randoms;

import net.minecraft.server.v1_11_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftCreeper;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class DangerousCreeperPet extends Pet implements Listener {
	
	public DangerousCreeperPet(Player player) {
		super(player, PetType.DANGEROUS_CREEPER);
	}
	
	public DangerousCreeperPet(Player player, boolean isExplode, Location explodeLoc) {
		super(player, PetType.DANGEROUS_CREEPER,isExplode,explodeLoc);
	}

	@Override
	public void setPet() {
		super.setPet();
		// Registration is undone in removePet, so the instance handles explosion events only while
		// its pet exists.
		MPCore.getPluginManager().registerEvents(this, MPCore.getInstance());
	}

	@Override
	public void removePet() {
		super.removePet();
		HandlerList.unregisterAll(this);
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent event) {
		if (event.getEntity().equals(entity)) {
			// Cancelling stops the real explosion, and the knockback below takes its place.
			event.setCancelled(true);
			Location loc = event.getEntity().getLocation();

			// Unlike BodyGuardPet, every nearby player other than the owner is pushed, and a pet
			// carrying passengers is pushed in place of its player.
			UtilLocation.getClosestPlayersFromLocation(entity.getLocation(), 4).stream().filter(p -> !p.equals(player)).forEach(p -> {
				Entity closest = p;

				if (VanityPlayer.instanceOf(p).getPet() != null && VanityPlayer.instanceOf(p).getPet().getEntity().getPassengers().size() > 0)
					closest = VanityPlayer.instanceOf(p).getPet().getEntity();

				UtilMath.bumpEntity(closest, entity.getLocation(), .5, 0.5);
			});

			// The explosion location goes to a new instance with the explode flag set.
			new DangerousCreeperPet(player,true,loc);
		}
	}

	/**
	 * Set once the creeper is powered. It gates ignition and is reset after each explosion roll
	 * that succeeds.
	 */
	private boolean charged = false;
	/**
	 * Set once ignition is attempted, even if riders blocked the NBT change. It gates the
	 * explosion roll.
	 */
	private boolean ignited = false;


	@Override
	public void update() {
		// Each stage fires only when global time is a multiple of 300 and its own roll succeeds.
		// The stages run in order in one call, so at time 600 a creeper could charge, ignite and
		// resolve all at once if every roll succeeds.
		if (vp.getGlobalTime() % (5 * 60) == 0 && Randoms.isChance(50) && !this.charged) {
			((Creeper) entity).setPowered(true);
			charged=true;
		}
		if (vp.getGlobalTime() % (5 * 60) == 0 && Randoms.isChance(40) && this.charged && !this.ignited) {
			// fuse
			if (entity.getPassengers().size() <= 0) {
				// The handle's b is called with an empty tag, the ignited key is set, and the tag
				// is written back through NMS.setEntityNBT. This is skipped while anything rides
				// the creeper.
				NBTTagCompound tag = new NBTTagCompound();
				((CraftCreeper)this.entity).getHandle().b(tag);
				tag.setBoolean("ignited",true);

				NMS.setEntityNBT(entity,tag);

			}
			this.ignited=true;
		}
		if (vp.getGlobalTime() % (5 * 60) == 0 && Randoms.isChance(40) && this.ignited) {
			// With riders aboard, the fuse is turned off and the charge removed instead of
			// exploding.
			if (entity.getPassengers().size() > 0) {
				NBTTagCompound tag = new NBTTagCompound();
				((CraftCreeper)this.entity).getHandle().b(tag);
				tag.setBoolean("ignited",false);

				NMS.setEntityNBT(entity,tag);
				((Creeper)entity).setPowered(false);
			}
			else {
				Location loc = entity.getLocation();
				// Without riders, it shows the particles and sound, removes the entity, and
				// respawns a new instance at that spot after a 2-tick delay.
				ParticleEffect.EXPLOSION_HUGE.display(new Vector(0,-5,0),0,loc,20D);
				playExplosionSound(loc,100, Sound.ENTITY_GENERIC_EXPLODE, 10.0f,1.0f);
                entity.remove();
                Bukkit.getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {

                    @Override
                    public void run() {
                        new DangerousCreeperPet(player,true,loc);
                    }
                },2);
			}
			// Both flags are cleared either way, so the cycle starts over at the charge stage.
			this.charged=false;
			this.ignited=false;
		}
	    // The inherited update runs after the cycle.
	    super.update();
	}
                

        /**
         * range is compared with squared distance, so 100 reaches players closer than 10 blocks.
         * The world check comes first because Bukkit throws when measuring distance between
         * worlds.
         */
        private static void playExplosionSound(Location location, int range, Sound sound, float volume, float pitch) {
            for(Player player : Bukkit.getOnlinePlayers()) {
                if(player.getWorld().equals(location.getWorld()) && location.distanceSquared(player.getLocation()) < range) {
                    player.playSound(location, sound, 10.0f, 1.0f);
                }
            }
        }
}
