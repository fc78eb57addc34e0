/*
 * Applies lobby rules through Bukkit events. On join, a player is moved to the configured spawn,
 * given the join inventory, put in adventure mode unless they are both an operator and a staff
 * rank, and healed and fed to full. Item drops, all damage to players, food level changes and
 * weather turning to rain are cancelled. Stepping onto a configured pressure plate launches the
 * player. Entering a portal block, or firing a portal event, teleports the player to a configured
 * point and opens the server selector three ticks later. Locations are read from the plugin config
 * as semicolon-separated strings.
 */
package me.Welveza.MPCore.Bukkit.lobbies;

import java.util.List;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.lobbies.menus.JoinInventory;
import me.Welveza.MPCore.Bukkit.lobbies.menus.ServerSelector;
import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.util.Vector;

public class LobbyListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player pl = e.getPlayer();
		
		if(MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.SpawnLocation")){
			// Expects "x;y;z;yaw;pitch;world". For example, "0.5;65;0.5;90;0;lobby" places the
			// player at 0.5, 65, 0.5 in "lobby", facing yaw 90 and pitch 0.
			String[] st = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.SpawnLocation").split(";");
			pl.teleport(new Location(
					Bukkit.getWorld(st[5]), // World
					Double.parseDouble(st[0]), // X
					Double.parseDouble(st[1]), // Y
					Double.parseDouble(st[2]), // Z
					Float.parseFloat(st[3]), // Yaw
					Float.parseFloat(st[4])));  // Pitch
		}
		
		JoinInventory.Inv(pl);

		PermAPI.Rank r = PermAPI.getRank(pl);
		// Adventure mode applies unless both conditions hold. An operator without a staff rank, or
		// a staff member who is not an operator, still gets adventure mode.
		if(!pl.isOp() || !PermAPI.isRankStaff(r)){
			pl.setGameMode(GameMode.ADVENTURE);
		}
		
		// Both values are set to 20, which fills the default health and the food bar.
		pl.setHealth(20);
		pl.setFoodLevel(20);
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		e.setCancelled(true);
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		final Player player = e.getPlayer();
		Block feetBlock = e.getTo().getBlock();
		Material type = feetBlock.getType();
		Location feet = feetBlock.getLocation();
			
		// Only a move into a different block continues. Turning the head or moving inside the same
		// block does not trigger a plate or a portal again.
		if(e.getTo().getBlock().getLocation().equals(e.getFrom().getBlock().getLocation()))
			return;
		
			// IRON, GOLD, STONE, WOOD
		if(type.equals(Material.IRON_PLATE) ||
		   type.equals(Material.GOLD_PLATE) ||
		   type.equals(Material.STONE_PLATE)||
		   type.equals(Material.WOOD_PLATE)){
			if(MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.JumpPlates")){
				// Entries are block coordinates plus the world name. A plate at block 12, 64, -8
				// in world "lobby" matches the entry "12;64;-8;lobby".
				List<String> jumpPlateLocs = MPCore.getInstance().getConfig().getStringList("MPCore.settings.lobbies.JumpPlates");
				
				// If the jump plate list contains the locations
				if(jumpPlateLocs.contains(
						feet.getBlockX()+";"+
						feet.getBlockY()+";"+
						feet.getBlockZ()+";"+
						feet.getWorld().getName()) == false) 
					return;
				// The first call sets the launch to ten times the look direction: looking along +X
				// gives (10, 0, 0). The second call keeps the horizontal part read back and sets
				// the vertical speed to 1, giving (10, 1, 0).
				player.setVelocity(player.getLocation().getDirection().multiply(10));
				player.setVelocity(new Vector(player.getVelocity().getX(), 1, player.getVelocity().getZ()));
				
				feet.getWorld().playEffect(feet, Effect.SMOKE, 69);
				feet.getWorld().playEffect(feet, Effect.MOBSPAWNER_FLAMES, 69);
				// Only players in the plate's world are compared, so no distance is measured
				// across worlds.
				for(Player pl : Bukkit.getOnlinePlayers()){
					// A squared distance below 10 means within about 3.16 blocks of the plate.
					// Players in other worlds are skipped, as no distance is measured across worlds.
					if(pl.getWorld().equals(feet.getWorld()) && feet.distanceSquared(pl.getLocation()) < 10){
						pl.playSound(feet, Sound.ENTITY_IRONGOLEM_HURT, 5, 5);
					}
				}
			}
		}

		// This is checked even after a plate launch, but a block cannot be both a plate and a
		// portal.
		if(type.equals(Material.PORTAL)){
			if(MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.PortalTPLocation")){
				
				String[] st = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.PortalTPLocation").split(";");
				player.teleport(new Location(
						Bukkit.getWorld(st[5]), // World
						Double.parseDouble(st[0]), // X
						Double.parseDouble(st[1]), // Y
						Double.parseDouble(st[2]), // Z
						Float.parseFloat(st[3]), // Yaw
						Float.parseFloat(st[4])));  // Pitch
				// The selector opens 3 ticks after the teleport. Any exception from it is printed
				// inside the task rather than thrown out of the scheduler.
				MPCore.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(MPCore.getInstance(), new Runnable() {
				    @Override
				    public void run() {
				    	try {
							ServerSelector.Inv(player);
						} catch (Exception e) {
							e.printStackTrace();
						}
				    }
				}, 3L);

			}
		}
	}
	@EventHandler
	public void onPortal(PlayerPortalEvent e){
		final Player player = e.getPlayer();
		// The portal is cancelled only when a destination is configured; otherwise it keeps its
		// normal behaviour.
		if(MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.PortalTPLocation")){
			e.setCancelled(true);
				
			String[] st = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.PortalTPLocation").split(";");
			player.teleport(new Location(
					Bukkit.getWorld(st[5]), // World
					Double.parseDouble(st[0]), // X
					Double.parseDouble(st[1]), // Y
					Double.parseDouble(st[2]), // Z
					Float.parseFloat(st[3]), // Yaw
					Float.parseFloat(st[4])));  // Pitch
			MPCore.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(MPCore.getInstance(), new Runnable() {
			    @Override
			    public void run() {
			    	try {
						ServerSelector.Inv(player);
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }
			}, 3L);
	
		}
	}
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e){
		// Damage of every cause is cancelled, but only for players; other entities can still take
		// damage.
		if(e.getEntity() instanceof Player){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onFood(FoodLevelChangeEvent e){
		if(e.getEntity() instanceof Player){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e){
		// A value of true means the weather is turning to rain, so only rain is blocked and
		// clearing is still allowed.
		if(e.toWeatherState() == true){
			e.setCancelled(true);
		}
	}
}
