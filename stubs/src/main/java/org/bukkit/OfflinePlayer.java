// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer): only the members MPCore calls.
package org.bukkit;

import java.util.UUID;

/**
 * A player who may or may not be online. org.bukkit.entity.Player extends it.
 */
public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();

	boolean isOnline();

	boolean isOp();

	void setOp(boolean value);

	void setWhitelisted(boolean value);
}
