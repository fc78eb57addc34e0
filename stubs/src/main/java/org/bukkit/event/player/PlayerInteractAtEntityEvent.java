// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerInteractAtEntityEvent): only the members MPCore calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {

	private static final HandlerList handlers = new HandlerList();

	/**
	 * Bukkit also takes the clicked position; this stub keeps none.
	 */
	public PlayerInteractAtEntityEvent(Player player, Entity clickedEntity, EquipmentSlot hand) {
		super(player, clickedEntity, hand);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
