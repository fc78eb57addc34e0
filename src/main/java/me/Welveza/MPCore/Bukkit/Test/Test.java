package me.Welveza.MPCore.Bukkit.Test;

import me.Welveza.MPCore.Bukkit.scoreboard.default_boards.LobbyBoard;

import org.bukkit.event.Listener;

/**
 * Developer test hooks. Registered as a listener in MPCore and reached through "/MPCore test".
 */
public class Test implements Listener {

	/**
	 * Creates the lobby scoreboard ("lobby_board") no matter which scoreboard type is configured.
	 * LobbyBoard registers a new ScoreBoard, which gives every online player a board, and starts
	 * its tasks.
	 */
	public static void createLobbyScoreBoard() {
		new LobbyBoard();
	}
}
