// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftTeam): a team of a
// CraftScoreboard with its prefix and its entries (player names). An entry is in at most one team of a board.
package org.bukkit.craftbukkit.v1_11_R1.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Team;

/**
 * Keeps its prefix and entries in its own fields, guarded by the board's lock, and counts as
 * unregistered only after its own unregister(); real CraftBukkit stores them in the server's
 * scoreboard team and checks registration against that board.
 */
public class CraftTeam implements Team {

	private final CraftScoreboard board;
	private final String name;
	private String prefix = "";
	private boolean registered = true;
	private final Set<String> entries = new LinkedHashSet<String>();

	CraftTeam(CraftScoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	private void check() throws IllegalStateException {
		if (!this.registered) {
			throw new IllegalStateException("Unregistered scoreboard component");
		}
	}

	@Override
	public String getName() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.name;
		}
	}

	public String getPrefix() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.prefix;
		}
	}

	@Override
	public void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException {
		if (prefix == null) {
			throw new IllegalArgumentException("Prefix cannot be null");
		}
		if (prefix.length() > 16) {
			throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
		}
		synchronized (this.board.lock) {
			check();
			this.prefix = prefix;
		}
	}

	@Override
	@Deprecated
	public void addPlayer(OfflinePlayer player) throws IllegalStateException, IllegalArgumentException {
		if (player == null) {
			throw new IllegalArgumentException("OfflinePlayer cannot be null");
		}
		addEntry(player.getName());
	}

	public void addEntry(String entry) throws IllegalStateException, IllegalArgumentException {
		if (entry == null) {
			throw new IllegalArgumentException("Entry cannot be null");
		}
		synchronized (this.board.lock) {
			check();
			this.board.leaveOtherTeams(entry, this);
			this.entries.add(entry);
		}
	}

	public boolean removeEntry(String entry) throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.entries.remove(entry);
		}
	}

	public boolean hasEntry(String entry) throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.entries.contains(entry);
		}
	}

	public Set<String> getEntries() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return new LinkedHashSet<String>(this.entries);
		}
	}

	public void unregister() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			this.board.unregister(this);
			this.registered = false;
		}
	}

	String getNameUnlocked() {
		return this.name;
	}

	String getPrefixUnlocked() {
		return this.prefix;
	}

	Set<String> entriesUnlocked() {
		return this.entries;
	}

	boolean hasEntryUnlocked(String entry) {
		return this.entries.contains(entry);
	}

	void removeEntryUnlocked(String entry) {
		this.entries.remove(entry);
	}

	@Override
	public String toString() {
		return "CraftTeam{" + this.name + "}";
	}
}
