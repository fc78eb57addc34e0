/*
 * Bukkit event for a player's click on an armor stand, carrying the stand, its ArmorStandData, the
 * player and which side was clicked. Only the right-click flag is stored, so isLeftClick is just
 * its negation and every non-right click counts as left. The event has its own static handler
 * list, which Bukkit finds through getHandlerList.
 */
package me.Welveza.MPCore.Bukkit.armorstands.events;

import me.Welveza.MPCore.Bukkit.armorstands.ArmorStandData;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MPArmorStandClickEvent extends Event {
	
	private static final HandlerList handlerList = new HandlerList();
	private final ArmorStand armorStand;
	private final ArmorStandData armorStandData;
	private final Player player;
	private final boolean rightClick;
	
	public MPArmorStandClickEvent(ArmorStand as, ArmorStandData asd, Player p, boolean rightclick) {
		
		armorStand = as;
		armorStandData = asd;
		player = p;
		rightClick = rightclick;
	}

	public ArmorStand getArmorStand() { return armorStand; }
	public ArmorStandData getArmorStandData() { return armorStandData; }
	public Player getPlayer() { return player; }
	
	public boolean isRightClick() { return rightClick; }
	public boolean isLeftClick() { if (!(rightClick)) return true; else return false; }
	
	@Override
	public HandlerList getHandlers() { return handlerList; }
	public static HandlerList getHandlerList() { return handlerList; }
}
