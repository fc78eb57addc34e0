/*
 * Bukkit event that hands an armor stand and its ArmorStandData to listeners when a pose change is
 * reported. One static handler list serves every instance of this event type, and Bukkit finds it
 * through the static getHandlerList.
 */
package me.Welveza.MPCore.Bukkit.armorstands.events;

import me.Welveza.MPCore.Bukkit.armorstands.ArmorStandData;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MPArmorStandChangePoseEvent extends Event {
	
	private static final HandlerList handlerList = new HandlerList();
	private final ArmorStand armorStand;
	private final ArmorStandData armorStandData;
	
	public MPArmorStandChangePoseEvent(ArmorStand as, ArmorStandData asd) {
		
		armorStand = as;
		armorStandData = asd;
	}

	public ArmorStand getArmorStand() { return armorStand; }
	public ArmorStandData getArmorStandData() { return armorStandData; }
	
	@Override
	public HandlerList getHandlers() { return handlerList; }
	public static HandlerList getHandlerList() { return handlerList; }
}
