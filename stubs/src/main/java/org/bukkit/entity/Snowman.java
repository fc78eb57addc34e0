// Stand-in for the Bukkit API (org.bukkit.entity.Snowman): only the members MPCore calls.
package org.bukkit.entity;

public interface Snowman extends Golem {

	/**
	 * A derp snowman has no pumpkin on its head.
	 */
	void setDerp(boolean derpMode);
}
