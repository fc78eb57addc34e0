/*
 * A Bukkit event for one outgoing sound packet, holding its decoded location, volume and pitch;
 * listeners may cancel it and, when allowed, rename the sound.
 */
package me.Welveza.MPCore.Bukkit.soundcanceller;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SoundSendEvent extends Event implements Cancellable {
   private static HandlerList handlerList = new HandlerList();
   private boolean cancelled = false;
   private String soundName;
   private final Location location;
   private final float volume;
   private final float pitch;
   private final boolean canChangeSound;
   private final Player player;

   public SoundSendEvent(String name, ReflectedObject packet, Player player, boolean canChangeSound) {
      this.soundName = name;
      // Packet fields c, d and e hold coordinates in eighths of a block, and integer division
      // truncates, so 100 becomes 12. Pitch g is divided by 63, so 63 gives 1.0. The casts need
      // these fields to be Integer and Float.
      this.location = new Location(player.getWorld(), ((Integer)packet.get("c").toObject()).intValue() / 8, ((Integer)packet.get("d").toObject()).intValue() / 8, ((Integer)packet.get("e").toObject()).intValue() / 8);
      this.volume = ((Float)packet.get("f").toObject()).floatValue();
      this.pitch = ((Float)packet.get("g").toObject()).floatValue() / 63.0F;
      this.player = player;
      this.canChangeSound = canChangeSound;
   }

   public boolean canChangeSound() {
      return this.canChangeSound;
   }

   /**
    * A rename is silently ignored when canChangeSound is false. The handler writes getSoundName
    * back only for packets built with true.
    */
   public void setSound(String name) {
      if (this.canChangeSound) {
         this.soundName = name;
      }

   }

   public Location getLocation() {
      return this.location;
   }

   public float getVolume() {
      return this.volume;
   }

   public float getPitch() {
      return this.pitch;
   }

   public boolean isCancelled() {
      return this.cancelled;
   }

   public void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
   }

   public String getSoundName() {
      return this.soundName;
   }

   public Player getPlayer() {
      return this.player;
   }

   /**
    * Bukkit looks handlers up through both this method and the static getHandlerList, so both
    * return the one shared list.
    */
   public HandlerList getHandlers() {
      return handlerList;
   }

   public static HandlerList getHandlerList() {
      return handlerList;
   }
}
