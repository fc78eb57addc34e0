/*
 * Holds one teleport request: sender, target, direction flag, a random UUID that TeleportManager
 * uses as its map key, and the creation time that isTimeout checks against a 60-second limit.
 */
package me.Welveza.MPCore.Bukkit.teleport;

import java.util.UUID;

import org.bukkit.entity.Player;

public class TeleportRequest {

	private final UUID requestId;
	private final long createdAt;
	private Player playerFrom = null;
	private Player playerTo = null;
	
	private boolean here = false;
	
	public TeleportRequest(Player from, Player to, boolean here){
		this.requestId = UUID.randomUUID();
		this.createdAt = System.currentTimeMillis();
		this.playerFrom = from;
		this.playerTo = to;
		this.here = here;
	}
	
	public UUID getRequestID(){
		return requestId;
	}

	public Player getPlayerFrom() {
		return playerFrom;
	}

	public Player getPlayerTo() {
		return playerTo;
	}

	public boolean isHere() {
		return here;
	}
	
	public boolean isTimeout(){
		long difference = System.currentTimeMillis() - createdAt;
		long maxTime = 60;
		// Integer division truncates to whole seconds: 60999 ms gives 60, still valid, while 61000
		// ms gives 61 and times out.
		if((difference / 1000L) > maxTime) return true;
		return false;
	}
}
