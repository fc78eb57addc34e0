// Stand-in for the Bukkit API (org.bukkit.event.block.Action): the click kinds MPCore names.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_BLOCK,
	LEFT_CLICK_AIR,
	RIGHT_CLICK_AIR
}
